package tv.anypoint.flower.sdk.core.xml.schema.mpd

/**
 * The xlink:show attribute. Entry names are kept identical to the XML text held in value.
 */
public enum class ShowType(public val `value`: String) {
    new(`value` = "new"),
    replace(`value` = "replace"),
    embed(`value` = "embed"),
    other(`value` = "other"),
    none(`value` = "none");

    public companion object
}
