/*
 * Pairs a server name with its url and treats two instances as equal when both strings match.
 * hashCode combines them as 31*name.hashCode()+url.hashCode() so it stays consistent with equals.
 */
package account.about

class ServerModel(val name: String, val url: String) {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other == null || other !is ServerModel) return false

        val model = other

        if (name != model.name) return false
        if (url != model.url) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "ServerModel(name=$name, url=$url)"
    }


}
