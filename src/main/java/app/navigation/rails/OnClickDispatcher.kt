package app.navigation.rails

import actions.ActionDispatcher
import android.view.View
import callbacks.CallbackDispatcher
import app.callbacks3.DispatchedCallback
import app.communication.CommunicationModel
import app.epg.EpgClickListener
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.content.tvGuide.EpgWithChannel
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.domain.uiModel.rails.FilterItemUi
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.getCurrentTime
import com.zalvara.connect.extensions.setCustomFont
import com.zalvara.connect.presentation.player.base.options.PlayerTrackSelectorView
import com.zalvara.connect.presentation.player.base.options.TrackOptionsAdapter
import com.braze.models.cards.Card
import com.braze.models.inappmessage.IInAppMessageImmersive
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.actions.UriAction
import com.braze.ui.contentcards.view.BaseContentCardView
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import kotlin.jvm.internal.Ref

/**
 * Shared click listener: [type] selects the action, the other values are what that action works on.
 */
class OnClickDispatcher(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val type: Int
) : View.OnClickListener {

    /**
     * The casts in each branch must match what the caller passed for that type. A mismatch throws
     * ClassCastException only when the view is clicked.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val data = second as FilterItemUi
                val holder = third as FilterViewHolder
                (first as CallbackDispatcher).invoke(data)
                // A null isSelected is treated as not selected and gets the medium font.
                if (data.isSelected == true){
                    holder.binding.btvFilter.setCustomFont(holder.itemView.context, R.font.font_primary_bold)
                }else{
                    holder.binding.btvFilter.setCustomFont(holder.itemView.context, R.font.font_primary_medium)
                }
            }

            1 -> {
                val data = first as EpgWithChannel
                val onReminderAddListener = second as EpgClickListener
                val onPlayClick = third as EpgClickListener
                val time = getCurrentTime()
                // A programme whose start time has passed is played. Otherwise a reminder is
                // added, and that path passes epg even when it is null.
                if (time.isAfter(data.epg?.startTime.convertDateTo())) {
                    data.epg?.let { onPlayClick.invoke(it) }
                } else{
                    onReminderAddListener.invoke(data.epg)
                }
            }

            2 -> {
                // Content-card clicks are handed to the Braze view's own handler.
                BaseContentCardView.a(first as BaseContentCardView<*>, second as Card, third as UriAction, view)
            }

            3 -> {
                DefaultInAppMessageViewWrapper.a(
                    first as DefaultInAppMessageViewWrapper,
                    second as MessageButton,
                    third as IInAppMessageImmersive,
                    view
                )
            }

            4 -> {
                val initUiData = first as Ref.ObjectRef<*>
                val dataToHandler = third as CommunicationModel
                // Missing init data or languages count as zero. The callback fires only when the
                // current country has at least two languages.
                val limit = (initUiData.element as InitUi?)?.currentCountry?.languages?.size ?: 0
                if (limit > 1){
                    (second as DispatchedCallback).invoke(dataToHandler)
                }
            }

            else -> {
                // Any type other than 0 to 4 is treated as a track selection.
                val trackType = first as PlayerTrackSelectorView.TrackType
                val adapter = second as TrackOptionsAdapter
                val playerTrackSelectorView = third as PlayerTrackSelectorView
                when (trackType) {
                    PlayerTrackSelectorView.TrackType.AUDIO -> {
                        // An empty audio list opens nothing. Other track types open the sheet even
                        // when empty.
                        if (adapter.items.isEmpty())
                            return
                    }

                    else -> {}
                }

                playerTrackSelectorView.binding.bottomSheet.show(ActionDispatcher(17, adapter, trackType))
            }
        }
    }
}
