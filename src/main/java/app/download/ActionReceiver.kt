/*
 * Handles broadcasts for four kinds of owner, chosen by kind: stopping in-progress downloads,
 * player play and pause controls, network-type changes and audio capability changes. The target is
 * cast to the type its kind expects, so a mismatched pair fails with ClassCastException on the
 * first broadcast. For network changes, connectionState reduces the active network to a small
 * integer code, which goes to IndexProvider.setState.
 */
package app.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.media3.exoplayer.audio.AudioCapabilities
import androidx.media3.exoplayer.offline.DownloadService
import app.media.audio.BroadcastSink
import app.media.util.IndexProvider
import app.media.util.TelephonyStateCallback
import com.zalvara.connect.apac.R
import com.zalvara.connect.luigiPlayer.downloadManager.LuigiDownloadService
import com.zalvara.connect.luigiPlayer.models.DownloadData
import com.zalvara.connect.luigiPlayer.player.PlayerActivity

/**
 * kind picks the branch in onReceive and fixes what target must be: 0 a DownloadController, 1 a
 * PlayerActivity, 2 an IndexProvider, and any other value a BroadcastSink.
 */
class ActionReceiver(private val target: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            0 -> {
                val owner = target as DownloadController
                // Only items in the Downloading state are stopped, and an item without a video
                // still sends an empty content id. A non-zero stop reason (2 here) keeps the
                // download manager from downloading that item, and the false flag asks for no
                // foreground start.
                owner.getDownloads().filter { it.downloadState == DownloadData.State.Downloading }.forEach { item ->
                    val contentId = item.video?.uniqueKey.orEmpty()
                    DownloadService.sendSetStopReason(owner.context, LuigiDownloadService::class.java, contentId, 2, false)
                }
            }
            1 -> if (intent != null) {
                val owner = target as PlayerActivity
                // The control type extra picks the action; a missing extra or an unknown value
                // matches neither branch, so nothing happens.
                when (intent.getStringExtra(owner.controlTypeExtra)) {
                    owner.pauseControlType -> {
                        // Pauses, switches the window action to a play action with the play
                        // request code, then pauses again only while the activity is not
                        // destroyed.
                        owner.playerView.player?.pause()
                        owner.enterPipWithAction(R.drawable.baseline_play_arrow_24, owner.playRequestCode, "Oynat", "Oynat", owner.playControlType)
                        if (!owner.isDestroyed) owner.playerView.player?.pause()
                    }
                    owner.playControlType -> {
                        owner.playerView.player?.play()
                        owner.enterPipWithAction(R.drawable.baseline_stop_24, owner.pauseRequestCode, "Durdur", "Durdur", owner.pauseControlType)
                        if (!owner.isDestroyed) owner.playerView.player?.play()
                    }
                }
            }
            2 -> {
                val state = connectionState(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)
                val owner = target as IndexProvider
                // On API 31+, a code of 5 (LTE or WiMAX, see connectionState) goes through a
                // TelephonyStateCallback built for the owner instead of being set directly; if
                // that throws a RuntimeException, 5 is set unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && state == 5) {
                    try {
                        val telephonyCallback = TelephonyStateCallback(owner)
                        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        telephonyManager.registerTelephonyCallback(context.mainExecutor, telephonyCallback)
                        telephonyManager.unregisterTelephonyCallback(telephonyCallback)
                    } catch (e: RuntimeException) {
                        IndexProvider.setState(owner, 5)
                    }
                } else {
                    IndexProvider.setState(owner, state)
                }
            }
            else -> if (!isInitialStickyBroadcast) BroadcastSink.update(target as BroadcastSink, AudioCapabilities.getCapabilities(context))
        }
    }

    // Maps the active network to a type code; 0 when it cannot be determined, 1 when offline.
    private fun connectionState(manager: ConnectivityManager?): Int {
        if (manager == null) return 0
        val info = try {
            manager.activeNetworkInfo
        } catch (e: SecurityException) {
            return 0
        } ?: return 1
        if (!info.isConnected) return 1
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> 2
            // Mobile networks are split by subtype: HSPA gives 4, LTE 5, IWLAN 2 (the same as
            // Wi-Fi) and any unlisted subtype 6.
            ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI -> when (info.subtype) {
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE -> 3
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_IDEN,
                TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 4
                TelephonyManager.NETWORK_TYPE_LTE -> 5
                TelephonyManager.NETWORK_TYPE_IWLAN -> 2
                // NR gives 9 only on API 29+; below that it gives 0, the same code as an unknown
                // state.
                TelephonyManager.NETWORK_TYPE_NR -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 9 else 0
                else -> 6
            }
            ConnectivityManager.TYPE_WIMAX -> 5
            ConnectivityManager.TYPE_ETHERNET -> 7
            else -> 8
        }
    }
}
