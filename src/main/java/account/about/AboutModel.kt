/*
 * Holds a title string resource id and a text value, compared by value. Either field may be null,
 * and hashCode uses Kotlin's null-safe hashCode, so two nulls give 31*0+0 = 0, which keeps it
 * consistent with equals.
 */
package account.about

class AboutModel {
    var title: Int? = null
    var value: String? = null
    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other == null || other !is AboutModel) return false

        val model = other as AboutModel

        if (title != model.title) return false
        if (value != model.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "AboutModel(title=$title, value=$value)"
    }


}
