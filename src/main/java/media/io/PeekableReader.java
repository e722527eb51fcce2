/*
 * Extends RangeReader with abstract read, peek, skip and copy operations and gives no
 * implementations or defaults, so every behaviour, including end-of-input and bounds handling,
 * comes from implementing classes.
 */
package media.io;

/**
 * Sequential reader built on {@link RangeReader} reads.
 */
public interface PeekableReader extends RangeReader {

    public abstract long copyTo(FlushableSink sink);

    public abstract int readBuffer(byte[] out, int off, int len);

    public abstract void append(DataBuffer src, long remaining);

    public abstract ReadResult peek();

    public abstract byte readByte();

    public abstract short readShort();

    public abstract DataBuffer getBuffer();

    public abstract boolean advanceTo(long targetPos);

    public abstract void skip(long n);

    public abstract boolean isEndOfInput();
}
