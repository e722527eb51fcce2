/*
 * Gathers small static helpers for building strings, debug logging, bundle key checks, view
 * inflation, protobuf field tagging, list access from the end, locale formatting and a linear
 * transform. Most helpers either seed a new StringBuilder from a string or append to one the
 * caller passes in, then return the builder or its text. A caller's builder is changed in place,
 * so later calls keep the text that earlier calls added.
 */
package app.text

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import app.checks.Assertions
import app.ui.support.DiffCallback
import com.zalvara.connect.domain.models.base.UIState
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import serial.descriptor.Logger2
import java.util.Arrays
import java.util.Locale

object GeneralUtils {
    @JvmStatic
    fun logAppend(builder: StringBuilder, s: String?, s1: String?) {
        // Changes the caller's builder, then logs its whole contents at debug level under tag s1
        // and hands Log.d's int result to Logger2.consume.
        builder.append(s)
        Logger2.consume(Log.d(s1, builder.toString()))
    }

    @JvmStatic
    fun bundleContainsKey(bundle: Bundle, s: String?, c: Class<*>, s1: String?): Boolean {
        // The class loader is set before the lookup so that unparcelling during containsKey can
        // use c's loader; the key that is checked is s1, not s.
        bundle.setClassLoader(c.classLoader)
        return bundle.containsKey(s1)
    }

    @JvmStatic
    fun concatStrings(s: String?, s1: String?): String {
        // Kotlin's nullable plus writes a null as the text null, so concatStrings(null, "x") gives
        // "nullx".
        return s + s1
    }

    @JvmStatic
    fun logIntConcat(i: Int, s: String?, s1: String?) {
        // The number is placed after s, so s = "id=" and i = 7 give "id=7", which is then reported
        // under s1.
        val likeTheWind = StringBuilder(s).append(i).toString()
        Assertions.report(s1, likeTheWind)
    }

    @JvmStatic
    fun <T : Any> newF1Instance(s: String?): DiffCallback<T> {
        // A new DiffCallback is created on each call; nothing is cached.
        var diffCallback = DiffCallback<T>()
        return diffCallback
    }

    @JvmStatic
    fun logUiStateException(state: UIState<*>, builder: StringBuilder, s: String?) {
        builder.append(state.exception)
        Logger2.consume(Log.d(s, builder.toString()))
    }

    @JvmStatic
    fun inflaterFrom(group: ViewGroup, s: String?, inflater: LayoutInflater, s1: String?): LayoutInflater {
        // The inflater is built from the group's context.
        return LayoutInflater.from(group.context)
    }

    @JvmStatic
    fun withProtobufTag(i: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
        // Attaches an AtProtobuf property carrying tag i to the field, then builds the descriptor.
        return builder.withProperty(AtProtobuf.builder().tag(i).build()).build()
    }

    @JvmStatic
    fun getFromEnd(i: Int, list: List<*>): Any? {
        // Counts from the end, with 1 meaning the last element: for a list of size 4, i = 1 reads
        // index 3, while i = 0 or i greater than the size throws IndexOutOfBoundsException.
        return list.get(list.size - i)
    }

    @JvmStatic
    fun intToString(i: Int, s: String?): String {
        return StringBuilder(s).append(i).toString()
    }

    @JvmStatic
    fun buildIntStrings(i: Int, s: String?, s1: String?): StringBuilder {
        return StringBuilder(s).append(i).append(s1)
    }

    @JvmStatic
    fun newBuilderWith(s: String?): StringBuilder {
        return StringBuilder().append(s)
    }

    @JvmStatic
    fun throwIfNotNull(o: Any?) {
        // Any non-null value throws ClassCastException, and null returns normally.
        if (o != null)
            throw ClassCastException()
    }

    @JvmStatic
    fun buildLongStrings(s: String?, l: Long, s1: String?): StringBuilder {
        return StringBuilder(s).append(l).append(s1)
    }

    @JvmStatic
    fun buildTwoStrings(s: String?, s1: String?): StringBuilder {
        return StringBuilder().append(s).append(s1)
    }

    @JvmStatic
    fun buildThreeStrings(s: String?, s1: String?, s2: String?): StringBuilder {
        return StringBuilder(s).append(s1).append(s2)
    }

    @JvmStatic
    fun concatIntString(i: Int, s: String?, s1: String?): String {
        return StringBuilder(s).append(i).append(s1).toString()
    }

    @JvmStatic
    fun logTwoStrings(s: String?, s1: String?, s2: String?) {
        val likeTheWind = StringBuilder(s).append(s1).toString()
        Log.d(s2, likeTheWind)
    }

    @JvmStatic
    fun appendString(s: String?, s1: String?): String {
        return StringBuilder(s).append(s1).toString()
    }

    @JvmStatic
    fun appendTwoStrings(s: String?, s1: String?, s2: String?): String {
        return StringBuilder(s).append(s1).append(s2).toString()
    }

    @JvmStatic
    fun appendIntChar(builder: StringBuilder, i: Int, c: Char): String {
        // Like the other append helpers, this changes the caller's builder and returns its full
        // text, not just the appended part.
        builder.append(i)
        builder.append(c)
        return builder.toString()
    }

    @JvmStatic
    fun appendLongString(builder: StringBuilder, l: Long, s: String?): String {
        builder.append(l)
        builder.append(s)
        return builder.toString()
    }

    @JvmStatic
    fun appendBoolChar(builder: StringBuilder, b: Boolean?, c: Char): String {
        // A null Boolean is appended as the text null.
        builder.append(b)
        builder.append(c)
        return builder.toString()
    }

    @JvmStatic
    fun appendObjectString(builder: StringBuilder, o: Any?, s: String?): String {
        builder.append(o)
        builder.append(s)
        return builder.toString()
    }

    @JvmStatic
    fun concatThreeStrings(s: String?, s1: String?, s2: String?): String {
        return s + s1 + s2
    }

    @JvmStatic
    fun appendStringChar(builder: StringBuilder, s: String?, c: Char): String {
        builder.append(s)
        builder.append(c)
        return builder.toString()
    }

    @JvmStatic
    fun appendStringInt(builder: StringBuilder, s: String?, i: Int): String {
        builder.append(s)
        builder.append(i)
        return builder.toString()
    }

    @JvmStatic
    fun appendStrings(builder: StringBuilder, s: String?, s1: String?): String {
        builder.append(s)
        builder.append(s1)
        return builder.toString()
    }

    @JvmStatic
    fun formatLocale(os: Array<Any?>, i: Int, locale: Locale?, s: String, s1: String?): String {
        // Only the first i arguments reach the format: with os = [a, b, c] and i = 2, the format
        // sees a and b. An i above os.size pads with nulls, and a negative i throws
        // NegativeArraySizeException.
        return String.format(locale, s, *Arrays.copyOf(os, i))
    }

    @JvmStatic
    fun lerp(f: Float, f1: Float, f2: Float, f3: Float): Float {
        // Shifts f by f1, scales by f2 and adds f3, so f = 5, f1 = 1, f2 = 2 and f3 = 3 give 11.
        return (f - f1) * f2 + f3
    }
}
