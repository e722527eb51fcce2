/*
 * Turns Kotlin values into JSON text, builds a boolean key set, sends billing log events, checks
 * polymorphic serializer registrations and picks player control views, all through one untyped
 * delegate that each member casts to the type it needs. The disabled flag is shared by every
 * group, with a different meaning in each. It selects the compact view bindings, skips logging and
 * the discriminator checks, and blocks put and build once the set has been built. Callers must
 * pair each constructor with the members whose delegate type it sets.
 */
package app.player.ui

import transport.EventSender
import writer.TextWriter
import util.Assertions
import util.SparseBooleanSet
import bindings.CardContainerBinding
import databinding.CompactControlsBinding
import databinding.ExpandedControlsBinding
import R.CallbackDispatcher
import events.EventRecord
import callbacks.ErrorCallback
import app.serialization.SerialCodec
import app.serialization.modules.SerialModuleCollector
import json.JsonStrings
import serial.descriptor.AbstractKind
import serial.descriptor.MapKind
import serial.descriptor.ObjectKind
import serial.descriptor.PolymorphicKind
import serial.descriptor.SerialKindType
import serial.descriptor.StructureKind

import android.util.SparseBooleanArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton

import com.zalvara.connect.luigiPlayer.player.controls.TimeBarView
import com.google.android.datatransport.Priority
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzhe

import kotlin.reflect.KClass

/**
 * Each group of members expects [delegate] to hold a different type: a [TextWriter],
 * a [SparseBooleanArray], an [EventSender], the class discriminator [String] or a
 * [CardContainerBinding].
 */
open class ControlsBinder : SerialModuleCollector {
    /**
     * Every private getter below casts this on each access, so calling a member whose expected
     * type differs from what was stored throws ClassCastException at that call, not at
     * construction.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Read by logEvent, validateSubclass, put, build and selectView, and changed by the
     * constructors, build, disable, enable and activate.
     */
    @JvmField
    var disabled: Boolean = false

    private val builderWriter: TextWriter
        get() = delegate as TextWriter

    private val builder: SparseBooleanArray
        get() = delegate as SparseBooleanArray

    private val eventSender: EventSender
        get() = delegate as EventSender

    /**
     * A null delegate casts to null here. The element-name comparison in validateSubclass then
     * never matches any name.
     */
    private val classDiscriminator: String?
        get() = delegate as String?

    private val binding: CardContainerBinding
        get() = delegate as CardContainerBinding

    /**
     * The view accessors need delegate to be a CardContainerBinding whose compact and expanded
     * children have these binding types.
     */
    private val compact: CompactControlsBinding
        get() = binding.compact as CompactControlsBinding

    private val expanded: ExpandedControlsBinding
        get() = binding.expanded as ExpandedControlsBinding
    
    /**
     * Starts disabled, so a binder made for writing skips logging and the kind and discriminator
     * checks, and selectView returns compact views.
     */
    constructor(writer: TextWriter) {
        delegate = writer
        disabled = true
    }
    
    /**
     * Starts with an empty array and disabled false, so put and build are allowed until the first
     * build.
     */
    constructor() {
        delegate = SparseBooleanArray()
    }

    // leaves both fields for the caller to assign
    constructor(@Suppress("UNUSED_PARAMETER") marker: Int)
    
    /**
     * reserve runs before chars is read, so the write lands in the buffer that has room for one
     * more character.
     */
    fun writeChar(c: Char) {
        val w = builderWriter
        w.reserve(w.count, 1)
        (w.chars as CharArray)[w.count++] = c
    }
    
    /**
     * Goes through Long's decimal text, which is the same digits as the Int. writeShort and
     * writeByte do the same.
     */
    fun writeInt(i: Int) {
        builderWriter.append(i.toLong().toString())
    }
    
    fun writeLong(l: Long) {
        builderWriter.append(l.toString())
    }
    
    /**
     * Write a raw, unescaped string to the stream.
     */
    fun writeRaw(v: String) {
        builderWriter.append(v)
    }
    
    fun writeShort(s: Short) {
        builderWriter.append(s.toLong().toString())
    }
    
