/*
 * Serializable server message with optional buttons, title, text and icon, plus a raw Code string
 * that maps to a known MessageCode or to null.
 */
package com.zalvara.connect.domain.models.base

import java.io.Serializable

class Message (
        val Buttons: List<Button>? = null,
        val Code: String? = null,
        val IsSilent: Boolean? = null,
        val Text: String? = null,
        val Title: String? = null,
        val Type: Int? = null,
        val IconType: Int? = null
):Serializable{
        enum class MessageCode(val value:String){
                LOGIN_INV_SES_KEY("LOGIN_INV_SES_KEY"),
                SUBSCRIBE("MWMSG0014"),
                FREE_PREVIEW_HAS_EXPIRED("FREE_PREVIEW_HAS_EXPIRED"),
                MEMBER_IS_NOT_ENTITLED("MEMBER_IS_NOT_ENTITLED");
        }

        /** The message text, as the screens read it. */
        @get:JvmName("getTextLowercase")
        val text: String? get() = Text

        /**
         * Scans the four codes in turn. For example, Code "MWMSG0014" yields SUBSCRIBE, while a
         * null or unknown Code falls through to null.
         */
        val messageCode:MessageCode? get() = run {
                for (messageCode:MessageCode in MessageCode.values())
                        if (messageCode.value == Code)
                                return@run messageCode
                null
        }

        /**
         * Compares the raw Code string, so a null Code gives false.
         */
        fun isAuthenticationMessage() = Code == MessageCode.LOGIN_INV_SES_KEY.value
}
