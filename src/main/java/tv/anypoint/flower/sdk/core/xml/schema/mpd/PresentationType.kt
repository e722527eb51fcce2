package tv.anypoint.flower.sdk.core.xml.schema.mpd

/**
 * The MPD type attribute: a static (on-demand) or dynamic (live) presentation. Each constant's
 * name is its XML text.
 */
enum class PresentationType(private val value: String) {
    static("static"),
    dynamic("dynamic");
    companion object
}
