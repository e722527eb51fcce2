/*
 * Fills line-up rows through the bindItem and createItemViewHolder hooks of BaseListAdapter.
 * createItemViewHolder inflates the row and wraps its views in an ItemLineUpBinding carried by a
 * LineUpViewHolder. bindItem writes name, number and role, toggles the header and dividers by
 * position, and picks the uniform image and number colour from the formation type. The list is
 * typed Any, but every item is cast to LineUpUi, so each item must be one or the cast throws.
 */
package ui.lineup

import activity.BaseListAdapter
import com.zalvara.connect.presentation.databinding.ItemLineUpBinding
import com.zalvara.connect.presentation.utils.custom_views.BeinDivider
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zalvara.connect.R
import com.zalvara.connect.domain.mappers.FormationType
import com.zalvara.connect.domain.uiModel.event.lineup.LineUpUi
import com.zalvara.connect.extensions.loadImageFromRaw
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible

class LineUpAdapter(callback: DiffUtil.ItemCallback<Any>) : BaseListAdapter<Any>(callback) {

    /**
     * Each createItemViewHolder call replaces this, so it holds only the newest row's binding.
     * Reading it before any row exists throws.
     */
    lateinit var itemLineUpBinding: ItemLineUpBinding

    /**
     * Each bindItem call writes this, and it reflects only the position bound last. With five
     * items, only position 4 sets it true.
     */
    var isLastPosition: Boolean = false

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        isLastPosition = position == currentList.size - 1
        with(holder as LineUpViewHolder) {
            currentList[position].let { item ->
                with(binding) {
                    (item as LineUpUi).apply {
                        // Only the exact status "Start" shows mission as the role, and any other
                        // status shows subMission. Both branches set name and number the same way,
                        // and a null player leaves the name empty.
                        if (status == "Start") {

                            (btvPlayerName as TextView).text = player?.name
                            (btvNumber as TextView).text = no
                            (btvPlayerRole as TextView).text = mission

                        } else {
                            (btvPlayerName as TextView).text = player?.name
                            (btvNumber as TextView).text = no
                            (btvPlayerRole as TextView).text = subMission

                        }
                        // The header and the full-width divider appear only at position 11. Every
                        // other position hides them, so a recycled row does not keep them.
                        if (position == 11) {
                            btvHeader.makeMeVisible()
                            beinLineUpDividerMatchParent.makeMeVisible()
                        } else {
                            btvHeader.makeMeGone()
                            beinLineUpDividerMatchParent.makeMeGone()
                        }

                        // Because makeDivider is compared with true, null counts as false. When it
                        // is true, the inset divider still stays hidden on the last row and at
                        // position 10, the row before the header.
                        if (makeDivider == true) {
                            if (isLastPosition || position==10) {
                                beinLineUpDivider.makeMeGone()
                            } else {
                                beinLineUpDivider.makeMeVisible()
                            }

                        } else {
                            beinLineUpDivider.makeMeGone()
                        }

                        // Either goalkeeper code gets oval_11 and yellow_goal. Every other code
                        // gets group_24_square and black. Both branches set the colour, so a
                        // recycled row is always reset.
                        if (formattionType == FormationType.GOALKEEPER_START.code || formattionType == FormationType.GOALKEEPER_SUB.code) {
                            (ivUniform as ImageView).loadImageFromRaw(R.drawable.oval_11)
                            (btvNumber as TextView).setTextColor(
                                ContextCompat.getColor(
                                    root.context,
                                    R.color.yellow_goal
                                )
                            )
                        } else {
                            (ivUniform as ImageView).loadImageFromRaw(R.drawable.group_24_square)
                            (btvNumber as TextView).setTextColor(
                                ContextCompat.getColor(
                                    root.context,
                                    R.color.black
                                )
                            )
                        }

                    }
                }
            }
        }
    }


    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The row is inflated without attaching, because RecyclerView adds it itself. Its root
        // must be a ConstraintLayout or the cast throws.
        val binding = inflater.inflate(
            R.layout.item_line_up,
            parent,
            false
        )
        // The binding is built by hand in constructor order. findViewById returns null for any id
        // the layout lacks.
        itemLineUpBinding = ItemLineUpBinding(
            binding as androidx.constraintlayout.widget.ConstraintLayout,
            binding.findViewById<BeinDivider>(R.id.beinLineUpDivider),
            binding.findViewById<BeinDivider>(R.id.beinLineUpDividerMatchParent),
            binding.findViewById<BeinTextView>(R.id.btvHeader),
            binding.findViewById<BeinTextView>(R.id.btvNumber),
            binding.findViewById<BeinTextView>(R.id.btvPlayerName),
            binding.findViewById<BeinTextView>(R.id.btvPlayerRole),
            binding.findViewById<ImageView>(R.id.ivUniform)
        )
        return LineUpViewHolder(
            itemLineUpBinding
        )
    }

    /**
     * The position serves as the item id, so an item's id changes whenever it moves.
     */
    override fun getItemId(position: Int): Long = position.toLong()


}
