package R

import account.about.AboutAdapter
import account.about.AboutModel
import account.about.ServerAdapter
import account.about.ServerModel
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.epg.ClickHandler
import com.zalvara.connect.R
import com.zalvara.connect.domain.models.account.SettingSubmenu
import com.zalvara.connect.domain.models.disaster.data.DisasterChannelWithEpgUi
import com.zalvara.connect.domain.models.init.AvailableCountry
import com.zalvara.connect.domain.models.loginargs.Partner
import com.zalvara.connect.domain.models.loginargs.SocialMedia
import com.zalvara.connect.domain.models.sportbilly.SportBillyGetMatchModel
import com.zalvara.connect.domain.request.EmptyRequest
import com.zalvara.connect.domain.uiModel.content.teams.TeamsUiItem
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.makeMeClickable
import com.zalvara.connect.extensions.makeMeFocusable
import com.zalvara.connect.extensions.openAppNotificationSettings
import com.zalvara.connect.luigiPlayer.player.PlayerActivity
import com.zalvara.connect.presentation.Splash.country.SelectCountryFragment
import com.zalvara.connect.presentation.competition.subFragments.TeamsFragment
import com.zalvara.connect.presentation.core.account.AccountFragment
import com.zalvara.connect.presentation.core.account.about.AboutFragment
import com.zalvara.connect.presentation.core.account.about.AboutHeaderEnum
import com.zalvara.connect.presentation.core.account.communications.CommunicationFragment
import com.zalvara.connect.presentation.core.account.communications.adapter.CommunicationAdapter
import com.zalvara.connect.presentation.disaster.fragment.DisasterChannelFragment
import com.zalvara.connect.presentation.disaster.fragment.DisasterMessageFragment
import com.zalvara.connect.presentation.player.base.EventContentsView
import com.zalvara.connect.presentation.player.disaster.DisasterVideoData
import com.zalvara.connect.luigiPlayer.player.drm.DrmScheme
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom
import app.communication.CommunicationModel
import com.zalvara.connect.presentation.core.account.communications.adapter.CommunicationType
import app.proxy.StringUtils
import com.zalvara.connect.presentation.poster.vertical.adapter.OnAirAdapter
import com.zalvara.connect.presentation.Splash.country.SelectCountryAdapter
import navigation.util.navigateToAction
import navigation.util.navigateToDirections
import player.PlayerNavigator
import app.account.adapter.SocialMediaAdapter
import app.account.SubmenuAdapter
import app.account.SubmenuClickHandler

