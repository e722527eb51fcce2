/*
 * Holds the navigation arguments of the web view screen and rebuilds them from a Bundle.
 * fromBundle reads each of the six keys in turn. An absent string or object key becomes null and
 * an absent loginType becomes 0. It then passes the values to the constructor in declaration
 * order.
 */
package com.zalvara.connect.presentation.webview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalvara.connect.domain.models.loginargs.Partner
import com.zalvara.connect.domain.models.loginargs.SocialMedia
import java.io.Serializable

data class WebViewFragmentArgs(
  val header: String?,
  val externalUrl: String?,
  val type: String?,
  val partner: Partner?,
  val socialMedia: SocialMedia?,
  val loginType: Int,
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      // Setting the class loader first lets the bundle resolve the Partner and SocialMedia classes
      // when it unparcels their values.
      bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
      val __header : String?
      if (bundle.containsKey("header")) {
        // A key that is present with a null value also yields null here.
        __header = bundle.getString("header")
      } else {
        __header = null
      }
      val __externalUrl : String?
      if (bundle.containsKey("externalUrl")) {
        __externalUrl = bundle.getString("externalUrl")
      } else {
        __externalUrl = null
      }
      val __type : String?
      if (bundle.containsKey("type")) {
        __type = bundle.getString("type")
      } else {
        __type = null
      }
      val __partner : Partner?
      if (bundle.containsKey("partner")) {
        // The test is on the Partner class, not on the stored value, so an unsupported class
        // throws before anything is read.
        if (Parcelable::class.java.isAssignableFrom(Partner::class.java) ||
            Serializable::class.java.isAssignableFrom(Partner::class.java)) {
          // A stored value of another type throws ClassCastException at this cast.
          __partner = bundle.get("partner") as Partner?
        } else {
          throw UnsupportedOperationException(Partner::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __partner = null
      }
      val __socialMedia : SocialMedia?
      if (bundle.containsKey("socialMedia")) {
        if (Parcelable::class.java.isAssignableFrom(SocialMedia::class.java) ||
            Serializable::class.java.isAssignableFrom(SocialMedia::class.java)) {
          __socialMedia = bundle.get("socialMedia") as SocialMedia?
        } else {
          throw UnsupportedOperationException(SocialMedia::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __socialMedia = null
      }
      val __loginType : Int
      if (bundle.containsKey("loginType")) {
        // getInt returns 0 when the stored value is not an Int, so a wrongly typed value and a
        // missing key both end as 0.
        __loginType = bundle.getInt("loginType")
      } else {
        __loginType = 0
      }
      return WebViewFragmentArgs(__header, __externalUrl, __type, __partner, __socialMedia,
          __loginType)
    }
  }
}
