/*
 * Builds the activity-level component and its builder, the middle step between the
 * activity-retained component and the fragment components.
 * ActivityRetainedCImpl.activityComponentBuilder() creates an ActivityCBuilder that holds the
 * singleton and retained components. Its activity() stores the activity, and build() returns a new
 * ActivityCImpl over those same two parents. That component is handed out under each activity
 * injector type and both entry points, supplies the view-model factory inputs on request, and
 * creates fragment builders that carry it downward. References only flow from parent to child:
 * nothing here writes back into a parent, and nothing is cached between calls.
 */
package com.zalvara.connect.apac

import android.app.Activity
import androidx.fragment.app.Fragment

import com.zalvara.connect.presentation.MainActivity_GeneratedInjector
import com.zalvara.connect.presentation.Splash.DeeplinkHandlerActivity_GeneratedInjector
import com.zalvara.connect.presentation.Splash.SplashActivity_GeneratedInjector
import com.zalvara.connect.presentation.disaster.DisasterActivity_GeneratedInjector
import com.zalvara.connect.presentation.player.base.BasePlayerActivity_GeneratedInjector
import com.google.common.collect.ImmutableSet

import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap

/**
 * Builds the activity component for the activity Hilt hands over.
 */
class `DaggerBeinApplication_HiltComponents_SingletonC$ActivityCBuilder`(
  @JvmField val singletonCImpl: `DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl`,
  @JvmField val activityRetainedCImpl: `DaggerBeinApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`
) : ActivityComponentBuilder {
  /**
   * Null until activity() is called. Each call overwrites the previous value, so only the last
   * activity passed is kept.
   */
  var activity: Activity? = null

  /**
   * apply runs the assignment and returns this same builder, so the caller can chain
   * activity(a).build(). The parameter is non-null in Kotlin, so a null passed from Java fails at
   * the call instead of being stored.
   */
  override fun activity(activity: Activity): ActivityComponentBuilder = apply { this.activity = activity }

  /**
   * Every call constructs a distinct ActivityCImpl, even on the same builder. Only the two parent
   * components given to this builder's constructor are passed on. Two components built this way
   * share those parents and nothing else.
   */
  override fun build(): ActivityComponent =
      `DaggerBeinApplication_HiltComponents_SingletonC$ActivityCImpl`(singletonCImpl, activityRetainedCImpl)
}

/**
 * One instance serves an activity both as the object Hilt injects through and as the source of its
 * view-model and fragment plumbing. It holds no bindings of its own; everything it returns is
 * built from its two parents. In getHiltInternalFactoryFactory, associateWith pairs each name with
 * true. That set lists the same 40 names, in the same order, as the keys of
 * ViewModelCImpl.getHiltViewModelMap. A view model added to or removed from one list therefore has
 * to change in the other too.
 */
