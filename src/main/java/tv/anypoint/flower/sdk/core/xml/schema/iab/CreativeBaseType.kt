/*
 * Open base class holding creative attributes shared by its subclasses; each is optional and stays
 * null when the XML omits it.
 */
package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
open class CreativeBaseType {
    /**
     * Attributes
     */

    @XmlSerialName(value = "sequence")
    var sequence: Long? = null

    @XmlSerialName(value = "apiFramework")
    var apiFramework: String? = null

    @XmlSerialName(value = "id")
    var id: String? = null
        /**
         * Private setter: outside this class, subclasses included, id is read-only.
         */
        private set

    @XmlSerialName(value = "adId")
    var adId: String? = null
}
