package androidx.window.layout

import android.content.Context
import android.content.Intent
import android.widget.EditText
import androidx.mediarouter.app.MediaRouteButton
import app.binding.ForgotPasswordBinding
import app.binding.UpdateVerifyPhoneBinding
import app.extractor.SeekMap
import app.extractor.UnseekableSeekMap
import app.mediasource.MediaPeriodHolder
import com.zalvara.connect.extensions.showKeyboard
import com.zalvara.connect.luigiPlayer.models.VideoData
import com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordFragment
import com.zalvara.connect.presentation.core.account.profile.verifyPhone.UpdateVerifyPhoneFragment
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import com.google.android.gms.cast.framework.CastButtonFactory

// Shared runnable; kind selects which deferred action runs with target and payload.
class CallbackRunnable(val kind: Int, val target: Any, val payload: Any) : Runnable {
    /**
     * Each kind casts target and payload to fixed types. Pairing a kind with other types throws
     * ClassCastException when the runnable runs, not when it is built.
     */
    override fun run() {
        when (kind) {
            1 -> {
                val context = target as BasePlayerActivity
                val videoData = payload as VideoData
                // A MediaRouteButton is set up for casting before the player activity is started
                // again with the same video data.
                CastButtonFactory.setUpMediaRouteButton(context, MediaRouteButton(context))
                val intent = Intent(context, BasePlayerActivity::class.java)
                // The receiving activity must read the video data under the same "videoData" key.
                intent.putExtra("videoData", videoData)
                context.startActivity(intent)
            }
            5 -> {
                val editText = target as EditText
                editText.showKeyboard(payload as Context)
            }
            21 -> {
                val fragment = target as ForgotPasswordFragment
                val text = payload as String
                // The binding may be null, and then the timer text update is skipped.
                val binding = fragment.binding as ForgotPasswordBinding?
                binding?.timerText?.setText(text)
            }
            23 -> {
                val fragment = target as UpdateVerifyPhoneFragment
                val text = payload as String
                // Same pattern as kind 21, but for the phone verification fragment.
                val binding = fragment.binding as UpdateVerifyPhoneBinding?
                binding?.timerText?.setText(text)
            }
            else -> {
                val holder = target as MediaPeriodHolder
                val seekMap = payload as SeekMap
                // When icy headers are present, the holder stores an unseekable map instead of the
                // extracted one. Duration and seekability below still come from the extracted
                // seekMap.
                holder.seekMap = if (holder.icyHeaders == null) seekMap else UnseekableSeekMap(-9223372036854775807L)
                holder.durationUs = seekMap.getDurationUs()
                // The source is live only when the length is unknown and the duration equals the
                // same sentinel used above.
                holder.isLive = !holder.isLengthKnown && seekMap.getDurationUs() == -9223372036854775807L
                // This depends on isLive, so it must come after that assignment.
                holder.dataType = if (holder.isLive) 7 else 1
                // The listener hears of every refresh. The prepare step runs only while the holder
                // is not yet prepared.
                holder.listener.onSourceInfoRefreshed(holder.durationUs, seekMap.isSeekable(), holder.isLive)
                if (!holder.prepared) {
                    holder.maybeFinishPrepare()
                }
            }
        }
    }
}