class `DaggerBeinApplication_HiltComponents_SingletonC$ActivityCImpl`(
  @JvmField val singletonCImpl: `DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl`,
  @JvmField val activityRetainedCImpl: `DaggerBeinApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`
) : MainActivity_GeneratedInjector,
    DeeplinkHandlerActivity_GeneratedInjector,
    SplashActivity_GeneratedInjector,
    DisasterActivity_GeneratedInjector,
    BasePlayerActivity_GeneratedInjector,
    ActivityEntryPoint,
    FragmentComponentBuilderEntryPoint,
    ActivityComponent,
    GeneratedComponent {
  /**
   * A second handle on this same object, passed to each FragmentCBuilder in
   * fragmentComponentBuilder(). Because it is just this, it can never point at a different
   * activity component.
   */
  @JvmField val activityCImpl: `DaggerBeinApplication_HiltComponents_SingletonC$ActivityCImpl` = this

  /**
   * A new object is built on every call and nothing is cached here. The set holds 40 fully
   * qualified ViewModel class names, including base classes such as BaseViewModel and
   * BasePlayerViewModel. ImmutableSet.of keeps insertion order, silently drops a repeated name and
   * throws on a null. The names are plain strings the compiler never checks against the classes.
   * Moving or renaming a ViewModel, or adding a new one, means editing this list by hand, or the
   * set no longer names it. Both parent components are passed on so whatever is built here can
   * reach singleton and activity-retained bindings.
   */
  override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
      DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(
      ImmutableSet.of<String>("com.zalvara.connect.presentation.core.account.about.AboutViewModel",
      "com.zalvara.connect.presentation.core.account.country.AccountCountrySelectionViewModel",
      "com.zalvara.connect.presentation.core.account.AccountViewModel",
      "com.zalvara.connect.presentation.base.BaseCacheDataViewModel",
      "com.zalvara.connect.presentation.base.BaseDataStoreViewModel",
      "com.zalvara.connect.presentation.player.base.BasePlayerViewModel",
      "com.zalvara.connect.presentation.base.BaseViewModel",
      "com.zalvara.connect.presentation.core.account.changePassword.ChangePasswordViewModel",
      "com.zalvara.connect.presentation.core.account.communications.communicationLanguage.CommunicationLanguageViewModel",
      "com.zalvara.connect.presentation.core.account.communications.CommunicationViewModel",
      "com.zalvara.connect.presentation.competition.CompetitionViewModel",
      "com.zalvara.connect.presentation.core.account.deleteAccount.deleteResult.DeleteAccountResultViewModel",
      "com.zalvara.connect.presentation.core.account.deleteAccount.DeleteAccountViewModel",
      "com.zalvara.connect.presentation.disaster.fragment.DisasterViewModel",
      "com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileViewModel",
      "com.zalvara.connect.presentation.player.base.eventPage.viewModel.EventPageViewModel",
      "com.zalvara.connect.presentation.core.favorites.FavoritesViewModel",
      "com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordViewModel",
      "com.zalvara.connect.presentation.core.home.HomeFragmentViewModel",
      "com.zalvara.connect.presentation.core.account.social.LinkSocialAccountViewModel",
      "com.zalvara.connect.presentation.login.loginargs.LoginArgsViewModel",
      "com.zalvara.connect.presentation.login.login.LoginEmailViewModel",
      "com.zalvara.connect.presentation.core.home.rails.RailsViewModel",
      "com.zalvara.connect.presentation.core.home.deeplink.RedirectDeeplinkViewModel",
      "com.zalvara.connect.presentation.base.error.ResultFragmentViewModel",
      "com.zalvara.connect.presentation.core.search.SearchViewModel",
      "com.zalvara.connect.presentation.subscription.packages.SelectAPlanViewModel",
      "com.zalvara.connect.presentation.Splash.country.SelectCountryViewModel",
      "com.zalvara.connect.presentation.core.account.language.SelectLanguageViewModel",
      "com.zalvara.connect.presentation.login.signup.SignUpCompleteWithSubFragmentViewModel",
      "com.zalvara.connect.presentation.login.signup.SignUpViewModel",
      "com.zalvara.connect.presentation.Splash.SplashViewModel",
      "com.zalvara.connect.presentation.subscription.subs.SubscriptionViewModel",
      "com.zalvara.connect.presentation.core.tv_guide.TvGuideViewModel",
      "com.zalvara.connect.presentation.core.account.tvLogin.TvLoginViewModel",
      "com.zalvara.connect.presentation.core.account.profile.updateUser.UpdateUserInfoViewModel",
      "com.zalvara.connect.presentation.core.account.profile.verifyPhone.UpdateVerifyPhoneViewModel",
      "com.zalvara.connect.presentation.subscription.voucher.VoucherViewModel",
      "com.zalvara.connect.presentation.webview.WebViewViewModel",
      "com.zalvara.connect.presentation.MainActivityViewModel").associateWith { true }),
      `DaggerBeinApplication_HiltComponents_SingletonC$ViewModelCBuilder`(singletonCImpl,
      activityRetainedCImpl))

  /**
   * Returns a fresh builder on each call. Fragment components get the singleton component and this
   * activity component, but not the retained one. FragmentCImpl reaches its view-model factory
   * inputs by calling back into this component.
   */
  override fun fragmentComponentBuilder(): FragmentComponentBuilder =
      `DaggerBeinApplication_HiltComponents_SingletonC$FragmentCBuilder`(singletonCImpl, activityCImpl)
}
