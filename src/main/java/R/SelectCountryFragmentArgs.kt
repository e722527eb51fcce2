/*
 * Carries one optional InitUi argument for the country selection screen. fromBundle rebuilds it
 * from a navigation Bundle, and an absent key gives null. Reading the value is only allowed when
 * InitUi implements Parcelable or Serializable. Otherwise fromBundle throws, even if the key is
 * present.
 */
package R

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalvara.connect.domain.uiModel.init.InitUi
import java.io.Serializable

data class SelectCountryFragmentArgs(
    val initUiData: InitUi?
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): SelectCountryFragmentArgs {
            // Setting the class loader lets the Bundle unpack the app's own InitUi class.
            bundle.setClassLoader(SelectCountryFragmentArgs::class.java.classLoader)
            val initUiData : InitUi?
            if (bundle.containsKey("initUiData")) {
                // The check is made on the declared type, not on the stored value, so a stored
                // null still passes when InitUi qualifies.
                if (Parcelable::class.java.isAssignableFrom(InitUi::class.java) ||
                        Serializable::class.java.isAssignableFrom(InitUi::class.java)) {
                    initUiData = bundle.get("initUiData") as InitUi?
                } else {
                    throw UnsupportedOperationException(InitUi::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                initUiData = null
            }
            return SelectCountryFragmentArgs(initUiData)
        }
    }
}
