/*
 * Holds one About row: a string resource id for the title, and its value text.
 */
package com.zalvara.connect.presentation.core.account.about.adapter

data class AboutModel(
    var title : Int? = null , var value : String? = null
)
