/*
 * Lists the cast devices reported for a PlayerChromecastSelectorView, one row per device, and
 * wires each row's tap to a PlayerRowClickListener carrying that row's position. Every call reads
 * the device list again through getAvailableDevicesOf instead of keeping a copy.
 */
package app.player.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.R
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastSelectorView

class ChromecastSelectorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private val chromecastSelectorView: PlayerChromecastSelectorView

    constructor(chromecastSelectorView: PlayerChromecastSelectorView) {
        this.chromecastSelectorView = chromecastSelectorView
    }

    override fun getItemCount(): Int {
        // A null device list gives an empty list rather than an error.
        return PlayerChromecastSelectorView.getAvailableDevicesOf(chromecastSelectorView)?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound; onCreateViewHolder only ever creates
        // AdsCallback.
        if (holder is AdsCallback) {
            val viewHolder: AdsCallback = holder
            viewHolder.deviceName?.text =
                PlayerChromecastSelectorView.getAvailableDevicesOf(chromecastSelectorView)?.get(position)?.name
            // The separator is hidden on every row except the last, where it is shown. With three
            // devices, only position 2 shows it.
            viewHolder.separator?.visibility = if (position != (PlayerChromecastSelectorView.getAvailableDevicesOf(chromecastSelectorView)
                    ?.size ?: 0) - 1
            ) View.GONE else View.VISIBLE
            // A new listener is set on each bind, so a recycled row always carries its current
            // position.
            viewHolder.deviceLayout?.setOnClickListener(PlayerRowClickListener(chromecastSelectorView, position, 2))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_chromecast_device, parent, false)
        // The holder's view fields are filled right after inflation; the safe calls in
        // onBindViewHolder allow for any of them being missing from the layout.
        val holder: AdsCallback = AdsCallback(view)
        holder.deviceLayout = view.findViewById<ConstraintLayout>(R.id.deviceLayout)
        holder.deviceName = view.findViewById<TextView>(R.id.deviceName)
        holder.separator = view.findViewById<View>(R.id.includeSeparator)
        return holder
    }
}
