package com.zalvara.connect.domain.models.base

import java.io.Serializable

/**
 * Every field is optional and defaults to null.
 */
data class Button (
        val Data: String? = null,
        val SdpType: Int? = null,
        val Text: String? = null,
        val Type: Int? = null,
        val Url: String? = null
) : Serializable {
        /** Call-to-action kinds a button's Data can name; BACK returns to the main shell. */
        enum class ctaActionType { BACK }
}
