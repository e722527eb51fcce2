/*
 * Small stateless helpers with no shared state: string builders that append values and a trailing
 * character, thin wrappers over Android Log, a UTC clock read, and two routines that push an
 * XmlSerialName and then an XmlElement annotation onto a generated serial descriptor. The
 * file-level suppressions and the InternalSerializationApi opt-in let it call pushAnnotation on
 * PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.zalvara.connect.extensions

import android.util.Log
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import androidx.recyclerview.widget.RecyclerView
import java.time.Clock
import java.time.Instant
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

object ExtensionHelpers {

    /**
     * Converts through the dpToPx extension on the view's own context; the string argument is
     * ignored.
     */
    fun dpToPxFromView(view: RecyclerView, @Suppress("UNUSED_PARAMETER") unused: String, dp: Int): Int {
        val ctx = view.context
        return ctx.dpToPx(dp)
    }

    // Advances the iterator, failing on a null element, and hands back the exception for the caller to throw.
    fun checkNextType(it: Iterator<*>): ClassCastException {
        it.next()!!.javaClass
        return ClassCastException()
    }

    /**
     * Gives prefix, then value, then char: ('!', "a", "b") gives "ab!".
     */
    fun appendWithChar(char: Char, prefix: String, value: String): String =
        StringBuilder(prefix).append(value).append(char).toString()

    /**
     * Mutates the caller's builder and returns all of its text, including what it already held:
     * "x=", 5 and ';' give "x=5;".
     */
    fun appendLongAndChar(sb: StringBuilder, value: Long, char: Char): String {
        sb.append(value)
        sb.append(char)
        return sb.toString()
    }

    /**
     * A null value is appended as the text "null".
     */
    fun appendIntegerAndChar(sb: StringBuilder, value: Int?, char: Char): String {
        sb.append(value)
        sb.append(char)
        return sb.toString()
    }

    fun appendObjectAndChar(sb: StringBuilder, value: Any?, char: Char): String {
        sb.append(value)
        sb.append(char)
        return sb.toString()
    }

    /**
     * The list goes in through its toString, so [1, 2] and ',' give "[1, 2],".
     */
    fun appendListAndChar(sb: StringBuilder, value: List<*>, char: Char): String {
        sb.append(value)
        sb.append(char)
        return sb.toString()
    }

    /**
     * The name is ignored; the result is the current moment from the UTC system clock.
     */
    fun currentInstant(@Suppress("UNUSED_PARAMETER") _name: String): Instant =
        Clock.systemUTC().instant()

    fun addItemWithDefaults(
        serialDescriptor: PluginGeneratedSerialDescriptor,
        item: XmlSerialName,
        hasRule: Boolean,
        defaultsMask: Int
    ) {
        // The name annotation is pushed before the XmlElement, so the two keep that order on the
        // descriptor.
        serialDescriptor.pushAnnotation(item)
        // Bit 0 of the mask leaves the flag at the constructor's default value.
        val rule = if ((defaultsMask and 1) != 0) XmlElement() else XmlElement(hasRule)
        serialDescriptor.pushAnnotation(rule)
    }

    fun addEntryWithDefaults(
        serialDescriptor: PluginGeneratedSerialDescriptor,
        entry: XmlSerialName,
        isGeneric: Boolean,
        defaultsMask: Int
    ) {
        serialDescriptor.pushAnnotation(entry)
        // Bit 0 of the mask leaves the flag at the constructor's default value.
        val extra = if ((defaultsMask and 1) != 0) XmlElement() else XmlElement(isGeneric)
        serialDescriptor.pushAnnotation(extra)
    }

    /**
     * Logs at error level with debug placed directly before message: "x: " and "y" log "x: y".
     */
    fun logMessage(message: String, debug: String, tag: String) {
        Log.e(tag, debug + message)
    }

    /**
     * Appends a to d in order with no separator.
     */
    fun appendFourStrings(sb: StringBuilder, a: String, b: String, c: String, d: String) {
        sb.append(a).append(b).append(c).append(d)
    }

    fun addFourStrings(result: ArrayList<String>, a: String, b: String, c: String, d: String) {
        result.add(a)
        result.add(b)
        result.add(c)
        result.add(d)
    }

    /**
     * Map equality compares entries, so any empty Map gives true and any map with entries gives
     * false.
     */
    fun isEmptyMap(map: Map<*, *>): Boolean = map == hashMapOf<Any, Any>()

    fun logWithPrefix(prefix: String, message: String, tag: String) {
        Log.d(tag, StringBuilder(prefix).append(message).toString())
    }

    /**
     * With 2, 3 and 4 the result is (2 + 3) * 4 = 20; Int arithmetic wraps on overflow.
     */
    fun hashIntCombine(a: Int, b: Int, c: Int): Int =
        (a + b) * c
}
