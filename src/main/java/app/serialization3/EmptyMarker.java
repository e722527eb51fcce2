/*
 * Holds one shared, stateless instance reached through INSTANCE.
 */
package app.serialization3;

public final class EmptyMarker {
    public static final EmptyMarker INSTANCE = new EmptyMarker();
}
