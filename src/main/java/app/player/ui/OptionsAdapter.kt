/*
 * Shows controls.liveTvOptions as text rows. Each holder keeps the row's root and text view, and
 * binding writes the option's label and attaches an OptionClickListener of kind 0 for that
 * position.
 */
package app.player.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.R
import com.zalvara.connect.luigiPlayer.player.controls.PlayerControlsView

class OptionsAdapter(
    private val controls: PlayerControlsView,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return controls.liveTvOptions.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = inflater.inflate(R.layout.player_live_options_text, parent, false)
        val holder = TextOptionViewHolder(layout)
        // findViewById returns null for a missing ID, and the null-safe calls in binding then skip
        // that view rather than throw.
        holder.optionRoot = layout.findViewById<View>(R.id.option_root)
        holder.optionText = layout.findViewById<TextView>(R.id.option_text_tv)
        return holder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is TextOptionViewHolder -> {
                holder.optionText?.text = controls.liveTvOptions[position].label
                holder.optionRoot?.setOnClickListener(OptionClickListener(controls, position, 0))
            }
        }
    }
}
