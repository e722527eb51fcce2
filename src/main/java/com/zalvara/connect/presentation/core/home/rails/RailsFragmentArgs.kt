/*
 * Rebuilds the arguments for the rails screen from a bundle. The two enum arguments are checked
 * and fall back to defaults when absent. The four string arguments are optional and become null
 * when missing. A key that is present but holds null counts as an error only for the enums.
 * Reading happens in constructor order, and each enum read throws before any later key is looked
 * at.
 */
package com.zalvara.connect.presentation.core.home.rails

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.zalvara.connect.presentation.utils.enums.MenuTypeEnum
import com.zalvara.connect.presentation.utils.enums.RailsFragmentOpenFrom

import java.io.Serializable

/**
 * The two enums are non-null, so callers can rely on a menu type and an origin always being set.
 */
data class RailsFragmentArgs(
    val menuType: MenuTypeEnum,
    val slug: String?,
    val property: String?,
    val header: String?,
    val propertyClass: String?,
    val openFrom: RailsFragmentOpenFrom
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RailsFragmentArgs {
            bundle.classLoader = RailsFragmentArgs::class.java.classLoader
            val __menuType : MenuTypeEnum?
            if (bundle.containsKey("menuType")) {
                // Enum classes implement Serializable, so for an enum this check passes and the
                // plain get-and-cast path is used.
                if (Parcelable::class.java.isAssignableFrom(MenuTypeEnum::class.java) ||
                        Serializable::class.java.isAssignableFrom(MenuTypeEnum::class.java)) {
                    __menuType = bundle.get("menuType") as MenuTypeEnum?
                } else {
                    throw UnsupportedOperationException(MenuTypeEnum::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, which is different from an
                // absent key, where the default applies.
                if (__menuType == null) {
                    throw IllegalArgumentException("Argument \"menuType\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent menuType means the screen opens on LIVE_NOW.
                __menuType = MenuTypeEnum.LIVE_NOW
            }
            val __slug : String?
            if (bundle.containsKey("slug")) {
                __slug = bundle.getString("slug")
            } else {
                __slug = null
            }
            val __property : String?
            if (bundle.containsKey("property")) {
                __property = bundle.getString("property")
            } else {
                __property = null
            }
            val __header : String?
            if (bundle.containsKey("header")) {
                __header = bundle.getString("header")
            } else {
                __header = null
            }
            val __propertyClass : String?
            if (bundle.containsKey("propertyClass")) {
                __propertyClass = bundle.getString("propertyClass")
            } else {
                __propertyClass = null
            }
            val __openFrom : RailsFragmentOpenFrom?
            if (bundle.containsKey("openFrom")) {
                // The same checks apply to openFrom as to menuType.
                if (Parcelable::class.java.isAssignableFrom(RailsFragmentOpenFrom::class.java) ||
                        Serializable::class.java.isAssignableFrom(RailsFragmentOpenFrom::class.java)) {
                    __openFrom = bundle.get("openFrom") as RailsFragmentOpenFrom?
                } else {
                    throw UnsupportedOperationException(RailsFragmentOpenFrom::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__openFrom == null) {
                    throw IllegalArgumentException("Argument \"openFrom\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent openFrom means the screen was opened from HOME.
                __openFrom = RailsFragmentOpenFrom.HOME
            }
            return RailsFragmentArgs(__menuType, __slug, __property, __header, __propertyClass, __openFrom)
        }
    }
}
