/*
 * Packs many unrelated roles into one class, where kind decides what each of the six untyped slots
 * holds, so a method works only on instances made by the matching constructor and otherwise fails
 * with a cast exception. Kind 0 describes an HTTP POST with a JSON body, and kinds 2 and 4 are
 * view bindings built by the companion inflaters. Kind 1 answers timed cue queries from a parsed
 * tree, and kind 9 paints a fill colour and a pivot-centred overlay for a host view. Kind 11
 * writes primitive values as text into a StringBuilder during XML serialization, and kind 12
 * carries an element's type descriptor, name info, namespace, output kind and serializer.
 */
package app.network2

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.Base64
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalvara.connect.R
import com.zalvara.connect.presentation.poster.vertical.CountDownBannerItemView
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet
import com.google.android.material.card.MaterialCardView
import E3.f_2
import L3.g_2
import Q3.H_2
import d7.C_2
import d7.h_2
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.TreeMap
import java.util.TreeSet
import javax.xml.namespace.QName
import app.xml.serialization.A
import app.xml.serialization.p0_2
import app.xml.serialization.q
import app.xml.serialization.q0_2
import app.xml.serialization.x0_2
import app.serialization3.E_2
import app.serialization3.o_2
import nl.adaptivity.xmlutil.serialization.OutputKind

