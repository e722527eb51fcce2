/*
 * Lists six media type names, each constant holding a private string identical to its own name.
 */
package tv.anypoint.flower.sdk.core.xml.schema.mpd

enum class MediaType2(
    private val value: String
) {
    text(value = "text"),
    image(value = "image"),
    audio(value = "audio"),
    video(value = "video"),
    application(value = "application"),
    font(value = "font");
    
    companion object MediaTypeCompanion
}
