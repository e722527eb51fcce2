/*
 * Carries the result screen's arguments: an optional Message, an optional exception text, and a
 * non-null ErrorFragmentStatus telling where the screen was opened from. fromBundle reads each key
 * separately. Absent keys give null for the first two and ERROR_FROM_SERVICE for the status, while
 * a status key that is present but holds null is rejected.
 */
package app.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.text.GeneralUtils
import com.zalvara.connect.domain.models.base.Message
import com.zalvara.connect.presentation.utils.enums.ErrorFragmentStatus
import java.io.Serializable

public class ResultFragmentArgs(
  public val message: Message?,
  public val exception: String?,
  public val fragmentOpenFrom: ErrorFragmentStatus,
) : NavArgs {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ResultFragmentArgs) return false
    if (this.message != other.message) return false
    if (this.exception != other.exception) return false
    if (this.fragmentOpenFrom != other.fragmentOpenFrom) return false
    return true
  }

  /**
   * Combines the three fields with the usual 31 multiplier, with null counting as 0. With message
   * and exception both null, the result is just fragmentOpenFrom.hashCode(), since 31 * 0 + 0
   * stays 0.
   */
  public override fun hashCode(): Int {
    var result = message?.hashCode() ?: 0
    result = 31 * result + (exception?.hashCode() ?: 0)
    result = 31 * result + fragmentOpenFrom.hashCode()
    return result
  }

  public override fun toString(): String =
      "ResultFragmentArgs(message=${this.message}, exception=${this.exception}, fragmentOpenFrom=${this.fragmentOpenFrom})"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ResultFragmentArgs {
      val __message : Message?
      if (GeneralUtils.bundleContainsKey(bundle, "bundle", ResultFragmentArgs::class.java, "message")) {
        if (Parcelable::class.java.isAssignableFrom(Message::class.java) || Serializable::class.java.isAssignableFrom(Message::class.java)) {
          __message = bundle.get("message") as Message?
        } else {
          throw UnsupportedOperationException("${Message::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __message = null
      }
      val __exception : String?
      if (bundle.containsKey("exception")) {
        __exception = bundle.getString("exception")
      } else {
        __exception = null
      }
      val __fragmentOpenFrom : ErrorFragmentStatus
      if (bundle.containsKey("fragmentOpenFrom")) {
        if (Parcelable::class.java.isAssignableFrom(ErrorFragmentStatus::class.java) ||
            Serializable::class.java.isAssignableFrom(ErrorFragmentStatus::class.java)) {
          // A key that is present but holds null throws IllegalArgumentException instead of taking
          // the default, because the field is non-null.
          __fragmentOpenFrom = bundle.get("fragmentOpenFrom") as ErrorFragmentStatus?
              ?: throw IllegalArgumentException("Argument \"fragmentOpenFrom\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException("${ErrorFragmentStatus::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __fragmentOpenFrom = ErrorFragmentStatus.ERROR_FROM_SERVICE
      }
      return ResultFragmentArgs(__message, __exception, __fragmentOpenFrom)
    }
  }
}
