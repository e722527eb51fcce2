package app.base.fragments

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.account.SettingsAdapter
import app.binding.AccountBinding
import app.callbacks.PlanAdapter
import app.coroutines.ThreadContextFolder
import app.coroutines2.AdCompletionLogMessage
import R.CallbackDispatcher
import app.eventview.EventViewHolder
import app.favorites.selection.CompetitionFavoritesFragment
import app.favorites.selection.TeamFavoritesFragment
import app.headers.CoroutineContextElementBase
import app.player.PlayerNavigator
import app.serialization.ObjectOrContextualSerializer
import app.serialization3.FieldPair
import app.serialization3.FieldPairImpl
import app.text.GeneralUtils
import app.xml.dom.DomTreeWriter
import app.xml.serialization.ElementTypeCheck
import body.EncodedChannelContent
import com.zalvara.connect.extensions.hideKeyboard
import com.zalvara.connect.luigiPlayer.player.PlayerActivity
import com.zalvara.connect.luigiPlayer.player.controls.PlayerControlsView
import com.zalvara.connect.presentation.Splash.SplashFragment
import com.zalvara.connect.presentation.core.account.about.AboutFragment
import com.zalvara.connect.presentation.core.account.deleteAccount.DeleteAccount
import com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordFragment
import com.zalvara.connect.presentation.core.favorites.FavoritesViewModel
import com.zalvara.connect.presentation.core.favorites.search.SearchFavoritesFragment
import com.zalvara.connect.presentation.core.home.rails.RailsFragment
import com.zalvara.connect.presentation.core.search.SearchFragment
import com.zalvara.connect.presentation.core.search.SearchViewModel
import com.zalvara.connect.presentation.core.tv_guide.TvGuideProgramsFragment
import com.zalvara.connect.presentation.core.tv_guide.TvGuideViewModel
import com.zalvara.connect.presentation.player.base.eventPage.view.EventView
import com.zalvara.connect.presentation.player.base.options.PlayerLoginView
import com.zalvara.connect.presentation.player.base.options.PlayerSubscribeView
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet
import io.ktor.utils.io.k_2
import serial.descriptor.ClassContextDescriptor
import serial.descriptor.GeneratedDescriptor
import serial.descriptor.ObjectKind
import serial.descriptor.OpenPolymorphicKind
import serial.descriptor.Preconditions
import serial.internal.DescriptorUtils

/**
 * Runs one of several unrelated actions chosen by kind. The target is cast without a check, so the
 * wrong target for a kind throws ClassCastException.
 */
