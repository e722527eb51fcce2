package tv.anypoint.flower.android.sdk.util

/**
 * Null instances and class names that cannot be loaded both yield false.
 */
fun isInstanceOf(
    instance: Any?,
    className: String,
): Boolean {
    if (instance == null) return false
    try {
        val clazz = Class.forName(className)
        if (clazz.isInstance(instance)) {
            return true
        }
    } catch (e: ClassNotFoundException) {
        // an unknown class counts as not an instance
    }
    return false
}
