/*
 * Holds the six arguments of one global navigation action: a menu type, four optional strings and
 * an open-from value. Each read of arguments builds a new Bundle; the two typed values pick
 * Parcelable or Serializable storage by runtime type checks, while the strings are stored
 * directly, nulls included.
 */
package com.zalvara.connect.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.apac.R
import com.zalvara.connect.presentation.utils.enums.MenuTypeEnum
import com.zalvara.connect.presentation.utils.enums.RailsFragmentOpenFrom
import java.io.Serializable

data class `NavGraphDirections$ActionGlobalRailsFragment`(
    val menuType: MenuTypeEnum,
    val slug: String?,
    val property: String?,
    val header: String?,
    val propertyClass: String?,
    val openFrom: RailsFragmentOpenFrom,
) : NavDirections {
    override val actionId: Int = R.id.action_global_railsFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() = Bundle().apply {
            // menuType is non-null; if its type is neither Parcelable nor Serializable, the Bundle
            // simply has no "menuType" key.
            if (Parcelable::class.java.isAssignableFrom(MenuTypeEnum::class.java)) {
                putParcelable("menuType", this@`NavGraphDirections$ActionGlobalRailsFragment`.menuType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MenuTypeEnum::class.java)) {
                putSerializable("menuType", this@`NavGraphDirections$ActionGlobalRailsFragment`.menuType)
            }
            // Each string goes under a key spelled like its property, so the destination reads
            // "slug", "property", "header" and "propertyClass".
            putString("slug", this@`NavGraphDirections$ActionGlobalRailsFragment`.slug)
            putString("property", this@`NavGraphDirections$ActionGlobalRailsFragment`.property)
            putString("header", this@`NavGraphDirections$ActionGlobalRailsFragment`.header)
            putString("propertyClass", this@`NavGraphDirections$ActionGlobalRailsFragment`.propertyClass)
            if (Parcelable::class.java.isAssignableFrom(RailsFragmentOpenFrom::class.java)) {
                putParcelable("openFrom", this@`NavGraphDirections$ActionGlobalRailsFragment`.openFrom as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RailsFragmentOpenFrom::class.java)) {
                putSerializable("openFrom", this@`NavGraphDirections$ActionGlobalRailsFragment`.openFrom)
            }
        }

    /**
     * Prints every argument in constructor order, without the NavGraphDirections$ prefix of the
     * class name.
     */
    override fun toString(): String =
        "ActionGlobalRailsFragment(menuType=$menuType, slug=$slug, property=$property, header=$header, propertyClass=$propertyClass, openFrom=$openFrom)"
}
