/*
 * Holds the alarm step passed to the notification permission request: it sets an alarm for the
 * held event through StringUtils.addAlarm with the fragment's context, and does nothing when the
 * event is null. Both type values run identical code.
 */
package app.search.handlers

import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.presentation.core.search.SearchTabsFragment
import app.proxy.StringUtils

class SearchTabsDeferredAction(
    private val eventUi: EpgUi?,
    private val fragment: SearchTabsFragment,
    private val type: Int
) : Function0<Unit> {
    /**
     * requireContext throws if the fragment is no longer attached to a context when this runs.
     */
    override fun invoke() {
        when (type) {
            0 -> {

                eventUi?.let {
                    StringUtils.addAlarm(
                        fragment.requireContext(),
                        it
                    )
                }
            }
            else -> {

                eventUi?.let {
                    StringUtils.addAlarm(
                        fragment.requireContext(),
                        it
                    )
                }
            }
        }
    }
}
