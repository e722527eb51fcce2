package serial.descriptor

object Logger2 {
    /**
     * Takes the value a logging call returns (the byte count of android.util.Log) and drops it, so
     * the call can stand as an expression.
     */
    @JvmStatic
    fun consume(@Suppress("UNUSED_PARAMETER") result: Int) {
    }
}
