/*
 * Sends an EpgUi to the owner's onEpgPrimary when kind is 0 and to onEpgSecondary otherwise. A
 * null handler drops it.
 */
package app.home.posters

import com.zalvara.connect.domain.uiModel.event.EpgUi

class EpgCallbackRelay(
    val owner: OnAirAdapter,
    val kind: Int,
) : Function1<EpgUi, Unit> {
    override fun invoke(ui: EpgUi) {
        if (kind == 0) {
            owner.onEpgPrimary?.invoke(ui)
        } else {
            owner.onEpgSecondary?.invoke(ui)
        }
    }
}
