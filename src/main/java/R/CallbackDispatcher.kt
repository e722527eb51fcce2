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
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom
import app.communication.CommunicationModel
import com.zalvara.connect.presentation.core.account.communications.adapter.CommunicationType
import app.proxy.StringUtils
import com.zalvara.connect.presentation.poster.vertical.adapter.OnAirAdapter
import com.zalvara.connect.presentation.Splash.country.SelectCountryAdapter
import login.PartnerLoginAdapter
import login.SocialMediaLoginAdapter
import namespace.NamespaceMap
import navigation.util.navigateToAction
import navigation.util.navigateToDirections
import player.PlayerNavigator
import app.account.adapter.SocialMediaAdapter
import app.account.SubmenuAdapter
import app.account.SubmenuClickHandler
import value.ValueProvider

/**
 * One Function1 whose behaviour is picked by kind. target and arg are cast inside each branch, so
 * a kind paired with the wrong target or arg type throws ClassCastException only when invoked.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Callback branches return Unit. Kinds 4, 9, 14, 21, 24, 25 and the fallback return a value
     * that callers may rely on.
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

        7 -> {
            val builder = arg as U6.a_2
            target as S6.a_2
            builder.b = emptyList()
            Unit
        }
        8 -> {
            val builder = arg as U6.a_2
            v.a_2.R(String.Companion)
            // Elements are added in order: "type" first, then "value". builder.b is copied from
            // the serializer last.
            U6.a_2.a(builder, "type", W6.s0_2.b, false, 12)
            val serializer = target as S6.e_2
            // For a serializer whose class is Foo, the element name becomes
            // "kotlinx.serialization.Polymorphic<Foo>".
            U6.a_2.a(
                builder,
                "value",
                U6.l_2.i(
                    "kotlinx.serialization.Polymorphic<${serializer.a.simpleName}>",
                    U6.m_2.b,
                    arrayOf<U6.h_2>()
                ),
                false,
                12
            )
            builder.b = serializer.b
            Unit
        }

        // arg is used as the same index into both f and g, giving "f[i]: g[i].h()".
        9 -> (target as U6.i_2).run { "${f[arg as Int]}: ${g[arg].h()}" }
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
            (target as PartnerLoginAdapter).apply {
                (arg as Partner).let {
                    loginResultHandler?.invoke(it)
                }
            }
            Unit
        }
        12 -> {
            (target as SocialMediaLoginAdapter).apply {
                loginResultHandler?.invoke(arg as SocialMedia)
            }
            Unit
        }

        13 -> {
            (arg as U6.a_2).b = (target as S6.a_2).c
            Unit
        }

        // Same "name: text" shape as kind 9, but reads e by index and g as a call.
        14 -> (target as W6.g0_2).run { "${e[arg as Int]}: ${g(arg).h()}" }
        15 -> {
            val builder = arg as U6.a_2
            (target as W6.t0_2).let {
                // Elements are added in a fixed order: first, second, third, each using its own
                // component's descriptor.
                U6.a_2.a(builder, "first", it.a.descriptor, false, 12)
                U6.a_2.a(builder, "second", it.b.descriptor, false, 12)
                U6.a_2.a(builder, "third", it.c.descriptor, false, 12)
            }
            Unit
        }

        16 -> {
            (target as AccountFragment).apply {
                (arg as Boolean).let {
                    // Only true triggers the request; false does nothing.
                    if (it) {
                        viewModel.execute(EmptyRequest())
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

        21 -> {
            // The cast fails unless arg is a List. The branch returns target cast to S6.c.
            arg as List<*>
            target as S6.c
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
        25 -> (target as NamespaceMap).getNamespaceAt(arg as Int)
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
            (target as CommunicationAdapter).clickListener?.invoke(arg as CommunicationModel)
            Unit
        }
        28 -> {
            (target as ClickHandler).invoke(arg as CategoryUiItem)
            Unit
        }
        else -> (target as ValueProvider).getValueAt(arg as Int)
    }
}
