/*
 * Adds a named long-to-Long conversion on top of the byte-channel interceptor hooks.
 */
package app.platform;

public interface NamedLongConverter extends ByteChannelInterceptor {
    Long convert(long value);

    String getName();
}
