/*
 * Holds a server's display name and its URL, both non-null strings.
 */
package com.zalvara.connect.presentation.core.account.about.adapter

data class ServerModel(
    val name : String ,
    val url : String ,
)
