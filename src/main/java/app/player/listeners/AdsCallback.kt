package app.player.listeners

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of the cast device list (item_chromecast_device). ChromecastSelectorAdapter assigns the
 * views after inflating; each stays null when the layout lacks its id.
 */
class AdsCallback(view: View) : RecyclerView.ViewHolder(view) {
    var deviceLayout: ConstraintLayout? = null
    var deviceName: TextView? = null
    var separator: View? = null
}
