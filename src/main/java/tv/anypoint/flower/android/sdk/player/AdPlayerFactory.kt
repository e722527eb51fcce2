/*
 * Picks an ad player implementation from the type of the player object exposed by an optional
 * MediaPlayerHook. create reads the Android context, the hook and an expected duration from its
 * arguments. It then tests the hook's player against three class names in order and falls back to
 * AdPlayerImpl. The chosen player is returned inside KotlinWrapped.
 */
package tv.anypoint.flower.android.sdk.player

import android.content.Context
import tv.anypoint.flower.android.sdk.util.isInstanceOf
import tv.anypoint.flower.sdk.core.api.KotlinWrapped
import tv.anypoint.flower.sdk.core.api.MediaPlayerHook
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.util.FLogging

class AdPlayerFactory : SdkContainer.BeanFactory<KotlinWrapped<*>> {
    override fun create(vararg args: Any?): KotlinWrapped<*> {

        val context = args[0] as Context
        // The hook and the duration are optional. A missing or wrongly typed argument becomes null
        // through getOrNull and the safe cast.
        val playerHook = args.getOrNull(1) as? MediaPlayerHook
        val expectedDuration: Long? = args.getOrNull(2) as? Long

        val innerPlayer = playerHook?.getPlayer()

        val adPlayer = when {
            isInstanceOf(innerPlayer, "com.google.android.exoplayer2.ExoPlayer") -> {
                ExoPlayer2AdPlayer(context, playerHook!!)
            }

            isInstanceOf(innerPlayer, "androidx.media3.exoplayer.ExoPlayer") -> {
                Media3AdPlayer(context, playerHook!!)
            }

            isInstanceOf(innerPlayer, "com.bitmovin.player.api.Player") -> {
                BitmovinAdPlayer(playerHook!!, expectedDuration)
            }

            else -> {
                AdPlayerImpl(context)
            }
        }

        return KotlinWrapped(adPlayer)
    }

    companion object : FLogging("AdPlayerFactory")
}
