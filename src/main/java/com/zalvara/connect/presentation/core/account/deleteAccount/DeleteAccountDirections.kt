/*
 * Builds the navigation request that moves from the delete-account screen to its result screen
 * with one status value. The companion factory creates the action. When navigation reads its
 * arguments, the status is written under the "resultDeleteAccount" key. DeleteAccountResultArgs
 * reads back that same key, so the two key strings must stay identical.
 */
package com.zalvara.connect.presentation.core.account.deleteAccount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.apac.R
import com.zalvara.connect.presentation.utils.enums.DeleteAccountResultFragmentStatus
import java.io.Serializable

class DeleteAccountDirections private constructor() {
    data class ActionDeleteAccountToDeleteAccountResult(
        val resultDeleteAccount: DeleteAccountResultFragmentStatus = DeleteAccountResultFragmentStatus.DELETE
    ) : NavDirections {
        override val actionId: Int = R.id.action_deleteAccount_to_deleteAccountResult

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The bundle method is chosen at run time: Parcelable is tested first, then
                // Serializable. An enum type is Serializable through java.lang.Enum, so for an
                // enum only the second branch can match, and the suppressed cast warning covers
                // the first.
                if (Parcelable::class.java.isAssignableFrom(DeleteAccountResultFragmentStatus::class.java)) {
                    result.putParcelable("resultDeleteAccount", this.resultDeleteAccount as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeleteAccountResultFragmentStatus::class.java)) {
                    result.putSerializable("resultDeleteAccount", this.resultDeleteAccount as Serializable)
                } else {
                    throw UnsupportedOperationException(DeleteAccountResultFragmentStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    companion object {
        /**
         * The factory takes no argument, so every caller sends the DELETE default.
         */
        fun actionDeleteAccountToDeleteAccountResult(): NavDirections = ActionDeleteAccountToDeleteAccountResult()
    }

}
