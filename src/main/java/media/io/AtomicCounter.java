package media.io;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Holds an int that is updated atomically through {@link #counterUpdater}.
 */
public final class AtomicCounter extends ByteStreamBase {

    // The updater looks the field up by its name "b".
    public static final AtomicIntegerFieldUpdater<AtomicCounter> counterUpdater =
            AtomicIntegerFieldUpdater.newUpdater(AtomicCounter.class, "b");
    /**
     * The updater finds this field by the name "b" and needs a volatile int, so renaming it or
     * changing its type breaks class initialization.
     */
    public volatile int b;

}
