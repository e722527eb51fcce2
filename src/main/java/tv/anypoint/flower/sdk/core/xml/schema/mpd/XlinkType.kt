/*
 * Lists the six XLink type values, each paired with its text form.
 */
package tv.anypoint.flower.sdk.core.xml.schema.mpd

enum class XlinkType(private val value: String) {
    simple("simple"), extended("extended"), title("title"), resource("resource"), locator("locator"), arc("arc");

    companion object
}
