package media.io;

/**
 * Source that reads into a caller-supplied {@link DataBuffer}.
 */
public interface RangeReader extends AutoCloseable {

    /**
     * Reads source bytes into {@code out}.
     *
     * @param out destination buffer.
     * @param position value passed through to the implementation.
     * @return the value reported by the implementation.
     */
    public abstract long read(DataBuffer out, long position);
}
