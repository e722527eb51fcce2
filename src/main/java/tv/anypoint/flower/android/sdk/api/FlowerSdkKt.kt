/*
 * Tests an object against a class named at runtime; null objects and unknown classes give false.
 */
package tv.anypoint.flower.android.sdk.api

private fun isInstanceOf(dep: Any?, clzz: String) = dep?.run {
    try {
        Class.forName(clzz).isInstance(this)
    } catch (e: ClassNotFoundException) {
        false
    }
} == true
