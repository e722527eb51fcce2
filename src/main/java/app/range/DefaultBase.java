/*
 * Base class whose int constructor ignores its argument and runs the no-argument one.
 */
package app.range;

public class DefaultBase {
	public DefaultBase() {
	}

	public DefaultBase(final int unusedValue) {
		this();
	}
}
