/*
 * Adds one exception as suppressed onto another, using the base class below KitKat and
 * Throwable.addSuppressed otherwise.
 */
package app.error

import platformbase.PlatformSupport

open class SuppressingStrategy : PlatformSupport {

    constructor() : super(0)

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // A null API level counts as KitKat or newer.
        if (ComparatorByWeight.apiLevel?.let { it < android.os.Build.VERSION_CODES.KITKAT } == true) {
            super.addSuppressed(cause, exception)
        } else {
            (cause as java.lang.Throwable).addSuppressed((exception as java.lang.Throwable))
        }
    }

    constructor(marker: Int) : super(0)

}
