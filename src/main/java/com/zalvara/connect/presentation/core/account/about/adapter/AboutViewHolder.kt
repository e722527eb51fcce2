/*
 * Fills one About row. The title comes from a string resource, and the value text or a dash fills
 * the second text view. The divider hides on the last row, and row clicks go to the optional
 * callback.
 */
package com.zalvara.connect.presentation.core.account.about.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import com.zalvara.connect.extensions.isNullOrEmptyOrContainsNull
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.safeClick
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.utils.custom_views.BeinDivider
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView
import com.mux.android.http.POST

class AboutViewHolder(val binding : POST) : BaseViewHolder(binding) {


    /**
     * data.title must be non-null, since the !! on it throws NullPointerException otherwise.
     */
    @SuppressLint("SetTextI18n")
    fun bind(
        data : AboutModel , isLastItem : Boolean , onClick : ((AboutModel) -> Unit)? = null
    ) {
        (binding.url as BeinTextView).text = itemView.context.getString(data.title !!)
        // A dash stands in whenever the extension check reports the value as missing.
        if (data.value.isNullOrEmptyOrContainsNull().not()) {
            (binding.headers as BeinTextView).text = data.value
        } else {
            (binding.headers as BeinTextView).text = "-"
        }

        if (isLastItem) {
            (binding.contentType as BeinDivider).makeMeGone()
        } else {
            (binding.contentType as BeinDivider).visibility = View.VISIBLE
        }

        (binding.body as LinearLayout).safeClick {
            // Passes the model bound in this call, so the callback receives this row's current
            // data.
            onClick?.invoke(data)
        }
    }

}
