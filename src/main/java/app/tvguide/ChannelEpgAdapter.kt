package app.tvguide

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTvguideProgramBinding
import app.tvguide.ui.TvGuideEpgCallback
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.presentation.utils.getDiffUtilCallBack
import epg.EpgClickListener
import epg.EpgLongClickListener
import epg.ProgramViewHolder

/**
 * The programs of one channel in the TV guide. A tap sets a reminder (onProgramClick) or, when
 * one is already set, removes it (onProgramLongClick); a long press shows the full program name
 * when it is cut off.
 */
class ChannelEpgAdapter(
    private val onProgramClick: TvGuideEpgCallback?,
    private val onProgramLongClick: TvGuideEpgCallback?,
) : BaseListAdapter<Any>(getDiffUtilCallBack()) {

    override fun createItemViewHolder(
        context: Context,
        parentView: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int,
    ): RecyclerView.ViewHolder = ProgramViewHolder(
        ItemTvguideProgramBinding.inflate(inflater, parentView, false),
        onProgramClick,
        onProgramLongClick
    )

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ProgramViewHolder
        val epg = currentList[position] as EpgUi
        holder.binding.txtProgramName.text = epg.title
        holder.binding.root.setOnClickListener(
            EpgClickListener(holder, epg, if (epg.isInReminder) 1 else 0)
        )
        holder.binding.root.setOnLongClickListener(EpgLongClickListener(holder, 0))
    }
}