// The role of an instance is selected by [kind]; each constructor fills the shared slots for its own role.
class Request private constructor(
    private var kind: Int,
    var holder: Any?,
    private var primary: Any?,
    private var target: Any?,
    var secondary: Any?,
    private var extra: Any?,
) : f_2, ViewBinding, V6.d_2, q, n7.f_2 {

    /**
     * For bindings, root goes to primary, which getRoot returns. The other views fill the
     * remaining slots in a shuffled order, with third in holder and first in target.
     */
    constructor(root: ViewGroup, first: View, second: View, third: View, fourth: View, kind: Int) :
            this(kind, third, root, first, second, fourth)

    /**
     * For kind 0, holder keeps the headers, primary the method, target the content type, secondary
     * the URL and extra the body as UTF-8 bytes. A null body stays null.
     */
    constructor(url: URL, headers: Map<String, String>, body: String?) : this(
        0,
        headers,
        "POST",
        "application/json",
        url,
        body?.toByteArray()
    )

    /**
     * The two maps are created empty, and extra ends up holding the view's AssetManager, or null
     * after logging when the callback is not a View.
     */
    constructor(callback: Drawable.Callback) : this(10, HashMap<Any, Any>(), ".ttf", k.i_2(), HashMap<Any, Any>(), null) {
        if (callback !is View) {
            r.b.b("LottieDrawable must be inside of a view for images to work.")
            extra = null
        } else {
            extra = callback.context.assets
        }
    }

    /**
     * For kind 1, holder is a read-only view of the global styles, and target holds the event
     * times, computed once here. secondary is the region map, and extra maps image ids to Base64
     * text.
     */
    constructor(root: g_2, globalStyles: HashMap<String, *>, regionMap: HashMap<String, L3.h_2>, imageMap: HashMap<String, String>) :
            this(1, Collections.unmodifiableMap(globalStyles), root, eventTimesOf(root), regionMap, imageMap)

    /**
     * The delegate must be both a ViewGroup and a View, or the casts throw. primary and target
     * hold the same object, and the paint starts at colour 0, so drawContent skips the fill until
     * setColor2 is called.
     */
    constructor(delegate: h4.e_2) : this(9, null, delegate as ViewGroup, delegate as View, Paint(Paint.ANTI_ALIAS_FLAG), null) {
        (target as View).setWillNotDraw(false)
        Path()
        Paint(7)
        (secondary as Paint).color = 0
    }

    /**
     * holder can only be set after the primary constructor has run, because the p0_2 it wraps must
     * share the StringBuilder stored in secondary; g0 later passes that p0_2 to C_2 strategies.
     */
    constructor(xml: q0_2, serializersModule: Z6.d_2, xmlDescriptor: o_2) : this(11, null, serializersModule, xmlDescriptor, StringBuilder(), xml) {
        holder = p0_2(secondary as StringBuilder, xml.f)
    }

    /**
     * For kind 13, holder and target start as empty maps and secondary as an empty set.
     */
    constructor(source: Z2.i_2) : this(13, HashMap<Any, Any>(), source, HashMap<Any, Any>(), HashSet<Any>(), null)

    /**
     * Uses no output kind and no overridden serializer.
     */
    constructor(elementTypeDescriptor: E_2, elementUseNameInfo: x0_2, namespace: h_2) :
            this(elementTypeDescriptor, elementUseNameInfo, namespace, null, null)

    /**
     * For kind 12, holder is the output kind, primary the type descriptor, target the name info,
     * secondary the namespace and extra the serializer; the accessors b, d, p, e and f read them
     * back.
     */
    constructor(
        elementTypeDescriptor: E_2,
        elementUseNameInfo: x0_2,
        namespace: h_2,
        outputKind: OutputKind?,
        overriddenSerializer: S6.c<*>?
    ) : this(12, outputKind, elementTypeDescriptor, elementUseNameInfo, namespace, overriddenSerializer)

    /**
     * Returns a copy, so callers cannot change the stored pivot. When the stored c is the
     * Float.MAX_VALUE marker, the copy gets c from U6.b.D, using the pivot's a and b and the
     * current view size.
     */
    val pivot: h4.d_2?
        get() = (holder as h4.d_2?)?.let { p ->
            h4.d_2(p).also {
                if (it.c == Float.MAX_VALUE) {
                    it.c = U6.b.D(it.a, it.b, (target as View).width, (target as View).height)
                }
            }
        }
    /**
     * True when the host's d() is true and no pivot is set, or the pivot's c is still the marker.
     */
    val hasPivot: Boolean
        get() = (primary as h4.e_2).d() && (holder as h4.d_2?).let { it == null || it.c == Float.MAX_VALUE }

    /**
     * The drawable is drawn by drawContent, centred on the pivot; invalidate schedules that
     * redraw.
     */
    fun setOverlay(h: Drawable?) {
        extra = h
        (target as View).invalidate()
    }

    /**
     * A colour with zero alpha turns the fill off in drawContent.
     */
    fun setColor2(i: Int) {
        (secondary as Paint).color = i
        (target as View).invalidate()
    }

    /**
     * The caller's object is never stored: its fields are copied into the existing pivot, or into
     * a new copy when none exists. Passing null clears the pivot.
     */
    fun setPivot(d: h4.d_2?) {
        val view = target as View
        if (d == null) {
            holder = null
        } else {
            (holder as h4.d_2?)?.let { g ->
                d.also { g.a = it.a; g.b = it.b; g.c = it.c }
            } ?: run { holder = h4.d_2(d) }
            // If c is within 0.0001 of the U6.b.D value, it becomes the marker, which the pivot
            // getter recomputes for the view's later size. For example, if D gives 100, then c =
            // 100 becomes the marker and c = 50 is kept.
            if (d.c + 0.0001f >= U6.b.D(d.a, d.b, view.width, view.height)) (holder as h4.d_2).c = Float.MAX_VALUE
        }
        view.invalidate()
    }

    /**
     * When the descriptor's p() is true, the value is written as unsigned, so -1L becomes
     * "18446744073709551615".
     */
    override fun D(value: Long) {
        if ((target as o_2).p()) {
            j0(java.lang.Long.toUnsignedString(value))
        } else {
            j0(value.toString())
        }
    }

    override fun M() {}

    /**
     * Unsigned form makes -1 come out as "65535".
     */
    override fun R(value: Short) {
        if ((target as o_2).p()) {
            j0(value.toUShort().toString())
        } else {
            j0(value.toString())
        }
    }

    /**
     * Booleans, floats, chars and doubles are always written in their plain toString form.
     */
    override fun U(value: Boolean) {
        j0(value.toString())
    }

    override fun Y(value: Float) {
        j0(value.toString())
    }

    override fun Z(value: Char) {
        j0(value.toString())
    }

    override fun a(): Z6.d_2 = primary as Z6.d_2

    override fun b(): OutputKind? = holder as OutputKind?

    override fun b0(descriptor: U6.h_2, collectionSize: Int): V6.b {
        // c always throws, so the throw below it is never reached.
        c(descriptor)
        throw NullPointerException()
    }

    /**
     * Every attempt to begin a structure fails here, because this encoder writes only single text
     * values.
     */
    override fun c(descriptor: U6.h_2): V6.b {
        throw IllegalArgumentException("Primitives cannot be structs")
    }

    override fun d(): E_2 = primary as E_2

    override fun e(): h_2 = secondary as h_2

    override fun f(): S6.c<*>? = extra as S6.c<*>?

    override fun f0(value: Int) {
        if ((target as o_2).p()) {
            j0(java.lang.Integer.toUnsignedString(value))
        } else {
            j0(value.toString())
        }
    }

    /**
     * A C_2 strategy writes through the p0_2 in holder; any other strategy serializes the value
     * directly.
     */
    override fun <T> g0(serializer: S6.g_2<T>, value: T) {
        // The xml descriptor picks the strategy. C_2 strategies get the shared p0_2 writer, and
        // others serialize back through this encoder's primitive methods.
        val strategy = (target as o_2).c(serializer)
        if (strategy is C_2) {
            strategy.c(this, holder as p0_2, value, false)
        } else {
            @Suppress("UNCHECKED_CAST")
            (strategy as S6.g_2<T>).serialize(this, value)
        }
    }

    override fun h(value: Double) {
        j0(value.toString())
    }

    /**
     * Unsigned form makes -1 come out as "255".
     */
    override fun i(value: Byte) {
        if ((target as o_2).p()) {
            j0(value.toUByte().toString())
        } else {
            j0(value.toString())
        }
    }

    /**
     * Every primitive write ends here, with no separator, so writing "1" and then "2" leaves "12".
     */
    override fun j0(value: String) {
        (secondary as StringBuilder).append(value)
    }

    override fun k(): A = (extra as q0_2).e as A

    /**
     * Inline values reuse this encoder, so they append to the same builder.
     */
    override fun l(descriptor: U6.h_2): V6.d_2 = this

    /**
     * An enum constant is written as the QName of the child element at index.
     */
    override fun o(enumDescriptor: U6.h_2, index: Int) {
        val name: QName = (target as o_2).h(index).m()
        // A name with no namespace URI and no prefix is written as its bare local part. Otherwise
        // it goes through g0, which keeps the namespace information.
        if (name.namespaceURI == "" && name.prefix == "") {
            j0(name.localPart)
        } else {
            g0(d7.i_2.a, name)
        }
    }

    override fun p(): x0_2 = target as x0_2

    /**
     * Builds a new kind-12 instance with the same name info, namespace and output kind. With a
     * serializer, config.b may give another type descriptor, and the current one is used when it
     * returns null.
     */
    override fun w(config: A, serializer: S6.c<*>?): n7.f_2 {
        val elementType = if (serializer != null) {
            config.b(secondary as h_2, serializer.descriptor) ?: primary as E_2
        } else {
            primary as E_2
        }
        return Request(elementType, target as x0_2, secondary as h_2, holder as OutputKind?, serializer)
    }

    override fun getDescriptor(): o_2? = null

    @Suppress("UNCHECKED_CAST")
    override fun getCues(timeUs: Long): List<E3.b> {
        val root = primary as g_2
        val imageRegions = ArrayList<Pair<String, String>>()
        root.g(timeUs, root.h, imageRegions)
        val regionTextOutputs = TreeMap<String, E3.a_2>()
        root.i(timeUs, false, root.h, regionTextOutputs)
        val regionMap = secondary as HashMap<String, L3.h_2>
        root.h(timeUs, holder as Map<*, *>, regionMap, root.h, regionTextOutputs)
        val cues = ArrayList<E3.b>()
        for (pair in imageRegions) {
            // A pair is skipped when the image id in its second field has no entry in extra.
            val encoded = (extra as HashMap<String, String>)[pair.second] ?: continue
            val bytes = Base64.decode(encoded, 0)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // Every referenced region must exist in the map, or the !! throws.
            val region = regionMap[pair.first]!!
            cues.add(
                E3.b(
                    null, null, null, bitmap, region.c, 0, region.e, region.b, 0, Int.MIN_VALUE, -3.4028235E38f,
                    region.f, region.g, false, -16777216, region.j, 0.0f
                )
            )
        }
        for (entry in regionTextOutputs.entries) {
            val region = regionMap[entry.key]!!
            val value = entry.value
            val builder = value.a!! as SpannableStringBuilder
            // Text covered by L3.a_2 spans is removed entirely before the whitespace cleanup.
            for (span in builder.getSpans(0, builder.length, L3.a_2::class.java)) {
                builder.replace(builder.getSpanStart(span), builder.getSpanEnd(span), "")
            }
            // Collapse runs of spaces into a single space
            var i = 0
            // For example, "a   b" at i = 1 finds j = 4 and two extra spaces, so delete(1, 3)
            // leaves "a b".
            while (i < builder.length) {
                if (builder[i] == ' ') {
                    var j = i + 1
                    while (j < builder.length && builder[j] == ' ') {
                        j++
                    }
                    val extraSpaces = j - (i + 1)
                    if (extraSpaces > 0) {
                        builder.delete(i, i + extraSpaces)
                    }
                }
                i++
            }
            // After collapsing, at most one leading space remains, so a single delete is enough.
            if (builder.length > 0 && builder[0] == ' ') {
                builder.delete(0, 1)
            }
            // Drop spaces that follow a line break
            i = 0
            // The bound length - 1 keeps i + 1 in range. For example, "x\n y" becomes "x\ny".
            while (i < builder.length - 1) {
                if (builder[i] == '\n' && builder[i + 1] == ' ') {
                    builder.delete(i + 1, i + 2)
                }
                i++
            }
            if (builder.length > 0 && builder[builder.length - 1] == ' ') {
                builder.delete(builder.length - 1, builder.length)
            }
            // Drop spaces that precede a line break
            i = 0
            // Removes a space just before a line break, so "x \ny" becomes "x\ny".
            while (i < builder.length - 1) {
                if (builder[i] == ' ' && builder[i + 1] == '\n') {
                    builder.delete(i, i + 1)
                }
                i++
            }
            // Only one trailing line break is removed.
            if (builder.length > 0 && builder[builder.length - 1] == '\n') {
                builder.delete(builder.length - 1, builder.length)
            }
            // Copies the region's layout fields onto the builder, which a() then turns into a cue.
            value.e = region.c
            value.f = region.d
            value.g = region.e
            value.h = region.b
            value.l = region.f
            value.k = region.i
            value.j = region.h
            value.p = region.j
            cues.add(value.a())
        }
        return cues
    }

    /**
     * target is the sorted LongArray from eventTimesOf, so index must be from 0 to size - 1.
     */
    override fun getEventTime(index: Int): Long = (target as LongArray)[index]

    override fun getEventTimeCount(): Int = (target as LongArray).size

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val eventTimes = target as LongArray
        // Any index at or beyond the array's end is reported as -1.
        val index = H_2.b(eventTimes, timeUs, false)
        return if (index >= eventTimes.size) -1 else index
    }

    /**
     * Each branch returns primary, cast to the root type expected for that kind: the sheet for
     * kind 2 and a ConstraintLayout for kind 4.
     */
    override fun getRoot(): View = when (kind) {
        2 -> primary as ViewGroup
        3 -> primary as LinearLayout
        4 -> primary as ConstraintLayout
        5 -> primary as CountDownBannerItemView
        6 -> primary as ConstraintLayout
        7 -> primary as ConstraintLayout
        else -> primary as ConstraintLayout
    }

    /**
     * Painting order: the host content first, then the fill over it, then the overlay on top. The
     * overlay is drawn only when both a drawable and a pivot are set.
     */
    fun drawContent(canvas: Canvas) {
        val paint2 = secondary as Paint
        val el2 = primary as ViewGroup
        val cl2 = target as View
        (el2 as h4.e_2).c(canvas)
        if (Color.alpha(paint2.color) != 0) canvas.drawRect(0f, 0f, cl2.width.toFloat(), cl2.height.toFloat(), paint2)
        (extra as Drawable?)?.let { d ->
            (holder as h4.d_2?)?.let { p ->
                val bounds = d.bounds
                // Centres the drawable's bounds on the pivot. For example, bounds of 40 by 20 at
                // pivot (100, 50) translate the canvas by (80, 40).
                val x = p.a - bounds.width() / 2f
                val y = p.b - bounds.height() / 2f
                canvas.translate(x, y)
                d.draw(canvas)
                // Undoes the translation, so anything drawn on the canvas later is not shifted.
                canvas.translate(-x, -y)
            }
        }
    }

    override fun equals(other: Any?): Boolean = when (kind) {
        // For kind 0, equality compares this object's identity hash with the other object's
        // hashCode, which for another kind-0 request is its own identity hash.
        0 -> other != null && other.javaClass == Request::class.java && System.identityHashCode(this) == other.hashCode()
        else -> super.equals(other)
    }

    override fun hashCode(): Int = when (kind) {
        0 -> System.identityHashCode(this)
        else -> super.hashCode()
    }

    override fun toString(): String = when (kind) {
        // The body is shown as Arrays.toString text cut to 80 characters, or as null when there is
        // no body.
        0 -> "Request(" +
                "method='${primary as String}', " +
                "url=${secondary as URL}, " +
                "headers=${holder as Map<*, *>}, " +
                "contentType=${target as String}, " +
                "body=${(extra as ByteArray?)?.let { Arrays.toString(it).take(80) }}" +
                ")"
        else -> super.toString()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, group: ViewGroup?): Request {
            // The view is inflated without being attached to group.
            val view = inflater.inflate(R.layout.card_not_in_collection, group, false)
            val rootView = view as ConstraintLayout
            // missingId tracks the view currently being looked up, so the exception names the
            // first required id that is absent.
            var missingId = R.id.collectionFlow
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.collectionFlow)
            if (recyclerView != null) {
                missingId = R.id.title
                val textView = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                if (textView != null) {
                    missingId = R.id.underline
                    val underline = ViewBindings.findChildViewById<View>(view, R.id.underline)
                    if (underline != null) {
                        // The root is passed both as root and as first.
                        return Request(rootView, rootView, recyclerView, textView, underline, 4)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }

        @JvmStatic
        fun inflateSheet(inflater: LayoutInflater, sheet: BeinBottomSheet): Request {
            // The two-argument inflate attaches the layout to the sheet, so all lookups below
            // search the sheet itself.
            inflater.inflate(R.layout.activity_main, sheet)
            var missingId = R.id.bottomSheetDraggable
            val view = ViewBindings.findChildViewById<View>(sheet, R.id.bottomSheetDraggable)
            if (view != null) {
                missingId = R.id.bottomSheetDraggableContainer
                val layout = ViewBindings.findChildViewById<ConstraintLayout>(sheet, R.id.bottomSheetDraggableContainer)
                if (layout != null) {
                    missingId = R.id.dragBar
                    val dragBar = ViewBindings.findChildViewById<MaterialCardView>(sheet, R.id.dragBar)
                    if (dragBar != null) {
                        missingId = R.id.contentView
                        val content = ViewBindings.findChildViewById<ConstraintLayout>(sheet, R.id.contentView)
                        if (content != null) {
                            // Kind 2 keeps the sheet as primary, so getRoot returns the sheet.
                            return Request(sheet, view, layout, dragBar, content, 2)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: ".plus(sheet.resources.getResourceName(missingId)))
        }

        // Sorted event times collected from the subtitle root
        private fun eventTimesOf(root: g_2): LongArray {
            // TreeSet removes duplicates and sorts in ascending order, so times 5, 1 and 5 become
            // [1, 5].
            val times = TreeSet<Long>()
            root.d(times, false)
            return times.toLongArray()
        }
    }
}
