/*
 * Builds the fragment-level component, the bottom of the chain that starts at the singleton
 * component and passes through the activity component. ActivityCImpl.fragmentComponentBuilder()
 * creates a FragmentCBuilder with the singleton and activity components. Its fragment() records
 * the fragment, and build() returns a FragmentCImpl over those two parents. FragmentCImpl is the
 * object Hilt casts to each of 56 fragment injector types and to FragmentEntryPoint. Its only
 * method forwards to the activity component that created its builder, so a fragment's view-model
 * factory inputs are exactly that component's and no state is kept at fragment level.
 */
package com.zalvara.connect.apac

import com.zalvara.connect.presentation.Splash.SplashFragment_GeneratedInjector
import com.zalvara.connect.presentation.Splash.country.SelectCountryFragment_GeneratedInjector
import com.zalvara.connect.presentation.base.error.ResultFragment_GeneratedInjector
import com.zalvara.connect.presentation.competition.CompetitionAndTeamFragment_GeneratedInjector
import com.zalvara.connect.presentation.competition.subFragments.CompetitionAndTeamRelatedFragment_GeneratedInjector
import com.zalvara.connect.presentation.competition.subFragments.CompetitionAndTeamTvGuideFragment_GeneratedInjector
import com.zalvara.connect.presentation.competition.subFragments.TeamsFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.account.AccountFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.account.about.AboutFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.account.changePassword.ChangePasswordFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.account.communications.CommunicationFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.account.communications.communicationLanguage.CommunicationLanguageFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.account.country.AccountCountrySelectionFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.account.deleteAccount.DeleteAccount_GeneratedInjector
import com.zalvara.connect.presentation.core.account.deleteAccount.deleteResult.DeleteAccountResult_GeneratedInjector
import com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.account.language.SelectLanguageFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.account.profile.updateUser.UpdateUserInfoFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.account.profile.verifyPhone.UpdateVerifyPhoneFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.account.social.LinkSocialAccount_GeneratedInjector
import com.zalvara.connect.presentation.core.account.tvLogin.TvLoginFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.favorites.FavoritesFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.favorites.main.FavoritesFragment_GeneratedInjector as FavoritesTabFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.favorites.manage.ManageFavoritesFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.favorites.selection.SelectFavoritesFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.favorites.search.SearchFavoritesFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.home.HomeFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.home.deeplink.RedirectDeeplinkFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.home.rails.RailsFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.search.SearchFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.search.SearchTabsFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.tv_guide.TvGuideFragment_GeneratedInjector
import com.zalvara.connect.presentation.core.tv_guide.TvGuideProgramsFragment_GeneratedInjector
import com.zalvara.connect.presentation.disaster.fragment.DisasterChannelFragment_GeneratedInjector
import com.zalvara.connect.presentation.disaster.fragment.DisasterMessageFragment_GeneratedInjector
import com.zalvara.connect.presentation.login.login.LoginEmailFragment_GeneratedInjector
import com.zalvara.connect.presentation.login.loginargs.LoginFragment_GeneratedInjector
import com.zalvara.connect.presentation.login.signup.fragments.CreatePasswordFragment_GeneratedInjector
import com.zalvara.connect.presentation.login.signup.fragments.SignUpAccountName_GeneratedInjector
import com.zalvara.connect.presentation.login.signup.fragments.SignUpCompleteWithSubsFragment_GeneratedInjector
import com.zalvara.connect.presentation.login.signup.fragments.SignUpEmailFragment_GeneratedInjector
import com.zalvara.connect.presentation.login.signup.fragments.SignUpMethodsFragment_GeneratedInjector
import com.zalvara.connect.presentation.login.signup.fragments.SignUpPhoneFragment_GeneratedInjector
import com.zalvara.connect.presentation.login.signup.fragments.VerifyEmailFragment_GeneratedInjector
import com.zalvara.connect.presentation.login.signup.fragments.VerifyPhoneFragment_GeneratedInjector
import com.zalvara.connect.presentation.player.base.eventPage.fragment.LineUpFragment_GeneratedInjector
import com.zalvara.connect.presentation.player.base.eventPage.fragment.RelatedFragment_GeneratedInjector
import com.zalvara.connect.presentation.player.base.eventPage.fragment.StatsFragment_GeneratedInjector
import com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline.TimelineFragment_GeneratedInjector
import com.zalvara.connect.presentation.subscription.packages.SelectAPlanFragment_GeneratedInjector
import com.zalvara.connect.presentation.subscription.subs.CurrentSubscriptionFragment_GeneratedInjector
import com.zalvara.connect.presentation.subscription.subs.SubscriptionDetailFragment_GeneratedInjector
import com.zalvara.connect.presentation.subscription.subs.SubscriptionHistoryFragment_GeneratedInjector
import com.zalvara.connect.presentation.subscription.voucher.VoucherCodeFragment_GeneratedInjector
import com.zalvara.connect.presentation.webview.WebViewFragment_GeneratedInjector

import androidx.fragment.app.Fragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint
import dagger.hilt.internal.GeneratedComponent

/**
 * Builds the fragment component for the fragment Hilt hands over.
 */
