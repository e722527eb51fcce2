/*
 * Holds a mutable pair of x and y scale factors; the no-argument form is the identity scale of 1
 * by 1, and toString prints them as "2.0x1.5".
 */
package app.animation;

public final class ScaleXY {
    public float scaleX;
    public float scaleY;

    public ScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public ScaleXY() {
        this(1f, 1f);
    }

    @Override
    public final String toString() {
        return scaleX + "x" + scaleY;
    }
}
