/*
 * Holds an optional list of URL strings; toString prints it as DisasterModel(Urls=...), or
 * Urls=null.
 */
package com.zalvara.connect.domain.models.disaster

data class DisasterModel(
    val Urls: List<String>? = null
){
    override fun toString(): String {
         val result = buildString {

            append("DisasterModel").append(
                "(Urls=$Urls)"
            )


        }
        return result
    }
}
