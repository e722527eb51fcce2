/*
 * Parses XML text into an XmlNode through an implementing class.
 */
package tv.anypoint.flower.sdk.core.xml

interface XmlUtil {
    fun parseXml(xmlData: String) : XmlNode
}
