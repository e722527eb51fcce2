/*
 * Describes one navigation action that carries an optional Message to its target: a NavController
 * reads actionId to pick the action and arguments to get the Bundle it hands to the destination.
 */
package com.zalvara.connect.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.models.base.Message
import java.io.Serializable

data class `NavGraphDirections$ActionGlobalBottomSheetFragment`(
    val message: Message?,
) : NavDirections {
    override val actionId: Int = R.id.action_global_bottomSheetFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() = Bundle().apply {
            // Parcelable is checked before Serializable; if Message is neither, no "message" key
            // is written at all.
            if (Parcelable::class.java.isAssignableFrom(Message::class.java)) {
                putParcelable("message", this@`NavGraphDirections$ActionGlobalBottomSheetFragment`.message as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Message::class.java)) {
                putSerializable("message", this@`NavGraphDirections$ActionGlobalBottomSheetFragment`.message)
            }
        }

    override fun toString(): String = "ActionGlobalBottomSheetFragment(message=$message)"
}
