/*
 * Every int and long comes from whichever java.util.Random the subclass returns from getDelegate.
 * nextBits is derived from one nextInt call.
 */
package app.random;

import kotlin.random.Random;

/**
 * Implementing {@link Random} by delegating to an instance of {@code java.util.Random}.
 */
public abstract class DelegatingRandom extends Random {
    public abstract java.util.Random getDelegate();

    @Override
    public final int nextBits(int bitCount) {
        // Keeps the top bitCount bits of a random int. The mask ((-bitCount) >> 31) is all ones
        // for bitCount 1 to 32 and zero for 0. Example: bitCount 8 gives mask -1 and nextInt() >>>
        // 24, a value from 0 to 255. For bitCount 0, Java shifts by 32 mod 32 = 0, and the zero
        // mask turns the result into 0.
        return ((-bitCount) >> 31) & (getDelegate().nextInt() >>> (32 - bitCount));
    }

    @Override
    public final int nextInt() {
        return getDelegate().nextInt();
    }

    @Override
    public final int nextInt(int until) {
        // java.util.Random.nextInt throws IllegalArgumentException when until is zero or negative,
        // and otherwise returns a value from 0 to until minus 1.
        return getDelegate().nextInt(until);
    }

    @Override
    public final long nextLong() {
        return getDelegate().nextLong();
    }
}
