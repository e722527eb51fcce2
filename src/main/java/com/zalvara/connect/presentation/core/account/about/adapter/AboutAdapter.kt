/*
 * Shows a list of AboutModel rows. createView inflates item_about, looks up its divider and two
 * text views by id, and wraps them in a POST binding held by an AboutViewHolder. bindView gives
 * each row its model, a last-row flag and a click forwarder. Clicks reach the caller through the
 * onClick property, which may stay null.
 */
package com.zalvara.connect.presentation.core.account.about.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalvara.connect.apac.R
import com.zalvara.connect.presentation.base.BaseAdapter
import com.zalvara.connect.presentation.utils.custom_views.BeinDivider
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView
import com.mux.android.http.POST

class AboutAdapter(util : DiffUtil.ItemCallback<Any>) : BaseAdapter(util) {
    var isLastItem : Boolean = false
    var onClick : ((Any?) -> Any?)? = null
    lateinit var itemAboutBinding : ViewBinding

    /**
     * Expects the holder to be an AboutViewHolder and the item to be an AboutModel; other types
     * throw ClassCastException.
     */
    override fun bindView(holder : RecyclerView.ViewHolder , position : Int) {
        // True only for the final row: in a three-item list, position 2 gives 3 == 3. The field is
        // overwritten on every bind, so it reflects only the latest bound row.
        isLastItem = position.inc() == currentList.size
        (holder as AboutViewHolder).bind(currentList[position] as AboutModel , isLastItem) {
            onClick?.invoke(it)
        }
    }

    override fun createView(
        context : Context , parent : ViewGroup , inflater : LayoutInflater , viewType : Int
    ) : RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_about , parent , false)
        // Binds the item_about views by hand; the id of the first missing view is reported
        var missingId = R.id.beinDivider
        val beinDivider = ViewBindings.findChildViewById<BeinDivider>(view , R.id.beinDivider)
        if (beinDivider != null) {
            missingId = R.id.btvTitle
            val btvTitle = ViewBindings.findChildViewById<BeinTextView>(view , R.id.btvTitle)
            if (btvTitle != null) {
                missingId = R.id.btvValue
                val btvValue = ViewBindings.findChildViewById<BeinTextView>(view , R.id.btvValue)
                if (btvValue != null) {
                    // The layout root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    val root = view as LinearLayout
                    itemAboutBinding = POST(root , beinDivider , btvTitle , btvValue , root , 7)
                    return AboutViewHolder(itemAboutBinding as POST)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
