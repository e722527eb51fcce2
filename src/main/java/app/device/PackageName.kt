/*
 * Wraps a package name; toString returns the bare name without wrapper text.
 */
package app.device

internal data class PackageName(val packageName: String) {
    override fun toString(): String = packageName
}
