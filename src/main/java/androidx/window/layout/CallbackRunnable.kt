package androidx.window.layout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.mediarouter.app.MediaRouteButton
import app.binding.ForgotPasswordBinding
import app.binding.UpdateVerifyPhoneBinding
import app.extractor.SeekMap
import app.extractor.UnseekableSeekMap
import app.mediasource.MediaPeriodHolder
import com.zalvara.connect.extensions.runShowKeyboard
import com.zalvara.connect.luigiPlayer.models.VideoData
import com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordFragment
import com.zalvara.connect.presentation.core.account.profile.verifyPhone.UpdateVerifyPhoneFragment
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.`DefaultInAppMessageViewWrapper$open$2`
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.ProgressOutputStream
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.codeless.`ViewIndexer$schedule$indexingTask$1`
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.internal.FetchedAppSettings
import com.facebook.login.widget.LoginButton
import com.google.android.gms.cast.framework.CastButtonFactory
import java.util.ArrayList
import java.util.TimerTask
import java.util.concurrent.ScheduledFuture

// Shared runnable; kind selects which deferred action runs with target and payload.
class CallbackRunnable(val kind: Int, val target: Any, val payload: Any) : Runnable {
    /**
     * Each kind casts target and payload to fixed types. Pairing a kind with other types throws
     * ClassCastException when the runnable runs, not when it is built.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val wrapper = target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(wrapper, payload as WindowLayoutInfo)
            }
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
            2 -> {
                val policy = target as FragmentStrictMode.Policy
                FragmentStrictMode.b(policy, payload as Violation)
            }
            3 -> {
                val attachedViewId = target as String
                FragmentStrictMode.a(attachedViewId, payload as Violation)
            }
            4 -> {
                val wrapper = target as DefaultInAppMessageViewWrapper
                `DefaultInAppMessageViewWrapper$open$2`.a(wrapper, payload as ViewGroup)
            }
            5 -> {
                val editText = target as EditText
                runShowKeyboard(editText, payload as Context)
            }
            6 -> {
                val accessTokenManager = target as AccessTokenManager
                AccessTokenManager.b(accessTokenManager, payload as AccessToken.AccessTokenRefreshCallback)
            }
            7 -> {
                val context = target as Context
                FacebookSdk.i(context, payload as String)
            }
            8 -> {
                val requests = target as ArrayList<*>
                GraphRequest.Companion.b(requests, payload as GraphRequestBatch)
            }
            9 -> {
                val callback = target as GraphRequestBatch.OnProgressCallback
                ProgressOutputStream.a(callback, payload as ProgressOutputStream)
            }
            10 -> {
                val key = target as AccessTokenAppIdPair
                AppEventQueue.b(key, payload as AppEvent)
            }
            11 -> {
                val key = target as AccessTokenAppIdPair
                AppEventQueue.d(key, payload as SessionEventsState)
            }
            12 -> {
                // The payload is read first here, but the call still takes target first.
                val logger = payload as AppEventsLoggerImpl
                AppEventsLoggerImpl.Companion.a(target as Context, logger)
            }
            13 -> {
                val componentName = target as String
                CodelessLoggingEventListener.a(componentName, payload as Bundle)
            }
            14 -> {
                // The payload is cast before the target here, but the call still receives the
                // target first.
                val indexingTask: TimerTask = payload as `ViewIndexer$schedule$indexingTask$1`
                val viewIndexer = target as ViewIndexer
                ViewIndexer.b(viewIndexer, indexingTask)
            }
            15 -> {
                val viewIndexer = payload as ViewIndexer
                ViewIndexer.a(target as String, viewIndexer)
            }
            16 -> {
                val wrapper = target as InAppPurchaseBillingClientWrapper
                InAppPurchaseBillingClientWrapper.a(wrapper, payload as Runnable)
            }
            17 -> {
                val appId = target as String
                OnDeviceProcessingManager.a(appId, payload as AppEvent)
            }
            18 -> {
                val source = payload as TaskCompletionSource<*>
                val future = target as ScheduledFuture<*>
                Task.Companion.f(future, source)
            }
            19 -> {
                val button = target as LoginButton
                LoginButton.b(button, payload as FetchedAppSettings)
            }
            20 -> {
                val text = target as String
                LoginButton.d(text, payload as LoginButton)
            }
            21 -> {
                val fragment = target as ForgotPasswordFragment
                val text = payload as String
                // The binding may be null, and then the timer text update is skipped.
                val binding = fragment.binding as ForgotPasswordBinding?
                binding?.timerText?.setText(text)
            }
            22 -> {
                val view = target as View
                MetadataViewObserver.a(view, payload as MetadataViewObserver)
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