/**
 * One Function1 whose behaviour is picked by kind. target and arg are cast inside each branch, so
 * a kind paired with the wrong target or arg type throws ClassCastException only when invoked.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Callback branches return Unit. Kinds 4 and 24 return a value that callers may rely on.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            (target as CountryAdapter).onCountrySelected?.invoke(arg as AvailableCountry)
            Unit
        }
        1 -> {
            (target as SelectCountryFragment).apply {
                // A missing geoLocationId is stored as an empty code, never null.
                code = (arg as AvailableCountry).GeoLocationId.orEmpty()
                // With no binding, the card styling is skipped, but countryCode has already been
                // stored.
                binding?.let {
                    it.cardContainer.card.apply {
                        makeMeClickable()
                        makeMeFocusable()
                        backgroundTintList =
                            requireContext().getColorStateList(com.zalvara.connect.R.color.colorLightBlack)
                    }
                }
            }
            Unit
        }
        2 -> {
            ((target as OnAirAdapter).onReminderClick as? (DisasterChannelWithEpgUi) -> Unit)?.invoke(arg as DisasterChannelWithEpgUi)
            Unit
        }
        3 -> {
            (target as SelectCountryAdapter).onClick?.invoke(arg as AvailableCountry)
            Unit
        }
        // Returns a Boolean that is true when both items share a reminderID. Two null ids also
        // compare equal.
        4 -> (arg as EpgUi).reminderID == (target as EpgUi).reminderID
        5 -> {
            (target as DisasterChannelFragment).apply {
                PlayerActivity.REQUEST_NONE
                val context = requireContext()
                PlayerNavigator.openPlayer(
                    context, DisasterVideoData().apply {
                        // A missing cdnLink opens the player with an empty url rather than null.
                        url = (arg as DisasterChannelWithEpgUi).cdnItem.CdnLink.orEmpty()
                        // the fallback CDN link carries no licence: a clear stream
                        drmScheme = DrmScheme.Nil
                    }
                )
            }
            Unit
        }

        6 -> {
            (target as DisasterMessageFragment).apply {
                DisasterMessageFragment.INIT_KEY
                // A null code is stored as an empty string.
                countryCode = (arg as AvailableCountry).Code.orEmpty()
            }
            Unit
        }

        10 -> {
            (target as TeamsFragment).apply {
                (arg as TeamsUiItem).let { item ->
                    findNavController().navigateToDirections(
                        StringUtils.buildDirections(
                            teamId = item.id,
                            openFrom = CompetitionAndTeamFragmentOpenFrom.TEAM
                        )
                    )
                }
            }
            Unit
        }

        11 -> {
            (target as OnAirAdapter).apply {
                (arg as Partner).let {
                    (onReminderClick as? (Partner) -> Unit)?.invoke(it)
                }
            }
            Unit
        }
        12 -> {
            (target as OnAirAdapter).apply {
                (onReminderClick as? (SocialMedia) -> Unit)?.invoke(arg as SocialMedia)
            }
            Unit
        }

        16 -> {
            (target as AccountFragment).apply {
                (arg as Boolean).let {
                    // Only true triggers the request; false does nothing.
                    if (it) {
                        viewModel.getAccount(EmptyRequest())
                    }
                }
            }
            Unit
        }

        17 -> {
            (target as AboutFragment).apply {
                // Only the REGION header navigates. Every other title is ignored.
                when (viewModel.getAboutHeaderEnum((arg as AboutModel).title)) {
                    AboutHeaderEnum.REGION -> {
                        findNavController().navigateToAction(R.id.action_aboutFragment_to_selectCountryFragment)
                    }
                    else -> {}
                }
            }
            Unit
        }
        18 -> {
            (target as SocialMediaAdapter).apply {
                onSocialMediaClick?.invoke(arg as SocialMedia)
            }
            Unit
        }

        19 -> {
            (target as AboutAdapter).clickAction?.invoke((arg as AboutModel))
            Unit
        }
        20 -> {
            (target as ServerAdapter).apply {
                (arg as ServerModel).let { aboutNavigator?.invoke(it) }
            }
            Unit
        }

        22 -> {
            (target as SubmenuAdapter).onItemClick?.invoke(arg as SettingSubmenu)
            Unit
        }
        23 -> {
            (target as SubmenuClickHandler).invoke(arg as SettingSubmenu)
            Unit
        }
        // Returns whatever bindMatch returns.
        24 -> (target as EventContentsView).bindMatch(arg as SportBillyGetMatchModel)
        26 -> {
            (target as CommunicationFragment).apply {
                when ((arg as CommunicationModel).type) {
                    CommunicationType.MOBILE -> requireContext().openAppNotificationSettings()
                    CommunicationType.MAIL -> findNavController().navigateToDirections(ActionOnlyNavDirections(R.id.action_communicationFragment_to_editMailFragment))
                    // PASSWORD items, and the other kinds, do nothing when clicked.
                    CommunicationType.PASSWORD -> {}
                    else -> {}
                }
            }
            Unit
        }

        27 -> {
            (target as CommunicationAdapter).callbackDispatcher?.invoke(arg as CommunicationModel)
            Unit
        }
        28 -> {
            (target as ClickHandler).invoke(arg as CategoryUiItem)
            Unit
        }
        // Kinds 7-9, 13-15, 21, 25 and the old fallback were kotlinx-serialization and xmlutil
        // internals merged in by R8 (descriptor builders, element names); the libraries do that work.
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
