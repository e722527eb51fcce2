/*
 * Shows a list of social-media sign-in entries as tappable cards. createItemViewHolder inflates a
 * row, checks that its image and text views exist, and wraps the binding in a
 * SocialMediaViewHolder. bindItem then sets each card's tint from the item's LoginType, fills in
 * the title and logo, and attaches a click listener. A tap passes the item to
 * signUpMethodsCallback, which can be set at any time because it is read only when the tap
 * happens.
 */
package app.account.adapter

import activity.BaseListAdapter
import com.zalvara.connect.presentation.databinding.ItemSocialMediaProviderBinding
import app.signup.SignUpMethodsCallback
import app.subscription.ClickActionListener
import app.text.GeneralUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zalvara.connect.domain.models.loginargs.SocialMedia
import com.zalvara.connect.extensions.loadImageFromUrl

class SocialMediaAdapter(it: DiffUtil.ItemCallback<SocialMedia>) :
    BaseListAdapter<SocialMedia>(it) {
    /**
     * Reassigned on every createItemViewHolder call, so it holds only the binding of the most
     * recently created row; reading it before any row exists throws because it is lateinit.
     */
    lateinit var itemSocialMediaBinding: ItemSocialMediaProviderBinding
    /**
     * Receives the tapped item; while it is null, taps do nothing, because the click lambda uses a
     * safe call.
     */
    var signUpMethodsCallback: SignUpMethodsCallback? = null
    /** A tap on a social-media row (R.CallbackDispatcher kind 18 forwards to it). */
    var onSocialMediaClick: ((SocialMedia) -> Unit)? = null
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as SocialMediaViewHolder
        val item = currentList[position]

        // The lambda itself is never null and reads signUpMethodsCallback when the tap happens, so
        // a callback assigned after binding still gets the click.
        val callback: ((item: SocialMedia) -> Unit)? = {
            signUpMethodsCallback?.invoke(it)
        }

        // Holders are recycled, so the explicit null tint in the last branch keeps a reused card
        // from showing the tint of the item it last displayed.
        with(mHolder.binding) {
            // Only login types 5, 6 and 4 set a tint; other types clear the card's tint.
            if (item.LoginType == 5)
                (handler as CardView).backgroundTintList = ContextCompat.getColorStateList(
                    mHolder.itemView.context,
                    2131099749
                )
            else if (item.LoginType == 6)
                (handler as CardView).backgroundTintList = ContextCompat.getColorStateList(
                    mHolder.itemView.context,
                    2131099748
                )
            else if (item.LoginType == 4)
                (handler as CardView).backgroundTintList = ContextCompat.getColorStateList(
                    mHolder.itemView.context,
                    2131099745
                )
            else
                (handler as CardView).backgroundTintList = null

            (state as TextView).text = item.Title
            (eventHelper as ImageView).loadImageFromUrl(item.Logo ?: "")
            (handler as CardView).setOnClickListener(ClickActionListener(18, callback, item))
        }
    }

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = GeneralUtils.inflaterFrom(parent, "parent", inflater, "inflater")
            .inflate(2131558634, parent, false)
        // The cast throws ClassCastException if the layout root is not a CardView.
        val cardView = view as CardView
        // Binds the item views by hand; the id of the first missing view is reported.
        var missingId = 2131362734
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362734)
        if (imageView != null) {
            missingId = 2131363445
            val textView = ViewBindings.findChildViewById<TextView>(view, 2131363445)
            if (textView != null) {
                itemSocialMediaBinding = ItemSocialMediaProviderBinding.bind(view)
                return SocialMediaViewHolder(itemSocialMediaBinding)
            }
        }
        // missingId names the first check that failed: if the image view is found but the text
        // view is not, the message reports the text view's id.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

   }