    /**
     * Writes [value] as a quoted, escaped JSON string.
     */
    fun writeString(value: String) {
        // escape the specified string, 2 additional chars for the surrounding quotes
        val w = builderWriter
        // Reserves room for the fast path, where nothing needs escaping: the value plus both
        // quotes.
        w.reserve(w.count, value.length + 2)
        val buffer = w.chars as CharArray
        val idx0 = w.count
        val currentBufferIdx = idx0 + 1
        buffer[idx0] = '"'
        val length = value.length
        // The whole value is copied after the opening quote and then scanned in place. For
        // example, with count 5 and value "ab", the opening quote goes at 5, the letters at 6 and
        // 7, and endIdx is 8.
        value.toCharArray(buffer, currentBufferIdx, 0, length)
        val endIdx = currentBufferIdx + length
        // Iterate through the string searching for characters that need escaping. Copy
        // those that don't, write escape sequences for those that do, and add surrounding
        // double quotes.
        var charIdx = currentBufferIdx
        while (charIdx < endIdx) {
            val c = buffer[charIdx]
            // Characters whose code is at or beyond the flag table's size are never escaped, and
            // neither are those whose flag is 0.
            if (c.code >= JsonStrings.ESCAPE_FLAGS.size ||
                    JsonStrings.ESCAPE_FLAGS[c.code].toInt() == 0) {
                charIdx++
                continue
            }
            // if needs escaping, then escape character; the buffer is re-read since reserve may replace it
            for (idx in (charIdx - currentBufferIdx) until value.length) {
                w.reserve(charIdx, 2)
                val curr = value[idx]
                if (curr.code < JsonStrings.ESCAPE_FLAGS.size) {
                    val value2 = JsonStrings.ESCAPE_FLAGS[curr.code]
                    if (value2.toInt() != 0) {
                        // Flag 1 means the full replacement comes from ESCAPE_TABLE, which must
                        // hold a non-null entry for that code.
                        if (value2.toInt() == 1) {
                            val escString = JsonStrings.ESCAPE_TABLE[curr.code]!!
                            w.reserve(charIdx, escString.length)
                            escString.toCharArray(w.chars as CharArray, charIdx, 0, escString.length)
                            charIdx += escString.length
                            w.count = charIdx
                            continue
                        }
                        // Any other non-zero flag is written as a backslash followed by the flag's
                        // own value taken as a character.
                        val out = w.chars as CharArray
                        out[charIdx] = '\\'
                        out[charIdx + 1] = value2.toInt().toChar()
                        charIdx += 2
                        w.count = charIdx
                        continue
                    }
                }
                (w.chars as CharArray)[charIdx++] = curr
            }
            // Ends the escaped path. count is set past the closing quote, covering plain
            // characters copied after the last escape.
            w.reserve(charIdx, 1)
            (w.chars as CharArray)[charIdx] = '"'
            w.count = charIdx + 1
            return
        }
        // formatting is unnecessary so we can directly write our original string to output
        buffer[endIdx] = '"'
        w.count = endIdx + 1
    }
    
    fun finish() {
    }

    fun flush() {
    }
    
