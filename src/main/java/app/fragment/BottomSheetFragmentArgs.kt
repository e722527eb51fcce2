/*
 * Holds the single optional Message passed to the bottom sheet and rebuilds it from a Bundle.
 * fromBundle reads the "message" entry when GeneralUtils.bundleContainsKey reports it, and falls
 * back to null otherwise. Equality, hash and text form all depend on message alone.
 */
package app.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.text.GeneralUtils
import com.zalvara.connect.domain.models.base.Message
import java.io.Serializable

public class BottomSheetFragmentArgs(
  public val message: Message?,
) : NavArgs {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BottomSheetFragmentArgs) return false
    if (this.message != other.message) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = message?.hashCode() ?: 0
    return result
  }

  public override fun toString(): String =
      "BottomSheetFragmentArgs(message=${this.message})"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BottomSheetFragmentArgs {
      val __message : Message?
      if (GeneralUtils.bundleContainsKey(bundle, "bundle", BottomSheetFragmentArgs::class.java, "message")) {
        // This check runs at run time. Unless Message is Parcelable or Serializable, reading fails
        // with UnsupportedOperationException even when the key is present.
        if (Parcelable::class.java.isAssignableFrom(Message::class.java) || Serializable::class.java.isAssignableFrom(Message::class.java)) {
          __message = bundle.get("message") as Message?
        } else {
          throw UnsupportedOperationException("${Message::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __message = null
      }
      return BottomSheetFragmentArgs(__message)
    }
  }
}