class `DaggerBeinApplication_HiltComponents_SingletonC$FragmentCBuilder`(
  @JvmField val singletonCImpl: `DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl`,
  @JvmField val activityCImpl: `DaggerBeinApplication_HiltComponents_SingletonC$ActivityCImpl`
) : FragmentComponentBuilder {
  /**
   * Null until fragment() runs. The setter replaces any earlier value, so only the last fragment
   * passed is held. The builder never clears it after build(), so a builder used again still holds
   * the previous fragment.
   */
  var fragment: Fragment? = null

  /**
   * apply assigns and returns this builder, allowing fragment(f).build() in one chain; the result
   * is typed as the FragmentComponentBuilder interface. The parameter is non-null in Kotlin, so a
   * null handed over from Java code fails at the call instead of being stored.
   */
  override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply { this.fragment = fragment }

  /**
   * Creates a new FragmentCImpl on every call, passing only the two parents taken at construction;
   * nothing from the builder's own field is copied in. For example, calling build() twice on one
   * builder gives two components that share the singleton and activity components. They still
   * answer getHiltInternalFactoryFactory() with separate objects, because each forwards to that
   * shared activity component, which builds a new one per call.
   */
  override fun build(): FragmentComponent =
      `DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl`(singletonCImpl, activityCImpl)
}

/**
 * Holds only the singleton and activity components, with no direct reference to the
 * activity-retained component; anything from that level has to come through activityCImpl. Two
 * interfaces share the simple name FavoritesFragment_GeneratedInjector: one from core.favorites
 * and one from core.favorites.main. The import alias FavoritesTabFragment_GeneratedInjector lets
 * both appear here without a name clash. Casting this component to a fragment injector type that
 * is not in this list throws ClassCastException, so each fragment class needs its import and its
 * entry here.
 */
class `DaggerBeinApplication_HiltComponents_SingletonC$FragmentCImpl`(
  @JvmField val singletonCImpl: `DaggerBeinApplication_HiltComponents_SingletonC$SingletonCImpl`,
  @JvmField val activityCImpl: `DaggerBeinApplication_HiltComponents_SingletonC$ActivityCImpl`
) : SplashFragment_GeneratedInjector,
    SelectCountryFragment_GeneratedInjector,
    ResultFragment_GeneratedInjector,
    CompetitionAndTeamFragment_GeneratedInjector,
    CompetitionAndTeamRelatedFragment_GeneratedInjector,
    CompetitionAndTeamTvGuideFragment_GeneratedInjector,
    TeamsFragment_GeneratedInjector,
    AccountFragment_GeneratedInjector,
    AboutFragment_GeneratedInjector,
    ChangePasswordFragment_GeneratedInjector,
    CommunicationFragment_GeneratedInjector,
    CommunicationLanguageFragment_GeneratedInjector,
    AccountCountrySelectionFragment_GeneratedInjector,
    DeleteAccount_GeneratedInjector,
    DeleteAccountResult_GeneratedInjector,
    ForgotPasswordFragment_GeneratedInjector,
    SelectLanguageFragment_GeneratedInjector,
    EditProfileFragment_GeneratedInjector,
    UpdateUserInfoFragment_GeneratedInjector,
    UpdateVerifyPhoneFragment_GeneratedInjector,
    LinkSocialAccount_GeneratedInjector,
    TvLoginFragment_GeneratedInjector,
    FavoritesFragment_GeneratedInjector,
    FavoritesTabFragment_GeneratedInjector,
    ManageFavoritesFragment_GeneratedInjector,
    SelectFavoritesFragment_GeneratedInjector,
    SearchFavoritesFragment_GeneratedInjector,
    HomeFragment_GeneratedInjector,
    RedirectDeeplinkFragment_GeneratedInjector,
    RailsFragment_GeneratedInjector,
    SearchFragment_GeneratedInjector,
    SearchTabsFragment_GeneratedInjector,
    TvGuideFragment_GeneratedInjector,
    TvGuideProgramsFragment_GeneratedInjector,
    DisasterChannelFragment_GeneratedInjector,
    DisasterMessageFragment_GeneratedInjector,
    LoginEmailFragment_GeneratedInjector,
    LoginFragment_GeneratedInjector,
    CreatePasswordFragment_GeneratedInjector,
    SignUpAccountName_GeneratedInjector,
    SignUpCompleteWithSubsFragment_GeneratedInjector,
    SignUpEmailFragment_GeneratedInjector,
    SignUpMethodsFragment_GeneratedInjector,
    SignUpPhoneFragment_GeneratedInjector,
    VerifyEmailFragment_GeneratedInjector,
    VerifyPhoneFragment_GeneratedInjector,
    LineUpFragment_GeneratedInjector,
    RelatedFragment_GeneratedInjector,
    StatsFragment_GeneratedInjector,
    TimelineFragment_GeneratedInjector,
    SelectAPlanFragment_GeneratedInjector,
    CurrentSubscriptionFragment_GeneratedInjector,
    SubscriptionDetailFragment_GeneratedInjector,
    SubscriptionHistoryFragment_GeneratedInjector,
    VoucherCodeFragment_GeneratedInjector,
    WebViewFragment_GeneratedInjector,
    FragmentEntryPoint,
    FragmentComponent,
    GeneratedComponent {
  // Fragments share their activity's view-model factory inputs.
  override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
      activityCImpl.getHiltInternalFactoryFactory()
}
