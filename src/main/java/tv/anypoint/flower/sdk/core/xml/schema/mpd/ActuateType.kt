/*
 * Lists four actuation options, each constant holding its exact string value.
 */
package tv.anypoint.flower.sdk.core.xml.schema.mpd

public enum class ActuateType(public val `value`: String) {
    onLoad(`value` = "onLoad"),
    onRequest(`value` = "onRequest"),
    other(`value` = "other"),
    none(`value` = "none");

    public companion object
}
