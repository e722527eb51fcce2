/*
 * Builds the navigation action from home to the auth intro screen. The companion factory makes a
 * private data class whose arguments getter packs the login type and optional deeplink into a new
 * Bundle on each read.
 */
package com.zalvara.connect.presentation.core.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.R
import com.zalvara.connect.presentation.utils.enums.LoginTypeEnum
import java.io.Serializable

class HomeFragmentDirections private constructor() {
  private data class ActionHomeFragmentToAuthIntroFragment(
    val type: LoginTypeEnum = LoginTypeEnum.DEFAULT,
    val deeplink: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_authIntroFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is used when the enum implements it; otherwise the Serializable branch runs,
        // which any Kotlin enum satisfies.
        if (Parcelable::class.java.isAssignableFrom(LoginTypeEnum::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoginTypeEnum::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        }
        // Stored even when null, so the key is present either way.
        result.putString("deeplink", this.deeplink)
        return result
      }
  }

  companion object {
    fun actionHomeFragmentToAuthIntroFragment(type: LoginTypeEnum = LoginTypeEnum.DEFAULT,
        deeplink: String? = null): NavDirections = ActionHomeFragmentToAuthIntroFragment(type,
        deeplink)
  }
}
