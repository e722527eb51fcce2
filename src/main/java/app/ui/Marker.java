/*
 * Supplies two distinct static instances, first and second, for comparison by identity.
 */
package app.ui;

/** Two distinct marker instances. */
public final class Marker {
    public static final Marker first = new Marker();
    public static final Marker second = new Marker();

    public Marker() {
        super();
    }
}
