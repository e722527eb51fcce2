/*
 * A body whose whole content is returned at once as a byte array.
 */
package body;

public abstract class ByteBody extends Body {
    public abstract byte[] readBytes();
}
