package app.player.listeners

import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.player.base.options.PlayerAccountView
import javax.xml.namespace.QName
import app.xml.serialization.q
import app.xml.serialization.t_2
import app.xml.serialization.w0_2
import app.xml.serialization.x0_2
import app.serialization3.r_2

/**
 * One callable for two unrelated actions; kind picks the branch and fixes how owner, target and
 * extra are cast in invoke.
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

    /**
     * Kind 1 stores the tag parent as target and the codec config as extra, not in parameter
     * order.
     */
    constructor(descriptor: r_2, tagParent: n7.f_2, codecConfig: q, flag: Boolean) :
        this(1, descriptor, flag, tagParent, codecConfig)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val accountView = owner as PlayerAccountView
                val playerView = target as PlayerView
                val closeOptionsListener = extra as Function0<*>
                // accountState passes unless it is exactly false, so null passes too; flag must
                // also hold to enable double click, otherwise the options are closed.
                if (accountView.accountState != false && flag) {
                    playerView.setDoubleClick(true)
                } else {
                    closeOptionsListener.invoke()
                }
                return Unit
            }
            else -> {
                val descriptor = owner as r_2
                var nameInfo: x0_2 = descriptor.e
                val tagParent = target as n7.f_2
                // Name info falls back in order: the descriptor's own, then the parent
                // descriptor's, then one built from element 0 and its w0_2 annotation.
                if (nameInfo.b == null) {
                    val parentDescriptor = descriptor.f
                    nameInfo = parentDescriptor.h
                    if (nameInfo.b == null) {
                        // derive the name from the first element's serial name annotation, if any
                        val serialDescriptor = parentDescriptor.a
                        val elementName = serialDescriptor.e(0)
                        val annotation = (serialDescriptor.f(0) as Iterable<*>).firstOrNull { it is w0_2 } as w0_2?
                        val name: QName? = if (annotation != null) {
                            t_2.d(annotation, elementName, tagParent.e())
                        } else {
                            null
                        }
                        nameInfo = x0_2(elementName, name, annotation?.namespace == "ZXC\u0001VBNBVCXZ")
                        // If no QName came from the annotation, the descriptor's own name info is
                        // used instead of the built one.
                        if (name == null) {
                            nameInfo = descriptor.e
                        }
                    }
                }
                val codecConfig = extra as q
                val config = codecConfig.k()
                val serializerParent = n7.b(config, descriptor, 0, nameInfo, null, 48)
                val serializer = codecConfig.k().f.q(serializerParent, tagParent)
                val formatCache = codecConfig.k().g
                // The format cache gets the serializer, its parent, the tag parent and flag, plus
                // an n7.l_2 built from the same values.
                return formatCache.c(
                    serializer,
                    serializerParent,
                    tagParent,
                    flag,
                    n7.l_2(serializer, serializerParent, tagParent, codecConfig, flag)
                )
            }
        }
    }
}
