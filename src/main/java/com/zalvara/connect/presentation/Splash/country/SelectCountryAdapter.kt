/*
 * Binds AvailableCountry items into picker rows and keeps one row highlighted. BaseAdapter
 * supplies the differ-backed list and routes creation and binding here. classId picks
 * SelectCountryViewHolder or DisasterMessageViewHolder, both inflated from the same item layout. A
 * click in a holder moves selectedPosition, redraws the affected rows, then passes the chosen item
 * to onClick.
 */
package com.zalvara.connect.presentation.Splash.country

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.domain.models.init.AvailableCountry
import com.zalvara.connect.presentation.base.BaseAdapter
import com.zalvara.connect.presentation.databinding.ItemSelectCountryBinding
import com.zalvara.connect.presentation.disaster.adapter.DisasterMessageViewHolder

class SelectCountryAdapter(
    util: DiffUtil.ItemCallback<Any>,
    // 0 builds country rows, any other value builds disaster message rows
    val classId: Int
) : BaseAdapter(util) {
    /**
     * Reassigned on every createView call, so it refers only to the most recently inflated row.
     */
    lateinit var itemSelectCountryBinding: ItemSelectCountryBinding
    /**
     * Position of the highlighted row. Starting at 0 means the first row shows as selected before
     * any click.
     */
    @JvmField var selectedPosition:Int = 0
    var onClick: ((model: AvailableCountry) -> Unit)? = null
    override fun createView(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {


        when (classId){
            0 ->{
                // The inflater parameter goes unused; a new inflater is taken from the parent's
                // context.
                itemSelectCountryBinding = ItemSelectCountryBinding.inflate((LayoutInflater.from(parent.context)), parent)
                return SelectCountryViewHolder(binding = itemSelectCountryBinding)

            }
            else ->{
                itemSelectCountryBinding = ItemSelectCountryBinding.inflate((LayoutInflater.from(parent.context)), parent)
                return DisasterMessageViewHolder(itemSelectCountryBinding)

            }

        }


    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        when (classId){
            0 ->{
                // Both branches cast the item to AvailableCountry, so any other item type in the
                // list fails with ClassCastException.
                val dataModel = mDiffer.currentList[position] as AvailableCountry
                var isSelected = selectedPosition == position
               // The lambda reads onClick only when invoked, so assigning onClick after rows are
               // bound still takes effect.
               val listener: (AvailableCountry) -> Unit = { model ->
                        onClick?.invoke(model)
                }
                (holder as SelectCountryViewHolder).bindCountry(dataModel,isSelected,this,listener)
            }
            else -> {
                val dataModel = mDiffer.currentList[position] as AvailableCountry
                var isSelected = selectedPosition == position
                val listener: (AvailableCountry) -> Unit = { model ->
                    onClick?.invoke(model)
                }
                (holder as DisasterMessageViewHolder).bindCountry(dataModel,isSelected,this,listener)

            }
        }

    }
}
