/*
 * Declares a closable source that reads into a Buffer, returning a long, and exposes a Timeout.
 */
package app.io;

import java.io.Closeable;

public interface Source2 extends Closeable {
    long read(Buffer sink, long byteCount);
    Timeout timeout();
}
