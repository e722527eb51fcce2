/*
 * Shows controls.options as a list of icons. Each row is inflated from player_option_view, and its
 * option_image child is wrapped with the root in a MergedViewBinding held by an OptionViewHolder.
 * Binding a row sets the option's icon, sizes it by orientation and option kind, and attaches an
 * OptionClickListener of kind 1 for that position. The list is read from controls on every call,
 * so the item count and contents follow whatever controls.options holds at that moment.
 */
package app.player.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zalvara.connect.R
import com.zalvara.connect.luigiPlayer.player.controls.PlayerControlsView
import app.binding.MergedViewBinding
import player.PlayerNavigator

class ImageOptionsAdapter(
    private val controls: PlayerControlsView,
    private val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return controls.options.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // The row is inflated without attaching so the RecyclerView can add it; a layout lacking
        // option_image throws instead of returning a holder.
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.player_option_view, parent, false)
        val optionImage = ViewBindings.findChildViewById<ImageView>(layout, R.id.option_image)
        if (optionImage != null) {
            return OptionViewHolder(MergedViewBinding(2, layout as ConstraintLayout, optionImage))
        }
        throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(R.id.option_image)}")
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is OptionViewHolder -> {
                val option = controls.options[position]
                (holder.binding.child as ImageView).setImageDrawable(option.icon)
                val image = holder.binding.child as ImageView
                val lp = image.layoutParams as ConstraintLayout.LayoutParams
                // Icon edge in dp: kinds 1 to 5 get 32 in landscape and 24 otherwise, kind 6 gets
                // 40 either way, and any other kind gets 0, which shrinks the icon to nothing.
                val iconSize =
                    if (controls.landscape) {
                        when (option.kind) {
                            1, 2, 3, 4, 5 -> 32
                            6 -> 40
                            else -> 0
                        }
                    } else {
                        when (option.kind) {
                            1, 2, 3, 4, 5 -> 24
                            6 -> 40
                            else -> 0
                        }
                    }
                lp.width =
                    PlayerNavigator.dpToPx(context, iconSize)
                // Height copies the converted width, so the icon stays square.
                lp.height = lp.width
                lp.marginStart =
                    PlayerNavigator.dpToPx(context, 8)
                lp.marginEnd =
                    PlayerNavigator.dpToPx(context, 8)
                image.layoutParams = lp
                // The listener captures the position at bind time and is replaced each time the
                // holder is rebound.
                holder.itemView.rootView.setOnClickListener(OptionClickListener(controls, position, 1))
            }
        }
    }
}
