/*
 * Declares the read side of a buffered byte stream as both a Source2 and a ReadableByteChannel. It
 * covers typed reads of numbers, strings, byte strings and arrays, plus checks such as exhausted,
 * require and request, and views through peek, inputStream and buffer.
 */
package app.io;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.ByteString;

public interface BufferedSource extends Source2, ReadableByteChannel {

    boolean exhausted();
    void require(long byteCount);
    boolean request(long byteCount);
    byte readByte();
    /**
     * readShort, readLong and several other reads declare EOFException, while readByte, readInt
     * and readByteString do not, so callers of those get no checked exception to catch.
     */
    short readShort() throws EOFException;
    int readInt();
    long readLong() throws EOFException;
    long readAllTo(Buffer out);
    long readHexadecimalUnsignedLong() throws EOFException;
    long readDecimalLong() throws EOFException;
    ByteString readByteString();
    ByteString readByteStringOfLength(long byteCount);
    byte[] readByteArray();
    void readFully(byte[] sink) throws EOFException;
    String readString(Charset charset);
    String readUtf8Line() throws EOFException;
    boolean rangeEquals(long offset, ByteString bytes);
    void readFullyInto(Buffer sink, long byteCount) throws EOFException;
    /**
     * The options are given as a ByteStringList, and the result is an int.
     */
    int select(ByteStringList options);
    void skip(long byteCount);
    InputStream inputStream();
    String readUtf8(long byteCount) throws EOFException;

    /**
     * peek returns the concrete RealBufferedSource rather than the interface.
     */
    RealBufferedSource peek();

    Buffer buffer();


}
