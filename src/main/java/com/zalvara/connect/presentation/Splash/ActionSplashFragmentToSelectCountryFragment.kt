/*
 * Describes the navigation action from the splash screen to country selection. It carries an
 * optional InitUi under the "initUiData" key, and SelectCountryFragmentArgs.fromBundle reads it
 * back from that key. Equality and hashing depend only on that value.
 */
package com.zalvara.connect.presentation.Splash

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.uiModel.init.InitUi
import java.io.Serializable

class SplashFragmentDirections {

    class ActionSplashFragmentToSelectCountryFragment(

        val initUiData: InitUi?

    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_splashFragment_to_selectCountryFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried before Serializable. If InitUi were neither, the bundle
                // would come back empty and the destination would read initUiData as null. A null
                // initUiData is still stored under the key.
                if (Parcelable::class.java.isAssignableFrom(InitUi::class.java)) {
                    result.putParcelable("initUiData", this.initUiData as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(InitUi::class.java)) {
                    result.putSerializable("initUiData", this.initUiData as Serializable?)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionSplashFragmentToSelectCountryFragment) return false

            if (initUiData != other.initUiData) return false

            return true
        }

        override fun hashCode(): Int {
            return initUiData?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "ActionSplashFragmentToSelectCountryFragment(initUiData=$initUiData)"
        }
    }
}
