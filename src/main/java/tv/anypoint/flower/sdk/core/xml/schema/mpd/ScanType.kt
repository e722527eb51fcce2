/*
 * Defines the three MPD scan types, each paired with its string value.
 */
package tv.anypoint.flower.sdk.core.xml.schema.mpd

public enum class ScanType(private val value: String) {
    progressive("progressive"),
    interlaced("interlaced"),
    unknown("unknown");

    public companion object
}
