/*
 * Defines the three MPD update types, each paired with its string value.
 */
package tv.anypoint.flower.sdk.core.xml.schema.mpd

public enum class UpdateType2(private val value: String) {
    none("none"),
    update("update"),
    repeat("repeat");

    public companion object
}
