/*
 * Writes a Boolean as the text true or false, and reads back either that text or 0 and 1.
 */
package app.xml

import U6.h_2
import U6.l_2
import V6.c
import V6.d_2

object XmlBooleanSerializer : S6.c {
    override val descriptor: h_2 = l_2.b("xmlBoolean")

    override fun serialize(
        encoder: d_2,
        value: Any,
    ) {
        val boolValue = value as Boolean
        if (boolValue) {
            encoder.j0("true")
        } else {
            encoder.j0("false")
        }
    }

    override fun deserialize(decoder: c): Boolean {
        // Matching is exact, so any other text, such as "TRUE" or " 1", throws
        // NumberFormatException.
        return when (val value = decoder.a0()) {
            "0" -> false
            "1" -> true
            "true" -> true
            "false" -> false
            else -> throw NumberFormatException("Invalid boolean value: $value")
        }
    }
}
