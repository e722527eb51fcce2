package app.callbacks2

import com.zalvara.connect.presentation.player.liveTv.LiveTvPlayerAdapter

// Runnable carrying a target and an int argument; kind picks the action.
class TaggedRunnable(
    val target: Any,
    val arg: Int,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // Kinds 0-3 were R8-merged library internals (SideSheetBehavior, ExoPlayer's audio focus
            // manager, Braze content cards, ResourcesCompat.FontCallback); the libraries do that work.
            else -> {
                target as LiveTvPlayerAdapter
                val currentRetry = target.retryCount
                val storedToken = arg
                // This acts only while retryCount still equals the value captured in arg.
                // Incrementing it turns any other runnable holding the same value into a no-op.
                if (currentRetry == storedToken && currentRetry == storedToken) {
                    target.retryCount = currentRetry + 1
                    target.controlsLayout?.setCasting(true)
                }
            }
        }
    }
}
