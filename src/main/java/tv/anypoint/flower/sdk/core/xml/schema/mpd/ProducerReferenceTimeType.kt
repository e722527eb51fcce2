/*
 * Three allowed type values; the enum serializer of ProducerReferenceTime encodes each by its
 * constant name.
 */
package tv.anypoint.flower.sdk.core.xml.schema.mpd

enum class ProducerReferenceTimeType(private val wireName: String) {
    encoder("encoder"),
    captured("captured"),
    application("application");

    companion object
}
