/*
 * Serializes Date as a string. Parsing first tries a full timestamp with a numeric offset and
 * falls back to a date-only pattern. Writing always uses the full pattern in the formatter's
 * default zone.
 */
package com.zalvara.connect.extensions

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class JsonDateSerializer: KSerializer<Date> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    /**
     * SimpleDateFormat keeps mutable state, so each instance is locked while it is used.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
    private val dateFormatFallback: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    override fun deserialize(decoder: Decoder): Date {
        val dateString = decoder.decodeString()

        return try {
            synchronized(dateFormat) { dateFormat.parse(dateString) }
        } catch (ex: Exception) {
            // If this parse also fails, its exception reaches the caller. A date-only value is
            // read as midnight in the default zone.
            synchronized(dateFormatFallback) { dateFormatFallback.parse(dateString) }
        }
    }

    override fun serialize(encoder: Encoder, value: Date) {
        val dateString = synchronized(dateFormat) { dateFormat.format(value) }

        encoder.encodeString(dateString)
    }
}
