/*
 * Lists social media providers; each row shows a title, a logo and one link or unlink button. The
 * button's look and click depend on the accounts the user has linked. createViewHolder inflates
 * the row binding and wraps it in SocialAccountViewHolder. bind picks one of three button states
 * per item and, where a click is allowed, routes it through SocialAccountClickListener into
 * linkListener with the item and a linked flag.
 */
package app.social.link

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.R
import com.zalvara.connect.domain.models.social.SocialMediaInfo
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeNotClickable
import com.zalvara.connect.extensions.makeMeNotFocusable
import com.zalvara.connect.presentation.core.account.social.SocialMediaActionHandler
import databinding.ItemSocialMediaProviderBinding

class SocialAccountAdapter(

    callback: DiffUtil.ItemCallback<SocialMediaInfo>
):BaseListAdapter<SocialMediaInfo>(callback) {

    /**
     * Overwritten by every createViewHolder call, so it holds only the latest inflated row. bind
     * works from each holder's own itemBinding instead.
     */
    lateinit var itemLinkSocialAccountBinding: ItemSocialMediaProviderBinding
    /**
     * Read when the button is tapped; while it is null, the tap does nothing.
     */
    var linkListener: SocialMediaActionHandler?=null
    override fun createViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        itemLinkSocialAccountBinding = ItemSocialMediaProviderBinding.inflate(
            inflater, parent, false
        )
        return SocialAccountViewHolder(itemLinkSocialAccountBinding)
    }


    override fun bind(holder: RecyclerView.ViewHolder, position:Int) {
        // A hard cast, so a holder of any other type throws here.
        val castedHolder=holder as SocialAccountViewHolder
        val castedItem=currentList[position]

        // Adapts linkListener to the click listener's callback shape. Looking linkListener up
        // inside the lambda lets a listener assigned after binding still be used.
        val itemListener: (SocialMediaInfo, Boolean) -> Unit = { pro, isLinked ->
            linkListener?.onSocialMediaAction(pro, isLinked)
        }
        with(castedHolder.itemBinding) {
            // True when the item carries at least one linked entry; a null list and an empty list
            // both count as not linked.
            val isUserLinked= !castedItem.userLinkedSocialMedias.isNullOrEmpty()
            if (isUserLinked)
            {
                // The button shows unlink when any entry's type matches this item, a dimmed link
                // otherwise; only the unlink state takes clicks.
                val isLinkedHere = castedItem.userLinkedSocialMedias?.any {
                    // A null entry gives a null type, so it matches only an item whose own type is
                    // also null.
                    it?.socialMediaType == castedItem.socialMediaType
                } == true
                    if (isLinkedHere)
                    {
                        btnAction.run {
                            setCardBackgroundColor(ContextCompat.getColor(this.context,R.color.bg_color_default))
                            setStrokeWidth(1)
                            setStrokeColor(ContextCompat.getColorStateList(this.context,2131100628))

                        }
                        actionButton.text = actionButton.context.getString(R.string.social_media_unlink_cta)
                        actionButton.setTextColor(actionButton.context.getColor(R.color.cta_color_default))

                        // Passes true, so linkListener learns that this account is already linked.
                        actionButton.setOnClickListener(
                            SocialAccountClickListener(itemListener,castedItem,true)
                        )
                    }
                    else
                    {
                        btnAction.run {
                            setCardBackgroundColor(ContextCompat.getColor(this.context,2131099871))
                            // Stroke width is set in every branch so that a recycled row never
                            // keeps the stroke of the unlink state.
                            setStrokeWidth(0)

                        }
                        actionButton.text = actionButton.context.getString(R.string.social_media_link_cta)
                        actionButton.setTextColor(actionButton.context.getColor(R.color.white_grey_color))

                        // Rows are recycled, so without clearing, a row that last showed a
                        // clickable state would keep that state's click.
                        actionButton.setOnClickListener(null)
                    }
            }
            else{
                // No linked entries at all: the filled link button, without a stroke and
                // clickable.
                btnAction.run {
                    setCardBackgroundColor(ContextCompat.getColor(this.context,R.color.cta_color_default))
                    setStrokeWidth(0)

                }
                actionButton.text = actionButton.context.getString(R.string.social_media_link_cta)
                actionButton.setTextColor(actionButton.context.getColor(2131099750))

                // Passes false, so the listener is told this account is not linked yet.
                actionButton.setOnClickListener(
                    SocialAccountClickListener(itemListener,castedItem,false)
                )
            }
            // Runs after every branch, so the card always gets these two calls; the taps handled
            // above belong to actionButton.
            btnAction.run{
                makeMeNotFocusable()
                makeMeNotClickable()
            }


            providerTitleTv.text=castedItem.title

            // A null logo is passed on as an empty string rather than null.
            ivSocialMedia.loadImageFromUrl(castedItem.logo ?: "")

        }
    }
}
