/*
 * Empty class whose two constructors, with or without an int, do nothing.
 */
package app.model;

public class Placeholder {
    public Placeholder() {}

    public Placeholder(int size) {}
}
