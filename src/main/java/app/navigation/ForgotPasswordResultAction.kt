/*
 * Describes the navigation from the forgot-password screen to its result screen. actionId names
 * the navigation action, and arguments builds a fresh Bundle that holds the result status under
 * the key "forgotPasswordResult". The status is stored as Parcelable when its enum class
 * implements Parcelable, and as Serializable otherwise. Reading arguments throws
 * UnsupportedOperationException when it implements neither. The class has no fields, so any two
 * instances compare equal.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.R
import com.zalvara.connect.presentation.utils.enums.ForgotPasswordResultFragmentStatus
import java.io.Serializable

// The result argument is always EMAIL.
class ForgotPasswordResultAction :
    NavDirections {
    override val actionId: Int
        get() = R.id.action_forgotPasswordFragment_to_forgotPasswordResultFragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()

            val activityclassParcelable = Parcelable::class.java
            val activityclassSerializable = Serializable::class.java
            val assignable = activityclassParcelable.isAssignableFrom(ForgotPasswordResultFragmentStatus::class.java)
            val forgotPasswordResult = ForgotPasswordResultFragmentStatus.EMAIL

            // Putting values into the bundle based on their type
            if (assignable) {
                bundle.putParcelable("forgotPasswordResult", forgotPasswordResult as Parcelable)
            } else if (activityclassSerializable.isAssignableFrom(ForgotPasswordResultFragmentStatus::class.java)) {
                bundle.putSerializable("forgotPasswordResult", forgotPasswordResult as Serializable)
            } else {
                throw  UnsupportedOperationException(
                    ForgotPasswordResultFragmentStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForgotPasswordResultAction) return false
        return true
    }

    /**
     * Hashing the fixed EMAIL constant gives every instance the same hash, which agrees with
     * equals treating all instances as equal.
     */
    override fun hashCode(): Int {
        return ForgotPasswordResultFragmentStatus.EMAIL.hashCode()
    }

    override fun toString(): String {
        return "ActionForgotPasswordFragmentToForgotPasswordResultFragment(forgotPasswordResult=${ForgotPasswordResultFragmentStatus.EMAIL})"
    }
}
