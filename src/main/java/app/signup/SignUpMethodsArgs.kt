/*
 * Reads the sign-up methods screen's navigation arguments from a Bundle. Its only argument,
 * loginArgsUi, is optional and becomes null when absent.
 */
package app.signup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalvara.connect.domain.uiModel.login.loginArgs.LoginArgsUi
import java.io.Serializable

data class SignUpMethodsArgs(
    val loginArgsUi: LoginArgsUi?
) : NavArgs {

    override fun toString(): String {
        return "SignUpMethodsFragmentArgs(loginArgsUi=$loginArgsUi)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpMethodsArgs {
            // The class loader is set first so that a Parcelable or Serializable LoginArgsUi
            // stored in the bundle can be unpacked.
            bundle.setClassLoader(SignUpMethodsArgs::class.java.classLoader)
            val loginArgsUi: LoginArgsUi?
            if (bundle.containsKey("loginArgsUi")) {
                // Fails early with UnsupportedOperationException if LoginArgsUi is neither
                // Parcelable nor Serializable, since a bundle could not hold it.
                if (!Parcelable::class.java.isAssignableFrom(LoginArgsUi::class.java) && !Serializable::class.java.isAssignableFrom(LoginArgsUi::class.java)) {
                    throw UnsupportedOperationException(LoginArgsUi::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present but holds a null value also yields null.
                loginArgsUi = bundle["loginArgsUi"] as LoginArgsUi?
            } else {
                // the graph's default (@null): a link (/signup) opens the screen without them
                loginArgsUi = null
            }

            return SignUpMethodsArgs(loginArgsUi)
        }
    }
}
