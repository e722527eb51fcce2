/*
 * Maps a random access XML element to a serializable class whose properties, and any unmatched
 * attributes, are all read through xmlutil as attributes.
 */
package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import nl.adaptivity.xmlutil.QName
import kotlin.time.Duration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Outside code cannot call the private constructor; a missing interval decodes to 0, unlike the
 * nullable properties, which stay null.
 */
@Serializable
@SerialName("tv.anypoint.flower.sdk.core.xml.schema.mpd.RandomAccessType")
class RandomAccess2 private constructor(
    @XmlSerialName(value = "interval")
    var interval: Long = 0L,
    @XmlSerialName(value = "type")
    var type: String? = null,
    @XmlSerialName(value = "minBufferTime")
    var minBufferTime: Duration? = null,
    @XmlSerialName(value = "bandwidth")
    var bandwidth: Long? = null,
    @XmlOtherAttributes
    val otherAttributes: Map<@Serializable(with = QNameSerializer::class) QName, String> = HashMap()
)
