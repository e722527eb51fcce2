/*
 * Rebuilds a fragment's navigation arguments from a Bundle, where the single boolean is required
 * and has no default.
 */
package com.zalvara.connect.presentation.subscription

import android.os.Bundle
import androidx.navigation.NavArgs

data class CompleteSubscriptionFragmentArgs(
  val memberIsSubscribe: Boolean
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CompleteSubscriptionFragmentArgs {
      // Points the bundle at this class's loader before any value is read from it.
      bundle.setClassLoader(CompleteSubscriptionFragmentArgs::class.java.classLoader)
      val __memberIsSubscribe : Boolean
      if (bundle.containsKey("memberIsSubscribe")) {
        __memberIsSubscribe = bundle.getBoolean("memberIsSubscribe")
      } else {
        // A missing key fails here, because getBoolean alone would quietly return false.
        throw IllegalArgumentException("Required argument \"memberIsSubscribe\" is missing and does not have an android:defaultValue")
      }
      return CompleteSubscriptionFragmentArgs(__memberIsSubscribe)
    }
  }
}
