/*
 * Declares the write side of a buffered byte stream as both a Sink and a WritableByteChannel,
 * exposing its Buffer and an OutputStream view. The write methods return the sink itself, so calls
 * can be chained.
 */
package app.io;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

import okio.ByteString;

public interface BufferedSink extends Sink, WritableByteChannel {

    Buffer buffer();

    BufferedSink write(ByteString byteString);

    BufferedSink write(byte[] source);

    BufferedSink write(byte[] source, int offset, int byteCount);

    long writeAll(Source2 source);

    BufferedSink writeUtf8(String string);

    BufferedSink writeByte(int b);

    BufferedSink writeShort(int s);

    BufferedSink writeInt(int i);

    BufferedSink writeLong(long v);

    BufferedSink writeDecimalLong(long v);

    OutputStream outputStream();
    /**
     * emit and emitCompleteSegments also return the sink, so they can end a chain of writes.
     */
    BufferedSink emit();

    BufferedSink emitCompleteSegments();

    @Override
    void flush();
}
