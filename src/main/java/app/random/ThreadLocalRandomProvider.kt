/*
 * Supplies DelegatingRandom with the calling thread's own Random, taken from randomHolder.
 */
package app.random

import java.util.Random

class ThreadLocalRandomProvider : DelegatingRandom() {

    val randomHolder: RandomThreadLocal = RandomThreadLocal()

    override fun getDelegate(): Random = randomHolder.get()
}
