/*
 * Bundles a reference to the application component and to a HiltApplicationComponent into one
 * object that can stand in for many interface types at once. Fragments obtain it through their
 * component manager and cast it to whichever interface they need. HiltFavoritesFragment, for one,
 * casts it to FavoritesFragmentInjector and then back to this class to reach applicationComponent.
 * Both references are fixed at construction and shared by every caller.
 */
package app.di;

import app.account.ui.AccountInjector;
import app.competition.handlers.CompetitionDetailInjector;
import app.favorites.manage.SearchFieldController;
import app.favorites.selection.CompletedExceptionally;
import app.signup.AdBreakLogMessage;
import app.signup.Disposable;
import app.signup.SignUpCompleteInjector;
import app.signup.SignUpResultInjector;
import app.signup.SignUpStepInjector;
import app.subscription.CoroutineContextElementBase;
import app.subscription.SubscriptionListInjector;
import app.tvguide.ui.UndispatchedCoroutineUtils;

/**
 * The class is final and declares no methods of its own, so every listed interface must be
 * satisfiable without any and serves only as a type to cast to. Adding an interface that declares
 * an abstract method would stop this class from compiling until that method is written here.
 */
public final class ActivityComponentImpl implements app.screens.ScreenFragmentInjector, app.dialogs.DialogInjector,
        app.sheets.SheetInjector, app.tabs.TabInjector, app.competition.handlers.HandlerInjector,
        app.competition.handlers.CompetitionInjector, CompetitionDetailInjector, AccountInjector,
        app.overlays.OverlayInjector, app.changepassword.navigation.ChangePasswordInjector, app.lists.ListInjector,
        app.details.DetailInjector, app.account.base.AccountBaseInjector, app.settings.SettingsInjector,
        app.deleteaccount.DeleteAccountInjector, app.navigation.NavigationInjector, app.pages.PageInjector,
        app.profile.actions.ProfileInjector, app.base.BaseFragmentInjector, app.verifyphone.nav.VerifyPhoneInjector,
        app.account.callbacks.AccountCallbacksInjector, app.content.ContentInjector,
        favorites.FavoritesFragmentInjector, SearchFieldController, app.ui.hilt.HiltFragmentInjector,
        app.base.fragments.BaseFragmentsInjector, app.favorites.selection.SelectionInjector,
        app.favorites.selection.SelectionListInjector, CompletedExceptionally, app.cards.CardInjector,
        app.navigation.args.ArgsInjector, app.player.PlayerInjector, app.events.EventInjector,
        app.events.EventListInjector, app.tvguide.ui.TvGuideInjector, UndispatchedCoroutineUtils, app.ui.UiInjector,
        app.ui.UiDialogInjector, app.results.ResultInjector, app.search.SearchInjector, app.signup.SignUpInjector,
        app.signup.SignUpFormInjector, SignUpStepInjector, AdBreakLogMessage, SignUpCompleteInjector, Disposable,
        SignUpResultInjector, app.packages.PackageInjector, app.packages.PackageListInjector,
        app.packages.PlanInjector, app.vouchers.VoucherInjector, app.webpages.WebPageInjector,
        app.subscription.SubscriptionInjector, SubscriptionListInjector, CoroutineContextElementBase,
        app.ui.watchers.WatcherInjector, app.language.LanguageInjector, app.viewmodel.FragmentFactoryEntryPoint,
        components.GeneratedComponent {

    // Read directly by injecting fragments, for example to fetch dialogHelper; final, so it cannot
    // be swapped after construction.
    public final AppComponent applicationComponent;
    // Despite its name, holds a HiltApplicationComponent, which is what the constructor receives.
    public final HiltApplicationComponent activityRetainedComponent;

    public ActivityComponentImpl(
            AppComponent appModuleParam,
            HiltApplicationComponent activityRetainedComponentImplParam) {
        this.applicationComponent = appModuleParam;
        this.activityRetainedComponent = activityRetainedComponentImplParam;
    }
}