class ThunkInvoker(
    private val target: Any?,
    private val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        // Kinds 0, 2 and 3 scope FavoritesViewModel to the activity, so the search, competition
        // and team fragments share one instance.
        0 -> ViewModelProvider((target as SearchFavoritesFragment).requireActivity()).get(
            FavoritesViewModel::class.java
        )
        1 -> {
            (target as PlanAdapter).voucherListener?.invoke()
            Unit
        }
        2 -> ViewModelProvider((target as CompetitionFavoritesFragment).requireActivity()).get(
            FavoritesViewModel::class.java
        )
        3 -> ViewModelProvider((target as TeamFavoritesFragment).requireActivity()).get(
            FavoritesViewModel::class.java
        )
        4 -> {
            val fragment = target as RailsFragment
            // findNavController throws IllegalStateException when the fragment has no
            // NavController. In that case the player view is detached instead of popping.
            try {
                fragment.findNavController().popBackStack()
            } catch (e: IllegalStateException) {
                fragment.playerView?.detach(fragment)
            }
            Unit
        }
        5 -> {
            val sheet = target as BeinBottomSheet

            // The close listener always runs. The sheet is hidden here only when animateOnLayout
            // is set.
            sheet.closeOptionsListener?.invoke()
            if (sheet.animateOnLayout) {
                sheet.setVisibility(View.GONE)
            }
            Unit
        }
        6 -> {
            (target as AdCompletionLogMessage).dispatch()
            Unit
        }
        7 -> (target as io.ktor.client.plugins.internal.a_2).a()
        8 -> {
            (target as PlayerActivity).finish()
            Unit
        }
        9 -> ViewModelProvider((target as SearchFragment).requireActivity()).get(SearchViewModel::class.java)
        10 -> target as k_2
        11 -> {
            PlayerControlsView.hideControls(target as PlayerControlsView)
            Unit
        }
        12 -> ViewModelProvider((target as TvGuideProgramsFragment).requireActivity()).get(
            TvGuideViewModel::class.java
        )
        13 -> {
            (target as SplashFragment).requireActivity().finish()
            Unit
        }
        14 -> {
            val encodedContent = target as EncodedChannelContent
            // The original headers pass through the filter first, then Content-Encoding is
            // appended with the encoder's name.
            CoroutineContextElementBase().also { builder ->
                PlayerNavigator.appendFiltered(builder, encodedContent.original.headers, ThreadContextFolder(4))
                builder.append("Content-Encoding", encodedContent.encoder.name)
            }.build()
        }
        15 -> {
            val mediaContent = target as io.ktor.http.content.a_2
            CoroutineContextElementBase().also { builder ->
                PlayerNavigator.appendFiltered(builder, mediaContent.a.headers, ThreadContextFolder(5))
                builder.append("Content-Encoding", mediaContent.b.name)
            }.build()
        }
        16 -> {
            val serializer = target as S6.e_2
            // Builds an open polymorphic descriptor with no type parameters, then wraps it with
            // serializer.a as context.
            val descriptor = Preconditions.buildDescriptor(
                "kotlinx.serialization.Polymorphic", OpenPolymorphicKind, emptyArray<U6.h_2>(),
                CallbackDispatcher(serializer, 8)
            )
            ClassContextDescriptor(descriptor, serializer.a)
        }
        17 -> {
            val descriptor = target as GeneratedDescriptor
            DescriptorUtils.computeFor(descriptor, descriptor.parameters)
        }
        // Describes kotlin.Unit as an object kind with no type parameters.
        18 -> Preconditions.buildDescriptor(
            "kotlin.Unit", ObjectKind, emptyArray<U6.h_2>(),
            CallbackDispatcher(target as ObjectOrContextualSerializer, 13)
        )
        19 -> {
            (target as AccountBinding).run {
                etPassword.hideKeyboard()
            }
            Unit
        }
        20 -> {
            (target as AboutFragment).findNavController().popBackStack()
            Unit
        }
        21 -> {
            (target as SettingsAdapter).listener?.invoke()
            Unit
        }
        // With depth 2 the message ends "(depth:2)".
        22 -> GeneralUtils.appendIntChar(StringBuilder("Closing a dom writer but not all elements were closed (depth:"), (target as DomTreeWriter).depth, ')')
        23 -> {
            (target as DeleteAccount).findNavController().popBackStack()
            Unit
        }
        24 -> EventViewHolder(target as EventView)
        25 -> {
            (target as ForgotPasswordFragment).findNavController().popBackStack()
            Unit
        }
        26 -> {
            // The message reads "<actual> != <expected type name>".
            val check = target as ElementTypeCheck
            "${((check.actual as FieldPair) as FieldPairImpl).describe()} != ${check.expected.type.name}"
        }
        27 -> (target as PlayerLoginView).run {
            // playerView must be non-null here or this throws. The order is close options, reset
            // the overlay, show controls, then reload the same content. Kind 28 repeats the same
            // steps.
            playerView!!.closeOptions()
            val player = playerView!!
            player.resetOverlay()
            player.showControls()
            player.reload(content)
            Unit
        }
        28 -> (target as PlayerSubscribeView).run {
            playerView!!.closeOptions()
            val player = playerView!!
            player.resetOverlay()
            player.showControls()
            player.reload(content)
            Unit
        }
        else -> Preconditions.fromPair(target as FieldPair)
    }
}
