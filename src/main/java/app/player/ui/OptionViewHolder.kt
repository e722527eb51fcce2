package app.player.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.zzch as IncludedLayoutBinding

/**
 * binding.root must be a ConstraintLayout, or construction throws ClassCastException.
 */
class OptionViewHolder(
    val binding: IncludedLayoutBinding,
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
