/*
 * Immutable entry describing one communication preference: name, description, type and optional
 * preference flag and language fields. Hand-written equals, hashCode and toString give it value
 * semantics, so instances built from the same values compare and hash alike in sets, maps and list
 * comparisons.
 */
package app.communication

import com.zalvara.connect.presentation.core.account.communications.adapter.CommunicationType

class CommunicationModel(
    val name: String,
    val desc: String,
    val type: CommunicationType,
    val commPreference: Boolean? = null,
    val lang: String? = null,
    val languagesList: String? = null
) {
    /**
     * Always false: it is a val set here and not a constructor parameter, so in equals and
     * hashCode it never tells two instances apart.
     */
    val active: Boolean? = false

    /**
     * Compares all seven properties; nullable ones count as equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommunicationModel) return false

        if (name != other.name) return false
        if (desc != other.desc) return false
        if (type != other.type) return false
        if (commPreference != other.commPreference) return false
        if (active != other.active) return false
        if (lang != other.lang) return false
        if (languagesList != other.languagesList) return false

        return true
    }

    /**
     * Hashes the same seven properties as equals, mapping null to 0, so equal models get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (commPreference?.hashCode() ?: 0)
        result = 31 * result + (active?.hashCode() ?: 0)
        result = 31 * result + (lang?.hashCode() ?: 0)
        result = 31 * result + (languagesList?.hashCode() ?: 0)
        return result
    }

    /**
     * The labels for commPreference and languagesList start with a capital letter, unlike the
     * property names.
     */
    override fun toString(): String = buildString {
        append("CommunicationModel(")
        append("name=$name, ")
        append("desc=$desc, ")
        append("type=$type, ")
        append("CommPreference=$commPreference, ")
        append("active=$active, ")
        append("lang=$lang, ")
        append("LanguagesList=$languagesList")
        append(')')
    }
}
