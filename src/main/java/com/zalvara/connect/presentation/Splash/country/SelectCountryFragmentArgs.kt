/*
 * Rebuilds the country-selection screen's arguments from the Bundle written by the splash
 * navigation action, reading the optional InitUi under "initUiData". A missing key yields null
 * rather than an error. Equality and hashing depend only on that value.
 */
package com.zalvara.connect.presentation.Splash.country

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalvara.connect.domain.uiModel.init.InitUi
import java.io.Serializable

class SelectCountryFragmentArgs(

    val initUiData: InitUi?

) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectCountryFragmentArgs {
            // Uses this class's loader so the stored InitUi can be unmarshalled from the bundle.
            bundle.classLoader = SelectCountryFragmentArgs::class.java.classLoader
            val __initUi : InitUi?
            if (bundle.containsKey("initUiData")) {
                // The type check guards the plain cast below. It throws only if InitUi is neither
                // Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(InitUi::class.java) ||
                    Serializable::class.java.isAssignableFrom(InitUi::class.java)) {
                    __initUi = bundle.get("initUiData") as InitUi?
                } else {
                    throw UnsupportedOperationException(InitUi::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __initUi = null
            }
            return SelectCountryFragmentArgs(__initUi)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectCountryFragmentArgs) return false

        if (initUiData != other.initUiData) return false

        return true
    }

    override fun hashCode(): Int {
        return initUiData?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SelectCountryFragmentArgs(initUiData=$initUiData)"
    }
}
