package threadlocal;

public abstract class ThreadLocalSlots {

    /**
     * Always 0; it is assigned in the static initializer below.
     */
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        // four thread-local slots are created here but not kept
        ThreadLocal[] slots = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            slots[i] = new ThreadLocal<>();
        }
    }
}
