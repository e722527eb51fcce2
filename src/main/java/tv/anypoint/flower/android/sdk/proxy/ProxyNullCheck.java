package tv.anypoint.flower.android.sdk.proxy;

// Throws ClassCastException for any non-null value.
public abstract class ProxyNullCheck {
    /**
     * Returns normally only for null; any other value, of any type, throws.
     */
    public static void assertNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
