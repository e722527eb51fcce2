package callbacks

import com.zalvara.connect.domain.models.base.AuthenticationException
import com.zalvara.connect.domain.models.base.Message
import com.zalvara.connect.domain.uiModel.player.MultiPlayUi
import com.zalvara.connect.luigiPlayer.models.ErrorData
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.player.base.BasePlayerAdapter

/**
 * Answer of the periodic multi-play check (MultiPlayCheckTask, kind 2): a refused check stops
 * playback and shows the server's message; a failed request goes to the adapter's error handling.
 */
class MultiPlayResponse(
    private val kind: Int,
    private val playerView: PlayerView,
    private val playerHost: BasePlayerAdapter
) : (MultiPlayUi?, Any?, Throwable?) -> Unit {

    override fun invoke(result: MultiPlayUi?, message: Any?, error: Throwable?) {
        if (result == null) {
            // A check that fails without an answer (no connection, server error) leaves playback running.
            if (error is Exception && error !is AuthenticationException) return
            playerHost.handleResponseError(message as? Message, error as? Exception)
            return
        }
        if (!result.success) {
            playerView.stop(false)
            val playerError = ErrorData(0, 0)
            playerError.title = ""
            playerError.message = result.message ?: ""
            playerHost.showError(playerError)
        }
    }
}
