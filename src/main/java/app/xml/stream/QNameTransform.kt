/*
 * Turns a slot entry into its QName key when mode is 0, and into its stored value for any other
 * mode.
 */
package app.xml.stream

import app.function.Function3
import javax.xml.namespace.QName

internal class QNameTransform(private val mode: Int) :
    Function3<Int, String, MutableMap.MutableEntry<String, Any?>, Any?> {

    override fun invoke(index: Int, ns: String, entry: MutableMap.MutableEntry<String, Any?>) =
        if (mode == 0) QName(ns, entry.key) else entry.value
}
