package app.player.listeners

import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.player.base.options.PlayerAccountView

/**
 * The account sheet's close action in the player (kind 0). The other kind of this merged class was a
 * copy of XML-serialization internals that nothing constructs; it is left out.
 */
class PlayerOptionsAction private constructor(
    private val kind: Int,
    private val owner: Any,
    private val flag: Boolean,
    private val target: Any,
    private val extra: Any,
) : () -> Any?
{
    /**
     * Kind 0 stores the account view, the player view and the close listener.
     */
    constructor(accountView: PlayerAccountView, flag: Boolean, playerView: PlayerView, closeOptionsListener: Function0<*>) :
        this(0, accountView, flag, playerView, closeOptionsListener)

    override fun invoke(): Any? {
        when (kind) {
            else -> {
                val accountView = owner as PlayerAccountView
                val playerView = target as PlayerView
                val closeOptionsListener = extra as Function0<*>
                // lastVisible passes unless it is exactly false, so null passes too; flag must
                // also hold to enable double click, otherwise the options are closed.
                if (accountView.lastVisible != false && flag) {
                    playerView.setDoubleClick(true)
                } else {
                    closeOptionsListener.invoke()
                }
                return Unit
            }
        }
    }
}
