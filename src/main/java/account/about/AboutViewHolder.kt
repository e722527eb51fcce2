/*
 * Fills one ItemAboutBinding row from an AboutModel. The title is resolved as a string resource
 * and the value falls back to a dash. The divider shows on every row except the last, and the
 * whole row gets a new multi-click listener on each bind.
 */
package account.about

import activity.BaseViewHolder
import app.callbacks.MultiClickListener
import com.zalvara.connect.presentation.databinding.ItemAboutBinding
import com.zalvara.connect.extensions.isNullOrEmptyOrContainsNull
import com.zalvara.connect.extensions.makeMeGone
import R.CallbackDispatcher
import kotlin.jvm.internal.Ref
import android.view.View

class AboutViewHolder(val binding: ItemAboutBinding): BaseViewHolder(binding) {
    fun setData(item: AboutModel, isLast: Boolean, clickAction: CallbackDispatcher) {
        binding.apply {
            // title must be set before binding, because a null title makes !! throw.
            titleText.text = itemView.context.getString(item.title!!)
            if (!item.value.isNullOrEmptyOrContainsNull()) {
                valueText.text = item.value
            } else {
                valueText.text = "-"
            }
            // Both branches set the divider explicitly because holders are recycled and may still
            // carry the state of a previous position.
            if (isLast) {
                beinDivider.makeMeGone()
            } else {
                beinDivider.visibility = View.VISIBLE
            }
            // Click state handed to the listener and kept across its clicks.
            val clickCount = Ref.IntRef()
            val lastClickTime = Ref.LongRef()
            rootLayout.setOnClickListener(
                MultiClickListener(3, item, lastClickTime, clickCount, clickAction)
            )
        }
    }
}
