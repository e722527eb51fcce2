package app.dispatch

import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.CancellationSignal
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.SpecialEffectsController
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.luigiPlayer.player.controls.PlayerControlsView
import com.zalvara.connect.presentation.competition.subFragments.CompetitionAndTeamTvGuideFragment
import com.zalvara.connect.presentation.core.account.AccountFragment
import com.zalvara.connect.presentation.core.search.SearchTabsFragment
import com.zalvara.connect.presentation.core.tv_guide.TvGuideProgramsFragment
import com.zalvara.connect.presentation.login.loginargs.LoginFragment
import com.zalvara.connect.presentation.login.signup.fragments.SignUpMethodsFragment
import com.zalvara.connect.presentation.utils.custom_views.BeinPager
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.encoders.EncodingException
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.HashMap
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import app.net.download.DownloadBackend
import app.net.download.DownloadRequest
import app.net.download.DownloadSnapshot
import app.net.response.ServerResponse
import app.player.AnalyticsListener2
import app.player.MetricsListener
import app.player.PlaybackInfo
import app.player.listener.MediaMetadata2
import app.player.listener.PlayerHandle
import app.player.listener.PlayerListener
import app.player.ui.CardContainerBinding
import app.player.util.ListenerEvent
import app.player.util.PlayerLog
import app.data.sorting.MediaEventBinding
import app.databinding.PrimaryControlsBinding
import app.databinding.SecondaryControlsBinding
import app.login.LoginResultHandler
import app.login2.GoogleLoginHelper
import app.signup.SignUpMethodsCallback
import app.proxy.StringUtils
import app.tabs.PagerTab
import app.tabs.TabConfigurer
import app.transport.context.TransportTarget
import app.transport.cursor.CursorCallback
import app.transport.metrics.MetricsReport
import app.transport.persistence.EventStorage
import app.transport.persistence.HealthMetricsStore
import app.transport.persistence.SqlEventStore
import app.transport.scheduling.EventUploader
import app.transport.scheduling.WorkInitializer
import app.transport.sync.SyncSection
import app.mapping.RowMapper
import app.util.DeviceUtils
import navigation.util.NavigationHelper
import range.VideoFrameRateTuner
import app.source.LoadEventInfo2
import app.source.MediaLoadData2
import app.decoder.DecoderCounters2
import app.audio.AudioAttributes2
import app.trackselection.TrackSelectionParameters2
import app.text.CueGroup2

/**
 * TaskRunner - Executes background tasks and cross-module callbacks.
 */
