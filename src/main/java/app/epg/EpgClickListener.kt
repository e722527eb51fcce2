/*
 * Turns an adapter and a kind into a plain (EpgUi) -> Unit; the adapter's listener is looked up on
 * each call, so listeners set later still apply.
 */
package app.epg

import com.zalvara.connect.domain.uiModel.event.EpgUi

// kind: 0 -> onReminderAdd, 1 -> onReminderRemove, else -> onPlayClick
class EpgClickListener(private val adapter: EpgAdapter, private val kind: Int) :
    (EpgUi) -> Unit {
    override fun invoke(epg: EpgUi) {
        when (kind) {
            0 -> adapter.onReminderAddListener?.invoke(epg)
            1-> adapter.onReminderRemoveListener?.invoke(epg)
            else -> adapter.onPlayClickListener?.invoke(epg)
        }
    }
}
