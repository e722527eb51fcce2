/*
 * A DelegatingRandom that sends every call to the current thread's ThreadLocalRandom, looked up on
 * each call rather than stored.
 */
package app.util.random

import app.random.DelegatingRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource() : DelegatingRandom() {

    override fun getDelegate(): Random = ThreadLocalRandom.current()

    override fun nextInt(i: Int, j: Int): Int {
        return ThreadLocalRandom.current().nextInt(i, j)
    }

    override fun nextLong(l: Long, l2: Long): Long {
        return ThreadLocalRandom.current().nextLong(l, l2)
    }

    /**
     * The Int argument is ignored.
     */
    constructor(i: Int) : this()
}
