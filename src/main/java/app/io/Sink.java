/*
 * Declares a closable, flushable destination that takes byte counts from a Buffer and exposes a
 * Timeout.
 */
package app.io;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
  void write(Buffer source, long byteCount);
  @Override void flush();

    Timeout timeout();
  @Override void close();
}
