/*
 * Describes a navigation to the rails screen, carrying a menu type, four optional strings and the
 * origin screen as Bundle arguments under keys that match the property names. Each read of
 * arguments builds a new Bundle, and the two typed values go in as Parcelable or Serializable
 * depending on what their classes implement.
 */
package app.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.R
import com.zalvara.connect.presentation.utils.enums.MenuTypeEnum
import com.zalvara.connect.presentation.utils.enums.RailsFragmentOpenFrom
import java.io.Serializable

data class RailsFragmentAction(
    val menuType: MenuTypeEnum,
    val slug: String?,
    val property: String?,
    val header: String?,
	val propertyClass: String?,
    val openFrom: RailsFragmentOpenFrom
) : NavDirections {
	
	override val actionId: Int
		get() = R.id.action_global_rails_fragment
	
	@Suppress("CAST_NEVER_SUCCEEDS")
	override val arguments: Bundle
		get() {
			val result = Bundle()
			if (Parcelable::class.java.isAssignableFrom(MenuTypeEnum::class.java)) {
				result.putParcelable("menuType", this.menuType as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(MenuTypeEnum::class.java)) {
				result.putSerializable("menuType", this.menuType as Serializable)
			}
			// Null strings are stored as null entries, so these keys exist even when their values
			// are absent.
			result.putString("slug", this.slug)
			result.putString("property", this.property)
			result.putString("header", this.header)
			result.putString("propertyClass", this.propertyClass)
			if (Parcelable::class.java.isAssignableFrom(RailsFragmentOpenFrom::class.java)) {
				result.putParcelable("openFrom", this.openFrom as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(RailsFragmentOpenFrom::class.java)) {
				result.putSerializable("openFrom", this.openFrom as Serializable)
			}
			return result
		}

	/**
	 * The text labels the action ActionGlobalRailsFragment rather than using the class name, so
	 * logs show that label.
	 */
	override fun toString(): String =
		"ActionGlobalRailsFragment(menuType=$menuType, slug=$slug, property=$property, header=$header" +
			", propertyClass=$propertyClass, openFrom=$openFrom)"
}
