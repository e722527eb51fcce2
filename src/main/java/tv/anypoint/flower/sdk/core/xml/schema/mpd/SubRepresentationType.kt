package tv.anypoint.flower.sdk.core.xml.schema.mpd

/**
 * Every property defaults to null, so each is optional when decoding.
 */
@kotlinx.serialization.Serializable
internal class SubRepresentationType : Sized() {
    @nl.adaptivity.xmlutil.serialization.XmlSerialName(value = "level", namespace = "ZXC\u0001VBNBVCXZ",
            prefix = "ZXC\u0001VBNBVCXZ")
    public var level: kotlin.Long? = null

    @nl.adaptivity.xmlutil.serialization.XmlSerialName(value = "dependencyLevel",
            namespace = "ZXC\u0001VBNBVCXZ", prefix = "ZXC\u0001VBNBVCXZ")
    /**
     * Defaults to null, so an absent attribute stays null rather than becoming an empty list; list
     * elements may also be null.
     */
    public var dependencyLevel: kotlin.collections.List<kotlin.Long?>? = null

    @nl.adaptivity.xmlutil.serialization.XmlSerialName(value = "bandwidth", namespace = "ZXC\u0001VBNBVCXZ",
            prefix = "ZXC\u0001VBNBVCXZ")
    public var bandwidth: kotlin.Long? = null

    @nl.adaptivity.xmlutil.serialization.XmlSerialName(value = "contentComponent",
            namespace = "ZXC\u0001VBNBVCXZ", prefix = "ZXC\u0001VBNBVCXZ")
    public var contentComponent: kotlin.collections.List<kotlin.String?>? = null
}
