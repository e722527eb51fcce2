package media.io;

import java.io.Flushable;

/**
 * Sink that can be flushed and closed.
 */
public interface FlushableSink extends AutoCloseable, Flushable {}
