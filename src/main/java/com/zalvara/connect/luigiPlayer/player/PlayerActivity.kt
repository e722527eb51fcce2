package com.zalvara.connect.luigiPlayer.player

import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.download.ActionReceiver
import app.player.callbacks.InsetsPaddingListener
import com.zalvara.connect.apac.R
import com.zalvara.connect.luigiPlayer.models.VideoData

/**
 * Base of the player screens: hosts a [PlayerView] filling the window and plays the [VideoData]
 * the activity is started with (extra "videoData"). The view is cleared, and its player
 * released, when the activity is destroyed. Leaving a playing player enters picture-in-picture,
 * which shows a play or pause action that app.download.ActionReceiver (kind 1), registered while
 * the screen lives, handles.
 */
open class PlayerActivity : AppCompatActivity(), PlayerView.RequestListener {
    lateinit var playerView: PlayerView
        private set

    /** The root of the screen once it is built; null before onCreate. */
    val viewBinding: View?
        get() = if (::playerView.isInitialized) playerView else null

    /** The video data playing, or last asked for. */
    var videoData: VideoData? = null
        private set

    /** The signed-in viewer's id sent to the cast receiver; BasePlayerActivity answers from its view model. */
    open val viewerUserId: String? get() = null

    /** Set by subclasses that fix the screen orientation themselves. */
    var isOrientationLocked = false

    val controlTypeExtra = "control_type"
    val playControlType = "play"
    val pauseControlType = "pause"
    val playRequestCode = 1
    val pauseRequestCode = 2

    /** Handles the picture-in-picture play and pause actions. */
    private val pipControlReceiver = ActionReceiver(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playerView = PlayerView(this, null)
        setContentView(playerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ContextCompat.registerReceiver(this, pipControlReceiver, IntentFilter(ACTION_PIP_CONTROL), ContextCompat.RECEIVER_NOT_EXPORTED)
        videoDataFrom(intent)?.let { loadVideoData(it) }
    }

    /** The user leaves a playing player (home key): it goes on in picture-in-picture, with a pause action. */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (playerView.player?.isPlaying == true) {
            enterPipWithAction(R.drawable.baseline_stop_24, pauseRequestCode, "Durdur", "Durdur", pauseControlType)
        }
    }

    /** Shows the data in the player and prepares it; subclasses pick the adapter first. */
    open fun loadVideoData(videoData: VideoData) {
        this.videoData = videoData
        playerView.videoData = videoData
        playerView.prepare()
    }

    override fun player(view: PlayerView?, request: PlayerRequest): Unit? = null

    /** Pads the content by the system bars (and keyboard) and paints the padding in the colour. */
    fun applyInsetsListener(@ColorRes colorResId: Int) {
        val content = findViewById<View>(android.R.id.content) ?: return
        ViewCompat.setOnApplyWindowInsetsListener(content, InsetsPaddingListener(this, colorResId, 0))
        ViewCompat.requestApplyInsets(content)
    }

    /** Enters (or updates) picture-in-picture with one action, broadcast as ACTION_PIP_CONTROL. */
    fun enterPipWithAction(@DrawableRes iconId: Int, requestCode: Int, title: String, description: String, controlType: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val intent = Intent(ACTION_PIP_CONTROL).setPackage(packageName).putExtra(controlTypeExtra, controlType)
        val pending = PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val action = RemoteAction(Icon.createWithResource(this, iconId), title, description, pending)
        val params = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(16, 9))
            .setActions(listOf(action))
            .build()
        if (isInPictureInPictureMode) setPictureInPictureParams(params) else enterPictureInPictureMode(params)
    }

    override fun onDestroy() {
        if (::playerView.isInitialized) unregisterReceiver(pipControlReceiver)
        if (::playerView.isInitialized) playerView.clear(true)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_VIDEO_DATA = "videoData"
        const val ACTION_PIP_CONTROL = "com.zalvara.connect.PIP_CONTROL"

        @JvmField
        val REQUEST_NONE = PlayerRequest.None

        fun videoDataFrom(intent: Intent?): VideoData? =
            intent?.getSerializableExtra(EXTRA_VIDEO_DATA) as? VideoData

        /** The player screen every play path opens: BasePlayerActivity, the subclass of this base. */
        const val PLAYER_SCREEN = "com.zalvara.connect.presentation.player.base.BasePlayerActivity"

        /** Opens the player screen for the video data. */
        @JvmStatic
        fun openPlayer(context: Context, videoData: VideoData) {
            val intent = Intent().setClassName(context, PLAYER_SCREEN).putExtra(EXTRA_VIDEO_DATA, videoData)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, videoData: VideoData) = openPlayer(context, videoData)
    }
}
