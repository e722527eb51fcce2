/*
 * Both constructors pass 0 to the SizedBase constructor.
 */
package app.model;

public class DefaultPlaceholder extends SizedBase {
    public DefaultPlaceholder() {
        super(0);
    }

    public DefaultPlaceholder(int size) {
        super(0);
    }
}
