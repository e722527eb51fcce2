/*
 * Holds one communication preference row's texts, type, switch state and optional language fields.
 */
package com.zalvara.connect.presentation.core.account.communications.adapter

data class CommunicationModel(
    val name: String,
    val desc: String,
    val type: CommunicationType,
    val CommPreference: Boolean? = null,
    val active : Boolean ?= false,
    val lang: String? = null,
    val LanguagesList:String? = null
)
