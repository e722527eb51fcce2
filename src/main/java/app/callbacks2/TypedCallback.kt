package app.callbacks2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import com.google.android.material.sidesheet.SideSheetBehavior
import events.Invokable

// One callback object for several interfaces; kind picks the listener event in invoke.
class TypedCallback(
    val target: Any,
    val arg: Int,
    val kind: Int,
) : AccessibilityViewCommand, OnApplyWindowInsetsListener, Invokable<Any>, ListenerSet.Event<Any> {
    /**
     * kind selects the cast applied to param and target. A kind that does not match the actual
     * types throws ClassCastException. Kinds 2 and 3 report a media item transition with arg as
     * the reason; the others report the player's play-when-ready state with arg as the reason.
     */
    override fun invoke(param: Any) {
        when (kind) {
            2, 3 -> (param as Player.Listener).onMediaItemTransition(target as MediaItem, arg)
            else -> {
                val listener = param as Player.Listener
                listener.onPlayWhenReadyChanged((target as Player).playWhenReady, arg)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // target must be a View. Its context resolves arg, which is used as a color resource id.
        target as View
        val systemBarsInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Bottom padding covers whichever is taller: the navigation bar or the keyboard.
        val bottom = maxOf(systemBarsInsets.bottom, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
        view.setBackgroundColor(ContextCompat.getColor(target.context, arg))
        view.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, bottom)
        // CONSUMED stops these insets reaching child views, so children must not pad for the
        // system bars again.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * This ignores kind and arguments. target must be a SideSheetBehavior, moved to the state arg;
     * the command always reports itself as handled.
     */
    override fun perform(
        view: View,
        arguments: AccessibilityViewCommand.CommandArguments?
    ): Boolean {
        (target as SideSheetBehavior<*>).setState(arg)
        return true
    }
}