class TaskRunner private constructor(
    val kind: Int,
    val owner: Any?,
) : AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    TabConfigurer,
    ActivityResultCallback<Any?>,
    OnApplyWindowInsetsListener,
    SyncSection,
    ListenerEvent,
    InputConnectionCompat.OnCommitContentListener,
    FragmentResultListener,
    CancellationSignal.OnCancelListener {

    /**
     * This argument order is swapped relative to the primary constructor.
     */
    constructor(owner: Any?, kind: Int) : this(kind, owner)

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val iconHelper = owner as DropdownEndIconHelper
        val textView = iconHelper.autoCompleteTextView
        if (textView != null && !StringUtils.isEditable(textView)) {
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is YES. The end icon is hidden from touch
            // exploration only for a non-editable text view.
            var importance = if (enabled) 2 else 1
            ViewCompat.setImportantForAccessibility(iconHelper.endIconView, importance)
        }
    }

    override fun configureTab(tab: PagerTab, position: Int) {
        val pager = owner as BeinPager
        // position must be a valid index into tabList.
        tab.setText(pager.tabList[position] as CharSequence)
    }

    /** Posts the gzip-compressed JSON payload and maps the HTTP outcome to a [DownloadSnapshot]. */
    @Throws(IOException::class)
    fun send(input: Any?): DownloadSnapshot {
        val request = input as DownloadRequest
        val backend = owner as DownloadBackend
        val url = request.url
        val tag = "TRuntime." + "CctTransportBackend"
        // Level 4 is Log.INFO, so the URL is logged only when INFO is enabled for this tag.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = request.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 000 ms, while the read timeout comes from the
        // backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Automatic redirects are off so that 301, 302 and 307 reach the status check below and
        // their Location is handed back to the caller.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    backend.encoder.encode(request.payload, BufferedWriter(OutputStreamWriter(stream)))
                }
            }
        } catch (e: ConnectException) {
            DeviceUtils.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return DownloadSnapshot(500, null, 0L)
        } catch (e: UnknownHostException) {
            DeviceUtils.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return DownloadSnapshot(500, null, 0L)
        } catch (e: EncodingException) {
            DeviceUtils.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return DownloadSnapshot(400, null, 0L)
        } catch (e: IOException) {
            DeviceUtils.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return DownloadSnapshot(400, null, 0L)
        }
        // The status is read only after the gzip body has been written and its streams closed.
        val responseCode = connection.responseCode
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        DeviceUtils.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        DeviceUtils.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // A redirect skips the body and falls through to return the Location with a wait of 0.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            // Any other non-200 status returns its code unread, with no redirect URL and a wait of
            // 0.
            if (responseCode != 200) {
                return DownloadSnapshot(responseCode, null, 0L)
            }
            return connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // The server's nextRequestWaitMillis is passed on so the caller knows how long
                    // to wait before the next upload.
                    val waitMillis = ServerResponse.parse(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                    DownloadSnapshot(responseCode, null, waitMillis)
                }
            }
        }
        // Redirects hand the new location back to the caller.
        val headerField = connection.getHeaderField("Location")
        return DownloadSnapshot(responseCode, URL(headerField), 0L)
    }

    fun onDisplayChanged(display: Display?) {
        val tuner = owner as VideoFrameRateTuner
        if (display != null) {
            // Multiplying before dividing keeps integer precision. For example, 60 Hz gives 16 666
            // 666 ns per frame and 16 666 666 * 80 / 100 = 13 333 332 ns.
            tuner.lastFrameTimeNs = (1e9 / display.refreshRate).toLong()
            tuner.lastReleaseTimeNs = (tuner.lastFrameTimeNs * 80L / 100L)
        } else {
            PlayerLog.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // When no display is available, both fields get the same sentinel value.
            tuner.lastFrameTimeNs = -9223372036854775807L
            tuner.lastReleaseTimeNs = -9223372036854775807L
        }
    }

    /**
     * kind selects the store operation, and owner must be the matching type or the cast fails.
     */
    override fun execute(): Any? {
        val target = owner
        when (kind) {
            7 -> {
                val store = (target as EventUploader).eventStore as SqlEventStore
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    // Clearing the dropped counts and stamping last_metrics_upload_ms share one
                    // transaction, so either both apply or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.now()).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            8 -> {
                val store = (target as HealthMetricsStore) as SqlEventStore
                val binding = MediaEventBinding(3)
                binding.timeWindow = null
                binding.sourceMetrics = ArrayList<Any?>()
                binding.globalMetrics = null
                binding.namespace = ""
                val map = HashMap<Any?, Any?>()
                val database = store.getDatabase()
                database.beginTransaction()
                val report: MetricsReport
                try {
                    // The cursor callback fills map and binding while the dropped-event rows are
                    // read inside the transaction.
                    report = SqlEventStore.readCursor(
                        database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                        CursorCallback(store, map, binding, 3)
                    ) as MetricsReport
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return report
            }
            9 -> {
                val store = (target as EventStorage) as SqlEventStore
                // For example, now 1 000 000 with a clean-up age of 100 000 gives cutoff 900 000.
                // Rows with timestamp_ms below 900 000 are dropped, and a row at exactly 900 000
                // is kept.
                val cutoff = store.wallClock.now() - store.config.eventCleanUpAge
                val database = store.getDatabase()
                database.beginTransaction()
                val delete: Int
                try {
                    val args = arrayOf(cutoff.toString())
                    // Drops are recorded per transport_name before the delete, using the same args
                    // and transaction. The recorded counts therefore match the rows removed.
                    database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args)
                        .use {
                            while (it.moveToNext()) {
                                store.recordDropped(it.getInt(0), LogEventDropped.Reason.MESSAGE_TOO_OLD, it.getString(1))
                            }
                        }
                    delete = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // This returns the number of deleted rows, which is 0 when nothing is older than
                // the cutoff.
                return delete
            }
            else -> {
                val initializer = target as WorkInitializer
                val database = (initializer.store as SqlEventStore).getDatabase()
                database.beginTransaction()
                val contexts: List<*>
                try {
                    contexts = SqlEventStore.readCursor(
                        database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>()),
                        RowMapper(8)
                    ) as List<*>
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // Scheduling runs after the transaction has ended, so the scheduler is never
                // called while the database is locked.
                for (context in contexts) {
                    initializer.scheduler.schedule(context as TransportTarget, 1, false)
                }
                return null
            }
        }
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            12 -> (listener as PlayerListener).onMediaMetadataChanged(owner as MediaMetadata2)
            13 -> (listener as PlayerListener).onAudioAttributesChanged(owner as AudioAttributes2)
            14 -> (listener as PlayerListener).onTrackSelectionParametersChanged(owner as TrackSelectionParameters2)
            15 -> (listener as PlayerListener).onCues(owner as CueGroup2)
            16 -> (listener as PlayerListener).onMediaMetadataChanged((owner as PlayerHandle).player.mediaMetadata)
            17 -> (listener as PlayerListener).onMetadata(owner as Metadata)
            18 -> {
                val metrics = listener as MetricsListener
                metrics.ioErrorType = (owner as MediaLoadData2).dataType
            }
            19 -> {
                val metrics = listener as MetricsListener
                metrics.pendingPlayerError = owner as PlaybackException
            }
            20 -> {
                val metrics = listener as MetricsListener
                val counters = owner as DecoderCounters2
                // Buffer counts accumulate across calls rather than replacing the previous totals.
                metrics.droppedFrames = metrics.droppedFrames + counters.droppedBuffers
                metrics.playedFrames = metrics.playedFrames + counters.renderedBuffers
            }
            else -> listener as AnalyticsListener2
        }
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            4 -> {
                val fragment = owner as SearchTabsFragment
                // A reminder is added only when a program is selected. The null check guards the
                // !! below.
                if (fragment.selectedEpg != null) {
                    StringUtils.addEpgReminder(fragment.requireContext(), fragment.selectedEpg!!)
                }
            }
            6 -> {
                val fragment = owner as TvGuideProgramsFragment
                if (fragment.selectedEpg != null) {
                    StringUtils.addEpgReminder(fragment.requireContext(), fragment.selectedEpg!!)
                }
            }
            22 -> {
                val activityResult = result as ActivityResult
                val fragment = owner as LoginFragment
                // -1 is Activity.RESULT_OK. A cancelled or failed sign-in is ignored.
                if (activityResult.resultCode == -1) {
                    val signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(activityResult.data)
                    // Reading the lateinit property fails fast when the manager was never set.
                    val googleLoginHelper = fragment.googleloginManager
                    GoogleLoginHelper.handleSignInResult(signedInAccountFromIntent, LoginResultHandler(fragment, 2))
                }
            }
            24 -> {
                val fragment = owner as CompetitionAndTeamTvGuideFragment
                if (fragment.selectedEpg != null) {
                    StringUtils.addEpgReminder(fragment.requireContext(), fragment.selectedEpg!!)
                }
            }
            25 -> {
                val fragment = owner as AccountFragment
                // The result is a Boolean here, and navigation happens only when it is true.
                if (result as Boolean) {
                    NavigationHelper.navigateTo(fragment.findNavController(), 2131361862, null)
                }
            }
            else -> {
                val activityResult = result as ActivityResult
                val fragment = owner as SignUpMethodsFragment
                if (activityResult.resultCode == -1) {
                    val signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(activityResult.data)
                    // Reading the lateinit property fails fast when the manager was never set.
                    val googleLoginHelper = fragment.googleloginManager
                    GoogleLoginHelper.handleSignInResult(signedInAccountFromIntent, SignUpMethodsCallback(fragment, 2))
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        val controlsView = owner as PlayerControlsView
        val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.displayCutout())
        val keyboardInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime())
        // The bottom margin clears whichever is taller, the cutout or the keyboard. For example, a
        // cutout of 0 and a keyboard of 800 gives 800.
        val bottomMargin = Math.max(insets.bottom, keyboardInsets.bottom)
        val binding = controlsView.binding
        val cardBinding = binding.delegate as CardContainerBinding
        val primaryContainer = (cardBinding.primaryBinding as PrimaryControlsBinding).mainContainer
        val secondaryContainer = (cardBinding.secondaryBinding as SecondaryControlsBinding).mainContainer
        val container = binding.getView(primaryContainer, secondaryContainer) as ConstraintLayout
        val layoutParams = container.layoutParams
        if (layoutParams != null) {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = insets.top
            params.bottomMargin = bottomMargin
            params.leftMargin = insets.left
            params.rightMargin = insets.right
            // Reassigning layoutParams makes the view request a new layout with the margins.
            container.layoutParams = params
            // The insets are returned unchanged, so they are not consumed here.
            return windowInsetsCompat
        }
        // A container without layout params fails with the same message a failed cast would give.
        throw NullPointerException("null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams")
    }

    override fun onCancel() {
        SpecialEffectsController.Operation.a(owner as SpecialEffectsController.Operation)
    }

    override fun onCommitContent(inputContentInfoCompat: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        return InputConnectionCompat.a(owner as View, inputContentInfoCompat, flags, bundle)
    }

    override fun onFragmentResult(str: String, bundle: Bundle) {
        FragmentKt.a(owner as (String, Bundle) -> Unit, str, bundle)
    }

    /**
     * Only mediaLoadData is kept, as the owner of kind 18. The other arguments are not stored.
     */
    constructor(eventTime: PlaybackInfo, loadEventInfo: LoadEventInfo2, mediaLoadData: MediaLoadData2, error: IOException, wasCanceled: Boolean) : this(18, mediaLoadData)

    /**
     * eventTime is not stored.
     */
    constructor(eventTime: PlaybackInfo, owner: Any?, kind: Int) : this(kind, owner)

    /**
     * This always builds kind 21, and value is not stored.
     */
    constructor(eventTime: PlaybackInfo, owner: Any?, value: Long) : this(21, owner)
}