    /**
     * When disabled, the event is dropped with a log line. Otherwise it is wrapped in an
     * EventRecord with default priority and sent. Any Throwable from sending is caught and logged,
     * so logging never throws to the caller.
     */
    fun logEvent(event: zzhe?) {
        if (this.disabled) {
            zzb.zzk("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        try {
            this.eventSender.send(EventRecord(null, event, Priority.DEFAULT, null), ErrorCallback(4))
        } catch (e: Throwable) {
            zzb.zzk("BillingLogger", "logging failed.")
        }
    }
    
    /**
     * Does nothing, and registerSerializer forwards here, so registering a serializer has no
     * effect in this collector.
     */
    override fun registerProvider(kClass: KClass<*>, provider: CallbackDispatcher) {
    }
    
    override fun registerDefaultDeserializer(
        baseClass: KClass<*>,
        defaultDeserializerProvider: Function1<*, *>
    ) {
    }
    
    override fun registerDefaultSerializer(
        baseClass: KClass<*>,
        defaultSerializerProvider: Function1<*, *>
    ) {
    }
    
    override fun registerSerializer(kClass: KClass<*>, serializer: SerialCodec<*>) {
        registerProvider(kClass, CallbackDispatcher(serializer, 21))
    }
    
    /**
     * Abstract and polymorphic kinds are rejected whether or not disabled is set. The object, map,
     * polymorphic and structure check and the discriminator check run only while disabled is
     * false.
     */
    override fun validateSubclass(baseClass: KClass<*>, actualClass: KClass<*>, actualSerializer: SerialCodec<*>) {
        val descriptor = actualSerializer.descriptor
        val kind = descriptor.kind
        if (kind is AbstractKind || kind == SerialKindType.POLYMORPHIC) {
            throw IllegalArgumentException("Serializer for " + (actualClass.simpleName) + " can't be registered as a subclass for polymorphic serialization " +
                    "because its kind " + (kind) + " is not concrete. To work with multiple hierarchies, register it as a base class.")
        } else {
            if (!this.disabled) {
                if (kind == ObjectKind.OBJECT || kind == MapKind.MAP ||
                        kind is PolymorphicKind || kind is StructureKind) {
                    throw IllegalArgumentException("Serializer for " + (actualClass.simpleName) + " of kind " + (kind) + " cannot be serialized polymorphically with class discriminator.")
                }
            }
            if (!this.disabled) {
                // Element names are compared case-sensitively. The first one equal to the
                // discriminator throws, so later names are not checked.
                val elementsCount = descriptor.elementsCount()
                var i = 0
                while (i < elementsCount) {
                    val name = descriptor.elementName(i)
                    if (name.equals((this.classDiscriminator), ignoreCase = false)) {
                        throw IllegalArgumentException("Polymorphic serializer for $actualClass has property '$name' that conflicts " +
                                "with JSON class discriminator. You can either change class discriminator in JsonConfiguration, " +
                                "rename property with @SerialName annotation " +
                                "or fall back to array polymorphism")
                    }
                    i = i + 1
                }
            }
        }
    }

    /**
     * Adds [key] with a value of true to the array being built.
     * If a value already exists with this key, it is overridden.
     */
    fun put(key: Int) {
        // Fails after build, because build sets disabled.
        Assertions.checkState(!disabled)
        builder.append(key, true)
    }

    /** Returns an instance containing the keys from the builder.  */
    fun build(): SparseBooleanSet {
        Assertions.checkState(!disabled)
        // Set before wrapping the array, so a second build or any later put fails the state check.
        disabled = true
        return SparseBooleanSet(builder)
    }
    /**
     * Each view accessor asks selectView on every read. Toggling disabled therefore switches which
     * binding later reads return, without rebinding.
     */
    val currentLiveTimeView: TextView
        get() = selectView(compact.currentLiveTimeTextView, expanded.currentLiveTimeTextView) as TextView

    val currentTimeView: TextView
        get() = selectView(compact.currentTimeTextView, expanded.currentTimeTextView) as TextView

    val freePreviewLayout: LinearLayout
        get() = selectView(compact.freePreviewLayout, expanded.freePreviewLayout) as LinearLayout

    val liveButton: LinearLayout
        get() = selectView(compact.liveButton, expanded.liveButton) as LinearLayout

    val playPauseButton: AppCompatImageButton
        get() = selectView(compact.playPauseButton, expanded.playPauseButton) as AppCompatImageButton

    val scrubHintView: TextView
        get() = selectView(compact.scrubHintTextView, expanded.scrubHintTextView) as TextView

    val seekBackwardTextView: TextView
        get() = selectView(compact.seekBackwardText, expanded.seekBackwardText) as TextView

    val seekForwardView: FrameLayout
        get() = selectView(compact.seekForward, expanded.seekForward) as FrameLayout

    val seekForwardTextView: TextView
        get() = selectView(compact.seekForwardText, expanded.seekForwardText) as TextView

    val timeBarView: TimeBarView
        get() = selectView(compact.timeBarView, expanded.timeBarView) as TimeBarView

    val timeTextBar: LinearLayout
        get() = selectView(compact.timeTextBar, expanded.timeTextBar) as LinearLayout

    val titleSubTextView: TextView
        get() = selectView(compact.titleSubTextView, expanded.titleSubTextView) as TextView

    val titleTextView: TextView
        get() = selectView(compact.titleTextView, expanded.titleTextView) as TextView

    // compactView while disabled is set, expandedView otherwise
    fun selectView(compactView: View, expandedView: View): View {
        return if (!this.disabled) expandedView else compactView
    }

    val zoomButton: AppCompatImageButton
        get() = selectView(compact.zoomButton, expanded.zoomButton) as AppCompatImageButton

    fun disable() {
        disabled = true
    }

    fun enable() {
        disabled = false
    }

    /**
     * Has the same effect as enable.
     */
    fun activate() {
        disabled = false
    }
    
    fun writeByte(b: Byte) {
        builderWriter.append(b.toLong().toString())
    }
    
}
