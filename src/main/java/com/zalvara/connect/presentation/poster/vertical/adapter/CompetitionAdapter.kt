/*
 * Binds a RecyclerView list in one of three modes fixed by classId: competition posters, line-up
 * players, or season standings. createView and bindView branch on the same classId, so a holder
 * built in one branch is cast back to its matching type in the other. The items from mDiffer must
 * therefore be of that mode's type. The public isLastItem field is rewritten on every bind and
 * click, and onClick receives it together with the tapped CategoryUiItem.
 */
package com.zalvara.connect.presentation.poster.vertical.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.extensions.loadImageFromRaw
import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.mappers.FormationType
import com.zalvara.connect.domain.models.sportbilly.standings.SportBillyStandingItem
import com.zalvara.connect.domain.uiModel.event.lineup.LineUpUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.base.BaseAdapter
import com.zalvara.connect.presentation.databinding.ItemLineUpBinding
import com.zalvara.connect.presentation.databinding.ItemThisSeasonBinding
import com.zalvara.connect.presentation.player.base.eventPage.adapter.LineUpStartViewHolder
import com.zalvara.connect.presentation.player.base.eventPage.adapter.thisSeason.ThisSeasonViewHolder
import com.zalvara.connect.presentation.poster.vertical.CompetitionPosterView
import app.poster.CompetitionPosterViewHolder

// classId selects the item kind: 0 = competition posters, 1 = line-up players, otherwise season standings
class CompetitionAdapter(diffCallBack: DiffUtil.ItemCallback<Any>,private val classId:Int) :
    BaseAdapter(diffCallBack) {

    /**
     * Shared by all rows, so it holds the result for whichever position was bound or clicked most
     * recently rather than a per-row value.
     */
    var isLastItem = false
    /**
     * Receives whether the clicked poster is the final item, plus the item itself; while null,
     * clicks do nothing.
     */
    var onClick: ((Boolean, CategoryUiItem) -> Unit)? = null

    /**
     * Holds only the most recently inflated binding; each created holder keeps its own.
     */
    private lateinit var itemLineUpBinding: ItemLineUpBinding

    private lateinit var itemThisSeasonBinding: ItemThisSeasonBinding


    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        when (classId) {
            0 -> {
                // True only for the final index, e.g. with six items only position 5 sets it.
                isLastItem = position == mDiffer.currentList.size - 1
                val competitionPosterView =
                    if (holder is CompetitionPosterViewHolder) holder else null
                val competitionItem: CategoryUiItem? =
                    mDiffer.currentList[position] as CategoryUiItem?
                competitionPosterView?.poster?.categoryItem = competitionItem
                // Set to true on the last poster and to false on every other one, so a recycled
                // view never keeps an earlier true.
                competitionPosterView?.poster?.seeAll = isLastItem
                holder.itemView.setOnClickListener {
                    // Recomputed at click time because later binds overwrite the shared field and
                    // the list may have changed size since binding.
                    isLastItem = position == mDiffer.currentList.size - 1
                    onClick?.invoke(
                        isLastItem,
                        competitionItem!!
                    )
                }
            }
            1 -> {
                isLastItem = position == mDiffer.currentList.size - 1
                val lineUpAdapter = holder as LineUpStartViewHolder
                val lineUpUi = (mDiffer.currentList[position] as LineUpUi)

                with(lineUpAdapter.binding) {
                    (btvPlayerName as TextView).text = lineUpUi.player?.name
                    (btvNumber as TextView).text = lineUpUi.no
                    // A status of "Start" shows mission, and any other status shows subMission.
                    if (lineUpUi.status == "Start") {
                        (btvPlayerRole as TextView).text = lineUpUi.mission
                    } else {
                        (btvPlayerRole as TextView).text = lineUpUi.subMission
                    }
                    // The header and full-width divider appear only at index 11; the else branch
                    // hides them again on recycled views.
                    if (position == 11) {
                        btvHeader.makeMeVisible()
                        beinLineUpDividerMatchParent.makeMeVisible()
                    } else {
                        btvHeader.makeMeGone()
                        beinLineUpDividerMatchParent.makeMeGone()
                    }
                    if (lineUpUi.makeDivider) {
                        // The short divider shows only when the item asks for one and the row is
                        // neither the last one nor index 10.
                        if (isLastItem != true && position != 10) {
                            beinLineUpDivider.makeMeVisible()
                        } else {
                            beinLineUpDivider.makeMeGone()
                        }
                    } else {
                        beinLineUpDivider.makeMeGone()
                    }
                    // Both goalkeeper codes get the goalkeeper uniform and a white number, and all
                    // others get the default uniform and a black number. Each branch sets the
                    // colour so a recycled view does not keep the old one.
                    if (lineUpUi.formattionType == FormationType.GOALKEEPER_START.code || lineUpUi.formattionType == FormationType.GOALKEEPER_SUB.code) {
                        (ivUniform as ImageView).loadImageFromRaw(R.drawable.ic_line_up_uniform_goalkeeper)
                        (btvNumber as TextView).setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.white
                            )
                        )
                    } else {
                        (ivUniform as ImageView).loadImageFromRaw(R.drawable.ic_line_up_uniform)
                        (btvNumber as TextView).setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.black
                            )
                        )
                    }
                }

            }
            else -> {
                isLastItem = position == mDiffer.currentList.size - 1
                val holderItem = (holder as ThisSeasonViewHolder)
                // The standings holder receives the item and whether it is the last one.
                holderItem.bind(
                    mDiffer.currentList[position] as SportBillyStandingItem,
                    isLastItem
                )
            }
        }
    }

    override fun createView(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        pos: Int
    ): RecyclerView.ViewHolder {
        when (classId) {
            0 -> {
                // Poster holders come from a new CompetitionPosterView built with no attribute
                // set.
                return CompetitionPosterView(parent.context, null).viewHolder
            }
            1 -> {
                itemLineUpBinding = inflater.inflate(
                    R.layout.item_line_up,
                    parent,
                    false
                ).let(
                    ItemLineUpBinding::bindLineUp
                )
                return LineUpStartViewHolder(itemLineUpBinding)
            }
            else -> {
                itemThisSeasonBinding =inflater.inflate(
                    R.layout.item_this_season,
                    parent,
                    false
                ).let(ItemThisSeasonBinding::bind)
                return ThisSeasonViewHolder(itemThisSeasonBinding)
            }
        }
    }

    /**
     * Every branch returns the position, so ids follow the position, not the item's identity.
     */
    override fun getItemId(position: Int): Long {
        when (classId) {
            0 -> return position.toLong()
            1 -> return position.toLong()
            else -> return position.toLong()
        }
    }
}
