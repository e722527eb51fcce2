/*
 * Builds the typed navigation actions that leave the account screen, each pairing an action id
 * with the arguments its destination expects. Routes that carry data are data classes whose
 * arguments getter packs their properties into a fresh Bundle under fixed string keys on each
 * access; routes without data use ActionOnlyNavDirections. Callers reach all of them through the
 * companion factories, because the outer class has a private constructor. Destinations read values
 * back by the same keys, so a renamed key or property must change on both sides.
 */
package com.zalvara.connect.presentation.core.account

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.zalvara.connect.apac.R
import com.zalvara.connect.presentation.utils.enums.ChangePasswordStatus
import com.zalvara.connect.presentation.utils.enums.SelectAPlanFragmentOpenFrom
import com.zalvara.connect.presentation.utils.enums.SubscriptionFlowEnum
import com.zalvara.connect.presentation.utils.enums.VerifyEmailFragmentStatus

import java.io.Serializable

class AccountFragmentDirections private constructor() {
  /**
   * Both CommPreferences and language must be passed, but language may be null.
   */
  public data class ActionAccountFragmentToCommunicationFragment(
    public val CommPreferences: Boolean,
    public val language: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_accountFragment_to_communicationFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Nullable strings are put even when null, so the key is always present and reads back as
        // null.
        result.putBoolean("CommPreferences", this.CommPreferences)
        result.putString("language", this.language)
        return result
      }
  }

  public data class ActionAccountFragmentToChangePasswordFragment(
    public val password: String,
    public val resetPasswortOtp: String? = null,
    public val phoneNumber: String? = null,
    public val changePasswordFragmentStatus: ChangePasswordStatus = ChangePasswordStatus.CHANGE_PASSWORD,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_accountFragment_to_changePasswordFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("password", this.password)
        // Enum arguments are stored as Parcelable when the enum type implements it, otherwise as
        // Serializable; if the type implements neither, the key is left out of the bundle
        // entirely. The check runs on the class, so the same branch is taken on every call.
        if (Parcelable::class.java.isAssignableFrom(ChangePasswordStatus::class.java)) {
          result.putParcelable("changePasswordFragmentStatus",
              this.changePasswordFragmentStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChangePasswordStatus::class.java)) {
          result.putSerializable("changePasswordFragmentStatus",
              this.changePasswordFragmentStatus as Serializable)
        }
        // Both default to null in the constructor and the factory, so a plain password change
        // sends these keys with null values.
        result.putString("resetPasswortOtp", this.resetPasswortOtp)
        result.putString("phoneNumber", this.phoneNumber)
        return result
      }
  }

  /**
   * userEmail may be null, and the status defaults to ACCOUNT_FRAGMENT_EDIT_PROFILE_VERIFY when
   * the caller omits it.
   */
  public data class ActionAccountFragmentToVerifyEmailFragment(
    public val userEmail: String?,
    public val verifyEmailFragmentStatus: VerifyEmailFragmentStatus =
        VerifyEmailFragmentStatus.ACCOUNT_FRAGMENT_EDIT_PROFILE_VERIFY,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_accountFragment_to_verifyEmailFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("userEmail", this.userEmail)
        if (Parcelable::class.java.isAssignableFrom(VerifyEmailFragmentStatus::class.java)) {
          result.putParcelable("verifyEmailFragmentStatus",
              this.verifyEmailFragmentStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerifyEmailFragmentStatus::class.java)) {
          result.putSerializable("verifyEmailFragmentStatus",
              this.verifyEmailFragmentStatus as Serializable)
        }
        return result
      }
  }

  public data class ActionAccountFragmentToSelectAPlanFragment(
    public val openfrom: SelectAPlanFragmentOpenFrom,
    public val subscriptionFlow: SubscriptionFlowEnum,
    public val catalog: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_accountFragment_to_selectAPlanFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Each enum is checked on its own, so openfrom and subscriptionFlow can be stored in
        // different ways if their types differ.
        if (Parcelable::class.java.isAssignableFrom(SelectAPlanFragmentOpenFrom::class.java)) {
          result.putParcelable("openfrom", this.openfrom as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectAPlanFragmentOpenFrom::class.java)) {
          result.putSerializable("openfrom", this.openfrom as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(SubscriptionFlowEnum::class.java)) {
          result.putParcelable("subscriptionFlow", this.subscriptionFlow as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SubscriptionFlowEnum::class.java)) {
          result.putSerializable("subscriptionFlow", this.subscriptionFlow as Serializable)
        }
        result.putString("catalog", this.catalog)
        return result
      }
  }

  /**
   * The factory functions return the NavDirections interface, so callers can hand the result
   * straight to a NavController navigate call without depending on the concrete classes.
   */
  public companion object {
    public fun actionAccountFragmentToSelectAPlanFragment(openfrom: SelectAPlanFragmentOpenFrom,
        subscriptionFlow: SubscriptionFlowEnum, catalog: String? = null): NavDirections =
        ActionAccountFragmentToSelectAPlanFragment(openfrom, subscriptionFlow, catalog)

    public fun actionAccountFragmentToVerifyEmailFragment(userEmail: String?,
        verifyEmailFragmentStatus: VerifyEmailFragmentStatus =
            VerifyEmailFragmentStatus.ACCOUNT_FRAGMENT_EDIT_PROFILE_VERIFY): NavDirections =
        ActionAccountFragmentToVerifyEmailFragment(userEmail, verifyEmailFragmentStatus)

    public fun actionAccountFragmentToChangePasswordFragment(password: String,
        resetPasswortOtp: String? = null, phoneNumber: String? = null,
        changePasswordFragmentStatus: ChangePasswordStatus =
            ChangePasswordStatus.CHANGE_PASSWORD): NavDirections =
        ActionAccountFragmentToChangePasswordFragment(password, resetPasswortOtp, phoneNumber,
            changePasswordFragmentStatus)

    public fun actionAccountFragmentToCommunicationFragment(CommPreferences: Boolean, language: String?): NavDirections = ActionAccountFragmentToCommunicationFragment(CommPreferences, language)

    /**
     * This route and the next carry no arguments, so only the action id is passed.
     */
    public fun actionAccountFragmentToLoginSelectionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountFragment_to_loginSelectionFragment)

    public fun actionAccountFragmentToSignUpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountFragment_to_signUpFragment)

    /**
     * Builds the same direction class as actionAccountFragmentToSelectAPlanFragment but defaults
     * subscriptionFlow to ASIA. For example, actionAccountFragmentToSelectAPlan(openFrom) equals
     * actionAccountFragmentToSelectAPlanFragment(openFrom, SubscriptionFlowEnum.ASIA, null) by
     * data class equality.
     */
    public fun actionAccountFragmentToSelectAPlan(openFrom: SelectAPlanFragmentOpenFrom,
        subscriptionFlow: SubscriptionFlowEnum = SubscriptionFlowEnum.ASIA,
        catalog: String? = null): NavDirections =
        ActionAccountFragmentToSelectAPlanFragment(openFrom, subscriptionFlow, catalog)
  }
}
