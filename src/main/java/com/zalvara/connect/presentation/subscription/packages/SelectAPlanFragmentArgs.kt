/*
 * Rebuilds a plan-selection fragment's navigation arguments from a Bundle. Each of the three keys
 * is optional, and a missing key falls back to the constructor's own default. A present enum key
 * must hold a non-null value. Values are read in field order and passed positionally to the
 * constructor.
 */
package com.zalvara.connect.presentation.subscription.packages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalvara.connect.presentation.utils.enums.SelectAPlanFragmentOpenFrom
import com.zalvara.connect.presentation.utils.enums.SubscriptionFlowEnum
import java.io.Serializable

data class SelectAPlanFragmentArgs(
  val openfrom: SelectAPlanFragmentOpenFrom = SelectAPlanFragmentOpenFrom.OPEN_FROM_ACCOUNT,
  val subscriptionFlow: SubscriptionFlowEnum = SubscriptionFlowEnum.ASIA,
  val catalog: String? = null
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SelectAPlanFragmentArgs {
      bundle.setClassLoader(SelectAPlanFragmentArgs::class.java.classLoader)
      val __openfrom : SelectAPlanFragmentOpenFrom?
      if (bundle.containsKey("openfrom")) {
        // The check is on the class, not the stored value, so every call takes the same branch;
        // any Kotlin enum class is Serializable and passes.
        if (Parcelable::class.java.isAssignableFrom(SelectAPlanFragmentOpenFrom::class.java) ||
            Serializable::class.java.isAssignableFrom(SelectAPlanFragmentOpenFrom::class.java)) {
          // bundle.get returns the value untyped, so a value of another type stored under this key
          // makes the cast throw ClassCastException.
          __openfrom = bundle.get("openfrom") as SelectAPlanFragmentOpenFrom?
          if (__openfrom == null) {
            throw IllegalArgumentException("""Argument "openfrom" is marked as non-null but was passed a null value.""")
          }
        } else {
          throw UnsupportedOperationException(SelectAPlanFragmentOpenFrom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent key gives OPEN_FROM_ACCOUNT, but a key present with null throws above.
        __openfrom = SelectAPlanFragmentOpenFrom.OPEN_FROM_ACCOUNT
      }
      val __subscriptionFlow : SubscriptionFlowEnum?
      if (bundle.containsKey("subscriptionFlow")) {
        if (Parcelable::class.java.isAssignableFrom(SubscriptionFlowEnum::class.java) ||
            Serializable::class.java.isAssignableFrom(SubscriptionFlowEnum::class.java)) {
          __subscriptionFlow = bundle.get("subscriptionFlow") as SubscriptionFlowEnum?
          if (__subscriptionFlow == null) {
            throw IllegalArgumentException("""Argument "subscriptionFlow" is marked as non-null but was passed a null value.""")
          }
        } else {
          throw UnsupportedOperationException(SubscriptionFlowEnum::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __subscriptionFlow = SubscriptionFlowEnum.ASIA
      }
      val __catalog : String?
      if (bundle.containsKey("catalog")) {
        // Unlike the enum keys, catalog stays null whether the key is absent or stored as null.
        __catalog = bundle.getString("catalog")
      } else {
        __catalog = null
      }
      return SelectAPlanFragmentArgs(__openfrom, __subscriptionFlow, __catalog)
    }
  }
}
