/*
 * Runs one player UI action, picked by id, against the adapter captured at construction, so a
 * single callback type can be wired to many controls. Every branch returns Unit. Most ids cast the
 * receiver to BasePlayerController and reach the player view through it, so a receiver of another
 * type throws ClassCastException there; ids 6 and 7 use it only as a BasePlayerAdapter. Actions
 * that go through the view's context do nothing when that context is not a BasePlayerActivity.
 */
package app.player.callbacks

import actions.ActivityAction
import android.content.Intent
import com.zalvara.connect.luigiPlayer.player.BasePlayerController
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import com.zalvara.connect.presentation.player.base.BasePlayerAdapter
import common.IndexedAction

class PlayerActionFunction(
    val receiver: BasePlayerAdapter,
    val id: Int
) : Function0<Any> {

    override fun invoke(): Any {
        val playerController = receiver

        return when (id) {
            // Forwards a pending player request before the controls are refreshed. The listener is
            // cast with as, so a listener that is not a BasePlayerActivity throws, while a null
            // listener skips straight to the refresh.
            0 -> {
                val playerView = (playerController as BasePlayerController).playerView
                playerView.requestListener?.let { (it as BasePlayerActivity).handlePlayerRequest() }
                playerView.updateControls()
                Unit
            }
            1 -> {
                (playerController as BasePlayerController).finishActivity()
                Unit

            }
            2 -> {
                (playerController as BasePlayerController).playerView.closePanel(true)
                Unit

            }
            3 -> {
                // If the context is not a BasePlayerActivity, the cast yields null and the menu
                // call is skipped without error; id 13 repeats these steps.
                val activity = (playerController as BasePlayerController).playerView.context as? BasePlayerActivity
                activity?.showMenu(false)
                Unit
            }
            // Ids 4 and 14 both toggle the cast overlay, and the toggle is skipped when either the
            // activity or its castOverlay is null.
            4 -> {
                val activity = (playerController as BasePlayerController).playerView.context as? BasePlayerActivity
                activity?.castOverlay?.toggle()
                Unit
            }
            5 -> {
                val controller = (playerController as BasePlayerController)
                val auxView = controller.playerView.adapter.getAuxView(5)
                controller.playerView.showPanel(auxView)
                Unit
            }
            6 -> {
                // Ask for confirmation when casting is enabled
                val adapter = playerController as BasePlayerAdapter
                val baseVideoData = adapter.baseVideoData
                // With cast enabled, no panel opens here and the confirm dialog takes over;
                // nothing at all is shown if the host context is not a BasePlayerActivity. A null
                // baseVideoData counts as cast disabled and opens auxiliary view 3 at once.
                if (baseVideoData != null && baseVideoData.isCastEnabled) {
                    val activity = adapter.hostContext() as? BasePlayerActivity
                    if (activity != null) {
                        val dialogHelper = activity.dialogHelper.get()
                        val title = activity.getString(2132017649)
                        val message = activity.getString(2132017672)
                        val positive = activity.getString(2132017203)
                        dialogHelper.showConfirmDialog(
                            activity,
                            title,
                            message,
                            positive,
                            null,
                            ActivityAction(activity, 1),
                            IndexedAction(5)
                        )
                    }
                } else {
                    val auxView = adapter.getAuxView(3)
                    adapter.playerView.showPanel(auxView)
                }
                Unit
            }
            7 -> {
                // Share the video through the system chooser
                val adapter = playerController as BasePlayerAdapter
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                val description = adapter.hostContext().resources
                // The title is passed into a format string, so a null baseVideoData puts a null
                // title into the shared text.
                sendIntent.putExtra(Intent.EXTRA_TEXT, description.getString(2132017668, adapter.baseVideoData?.title))
                sendIntent.type = "text/plain"
                // Wrapping the intent in a chooser makes the system list share targets each time,
                // and a null title leaves the chooser's heading to the system.
                val shareIntent = Intent.createChooser(sendIntent, null)
                adapter.hostContext().startActivity(shareIntent)
                Unit
            }
            8 -> {

                (playerController as BasePlayerController).playerView.playerControlsView.onPipClicked()
                Unit

            }
            9 -> {
                (playerController as BasePlayerController).playerView.closePanel(true)
                Unit

            }
            10 -> {

                (playerController as BasePlayerController).playerView.apply {
                    clearPanels()
                    resetPanels()
                    updateControls()
                    applyControlsState(playerControlsView.controlsState)
                }
                Unit

            }
            11 -> {
                (playerController as BasePlayerController).playerView.closePanel(true)
                Unit

            }
            12 -> {
                (playerController as BasePlayerController).playerView.closeAllPanels()
                Unit
            }
            13 -> {
                val activity = (playerController as BasePlayerController).playerView.context as? BasePlayerActivity
                activity?.showMenu(false)
                Unit
            }
            14 -> {
                val activity = (playerController as BasePlayerController).playerView.context as? BasePlayerActivity
                activity?.castOverlay?.toggle()
                Unit
            }
            else -> {
                // Any id outside 0 to 14 ends up here: all panels close first, then the cast
                // overlay toggles when the context is a BasePlayerActivity.
                val controller = playerController as BasePlayerController
                controller.playerView.closeAllPanels()
                val activity = controller.playerView.context as? BasePlayerActivity
                activity?.castOverlay?.toggle()
                Unit
            }
        }
    }
}
