/*
 * Rebuilds the rails screen's arguments from a Bundle, one key at a time. An absent key falls back
 * to a default: LIVE_NOW for menuType, HOME for openFrom and null for the four strings. A null
 * value stored under either enum key throws IllegalArgumentException.
 */
package app.navigation.rails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalvara.connect.presentation.utils.enums.MenuTypeEnum
import com.zalvara.connect.presentation.utils.enums.RailsFragmentOpenFrom
import java.io.Serializable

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
            // The class loader is set before any read so the bundle can unmarshal the enum values
            // with this app's classes.
            bundle.classLoader = RailsFragmentArgs::class.java.classLoader
            val __menuType : MenuTypeEnum
            if (bundle.containsKey("menuType")) {
                // The type check runs only when the key exists. A Kotlin enum passes it because
                // java.lang.Enum implements Serializable, so the UnsupportedOperationException
                // branch is not reached.
                if (!Parcelable::class.java.isAssignableFrom(MenuTypeEnum::class.java) &&
                    !Serializable::class.java.isAssignableFrom(MenuTypeEnum::class.java)) {
                    throw UnsupportedOperationException(MenuTypeEnum::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // bundle.get returns the raw stored value, and the cast throws ClassCastException
                // if a value of another type was stored under the key.
                @Suppress("UNCHECKED_CAST")
                __menuType = (bundle.get("menuType") as MenuTypeEnum?)
                    ?: throw IllegalArgumentException("Argument \"menuType\" is marked as non-null but was passed a null value.")
            } else {
                __menuType = MenuTypeEnum.LIVE_NOW
            }
            // For the string arguments, a key present with a null value gives null just like an
            // absent key, so the two cases cannot be told apart.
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
            val __openFrom : RailsFragmentOpenFrom
            if (bundle.containsKey("openFrom")) {
                if (!Parcelable::class.java.isAssignableFrom(RailsFragmentOpenFrom::class.java) &&
                    !Serializable::class.java.isAssignableFrom(RailsFragmentOpenFrom::class.java)) {
                    throw UnsupportedOperationException(RailsFragmentOpenFrom::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                @Suppress("UNCHECKED_CAST")
                __openFrom = (bundle.get("openFrom") as RailsFragmentOpenFrom?)
                    ?: throw IllegalArgumentException("Argument \"openFrom\" is marked as non-null but was passed a null value.")
            } else {
                __openFrom = RailsFragmentOpenFrom.HOME
            }
            // The arguments are passed in declared field order. For example, an empty bundle
            // yields RailsFragmentArgs(LIVE_NOW, null, null, null, null, HOME).
            return RailsFragmentArgs(__menuType, __slug, __property, __header, __propertyClass,
                    __openFrom)
        }
    }
}
