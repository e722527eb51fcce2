/*
 * Describes one navigation to the error screen: the global action id plus a Bundle holding the
 * message, the exception text and the screen it was opened from. Navigation reads actionId and
 * arguments, and each read of arguments builds a new Bundle from the three constructor values.
 */
package app.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.R
import com.zalvara.connect.domain.models.base.Message
import com.zalvara.connect.presentation.utils.enums.ErrorFragmentStatus
import java.io.Serializable

data class ErrorFragmentAction(
    val message: Message?,
    val exception: String?,
    val fragmentOpenFrom: ErrorFragmentStatus
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_global_errorFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch is chosen from the declared Message class, not from the value, so a null
            // message is still stored as null under "message"; if Message is neither Parcelable
            // nor Serializable, the key is left out.
            if (Parcelable::class.java.isAssignableFrom(Message::class.java)) {
                result.putParcelable("message", this.message as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Message::class.java)) {
                result.putSerializable("message", this.message as Serializable?)
            }
            result.putString("exception", this.exception)
            if (Parcelable::class.java.isAssignableFrom(ErrorFragmentStatus::class.java)) {
                result.putParcelable("fragmentOpenFrom", this.fragmentOpenFrom as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ErrorFragmentStatus::class.java)) {
                result.putSerializable("fragmentOpenFrom", this.fragmentOpenFrom as Serializable)
            }
            return result
        }

    override fun toString(): String =
        "ActionGlobalErrorFragment(message=$message, exception=$exception, fragmentOpenFrom=$fragmentOpenFrom)"
}
