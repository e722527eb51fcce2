/*
 * Carries an optional Message and a required ErrorFragmentStatus for one global navigation action,
 * rebuilt into a new Bundle on every read of arguments.
 */
package com.zalvara.connect.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.models.base.Message
import com.zalvara.connect.presentation.utils.enums.ErrorFragmentStatus
import java.io.Serializable

data class `NavGraphDirections$ActionGlobalErrorFragment`(
    val message: Message?,
    val fragmentOpenFrom: ErrorFragmentStatus,
) : NavDirections {
    override val actionId: Int = R.id.action_global_errorFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() = Bundle().apply {
            // Message goes in as Parcelable if it implements that, else as Serializable; the
            // nullable cast lets a null message be stored under the key.
            if (Parcelable::class.java.isAssignableFrom(Message::class.java)) {
                putParcelable("message", this@`NavGraphDirections$ActionGlobalErrorFragment`.message as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Message::class.java)) {
                putSerializable("message", this@`NavGraphDirections$ActionGlobalErrorFragment`.message)
            }
            // fragmentOpenFrom follows the same Parcelable-then-Serializable choice but is
            // non-null, so the cast has no null case; if the type is neither, no key is written.
            if (Parcelable::class.java.isAssignableFrom(ErrorFragmentStatus::class.java)) {
                putParcelable("fragmentOpenFrom", this@`NavGraphDirections$ActionGlobalErrorFragment`.fragmentOpenFrom as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ErrorFragmentStatus::class.java)) {
                putSerializable("fragmentOpenFrom", this@`NavGraphDirections$ActionGlobalErrorFragment`.fragmentOpenFrom)
            }
        }

    override fun toString(): String =
        "ActionGlobalErrorFragment(message=$message, fragmentOpenFrom=$fragmentOpenFrom)"
}
