/*
 * Handles view clicks by an integer code. Code 0 reports a filter selection and restyles its
 * label, and code 1 plays or sets a reminder for a guide programme. Code 4 forwards a message only
 * when several languages exist, and any other code switches the player's track sheet. Each slot is
 * cast to the type its code expects, so a mismatched pairing throws ClassCastException at click
 * time.
 */
package app.navigation.rails

import android.view.View
import callbacks.CallbackDispatcher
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

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val data = second as FilterItemUi
                val holder = third as FilterViewHolder
                (first as CallbackDispatcher).invoke(data)
                // A null isSelected counts as unselected and gets the medium weight.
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
                // added.
                if (time.isAfter(data.epg?.startTime.convertDateTo())) {
                    // A null epg makes both branches do nothing.
                    data.epg?.let { onPlayClick.invoke(it) }
                } else{
                    data.epg?.let { onReminderAddListener.invoke(it) }
                }
            }

            4 -> {
                // The init data comes through a mutable reference, so its current element is read
                // at click time rather than when the listener was built.
                val initUiData = first as Ref.ObjectRef<*>
                val dataToHandler = third as CommunicationModel
                // A missing country or language list counts as 0. With one language the limit is 1
                // and the click does nothing; with two the handler runs.
                val limit = (initUiData.element as InitUi?)?.CurrentCountry?.Languages?.size ?: 0
                if (limit > 1){
                    (second as (Any?) -> Any?).invoke(dataToHandler)
                }
            }

            // Any other type opens a track category in the player's track sheet.
            else -> (third as PlayerTrackSelectorView).setTrackType(first as PlayerTrackSelectorView.TrackType)

        }
    }
}
