/*
 * Describes a fixed navigation action from the change-password screen to the forgot-password
 * result screen. It always carries ForgotPasswordResultFragmentStatus.PHONE under the
 * "forgotPasswordResult" key. The navigation component reads actionId and arguments to make the
 * move. Because nothing varies between instances, equals, hashCode and toString treat every
 * instance as the same value.
 */
package app.changepassword.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.R
import com.zalvara.connect.presentation.utils.enums.ForgotPasswordResultFragmentStatus
import java.io.Serializable

class ActionChangePasswordFragmentToForgotPasswordResultFragment : NavDirections {
     override val actionId: Int
          get() {
               return R.id.action_changePasswordFragment_to_forgotPasswordResultFragment
          }

     /**
      * A new Bundle is built on every read, so a caller can change the returned one without
      * affecting later reads.
      */
     override val arguments: Bundle
          get() {
               val bundle = Bundle()
               val forgotPasswordResult = ForgotPasswordResultFragmentStatus.PHONE
               // Parcelable is tried first. An enum type that isn't Parcelable falls to the
               // Serializable branch, because Java enums implement Serializable.
               if (Parcelable::class.java.isAssignableFrom(ForgotPasswordResultFragmentStatus::class.java)) {
                    bundle.putParcelable(
                         "forgotPasswordResult",
                         forgotPasswordResult as Parcelable?
                    )
               } else if (Serializable::class.java.isAssignableFrom(ForgotPasswordResultFragmentStatus::class.java)) {
                    bundle.putSerializable("forgotPasswordResult", forgotPasswordResult as Serializable?)
               } else {
                    throw UnsupportedOperationException(
                         ForgotPasswordResultFragmentStatus::class.java
                              .name + " must implement Parcelable or Serializable or must be an Enum."
                    )
               }
               return bundle
          }

     override fun equals(other: Any?): Boolean {
          if (this === other) {
               return true
          }
          if (other !is ActionChangePasswordFragmentToForgotPasswordResultFragment) {
               return false
          }
          return true
     }

     /**
      * The hash is a constant, which is consistent with equals treating all instances as equal.
      */
     override fun hashCode(): Int {
          return ForgotPasswordResultFragmentStatus.PHONE.hashCode()
     }

     override fun toString(): String {
          return "ActionChangePasswordFragmentToForgotPasswordResultFragment(forgotPasswordResult=${ForgotPasswordResultFragmentStatus.PHONE})"
     }
}
