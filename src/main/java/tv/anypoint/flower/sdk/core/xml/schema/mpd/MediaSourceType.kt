/*
 * Enumerates two media source kinds, each paired with its string form.
 */
package tv.anypoint.flower.sdk.core.xml.schema.mpd

enum class MediaSourceType(private val value: String) {

    media("media"),
    bitstream("bitstream");
    companion object MediaSourceTypeCompanion {
    }
}
