package app.login2

import app.media.MediaCallback

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.SurfaceView

import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.media3.common.DebugViewProvider
import androidx.media3.common.FlagSet
import androidx.media3.common.Format
import androidx.media3.common.Label
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.StreamKey
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.text.Cue
import androidx.media3.common.util.ListenerSet
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder
import androidx.media3.exoplayer.source.chunk.ChunkExtractor
import androidx.media3.exoplayer.source.chunk.MediaParserChunkExtractor
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.TrackOutput

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import java.lang.reflect.Constructor

/**
 * Only getInterpolation and apply read kind. Every other method ignores it.
 */
class DispatchHandler (private val kind: Int) : OnCompleteListener<Void>, Interpolator, DebugViewProvider, MediaCallback, ListenerSet.Event<Any?>, CacheKeyFactory, ListenerSet.IterationFinishedEvent<Any?>, BitmapFactoryImageDecoder.BitmapDecoder, ChunkExtractor.Factory, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier {

    /**
     * GoogleLoginHelper.signOut attaches this with kind 0. The outcome is only logged and nothing
     * is retried.
     */
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            Log.d("GoogleLoginManager", "Google SignOut success.")
        } else {
            Log.e("GoogleLoginManager", "Google SignOut failed.")
        }
    }

    /**
     * Throws ClassCastException if the listener is not a Player.Listener.
     */
    override fun invoke(listener: Any?) {
            (listener as Player.Listener).onRenderedFirstFrame()
    }

    /**
     * Throws ClassCastException if the listener is not an AnalyticsListener.
     */
    override fun invoke(listener: Any?, flags: FlagSet) {
        DefaultAnalyticsCollector.n0(listener as AnalyticsListener, flags);
    }

    /**
     * Kinds 1 to 6 each pick their own Transition function. Any other kind, including 0, uses
     * Transition.b.
     */
    override fun getInterpolation(value: Float): Float {
        return when (kind) {
            1 -> Transition.a(value)
            2 -> Transition.h(value)
            3 -> Transition.f(value)
            4 -> Transition.e(value)
            5 -> Transition.c(value)
            6 -> Transition.g(value)
            else -> Transition.b(value)
        }
    }

    /**
     * Kind selects a Bundle conversion. Most types come in pairs: Label 9 and 10, StreamKey 11 and
     * 13, SubtitleConfiguration 12 and 14, TrackSelectionOverride 19 and 20, Tracks.Group 21 and
     * 22. A cast that does not match the kind throws ClassCastException.
     */
    override fun apply(input: Any?): Any {
        return when(kind) {
            9 -> Label.fromBundle(input as Bundle)
            10 -> (input as Label).toBundle()
            11 -> (input as StreamKey).toBundle()
            12 -> (input as MediaItem.SubtitleConfiguration).toBundle()
            13 -> StreamKey.fromBundle(input as Bundle)
            14 -> MediaItem.SubtitleConfiguration.fromBundle(input as Bundle)
            16 -> Timeline.Window.fromBundle(input as Bundle)
            17 -> Timeline.Period.fromBundle(input as Bundle)
            18 -> Format.fromBundle(input as Bundle)
            19 -> (input as TrackSelectionOverride).toBundle()
            20 -> TrackSelectionOverride.fromBundle(input as Bundle)
            21 -> (input as Tracks.Group).toBundle()
            22 -> Tracks.Group.fromBundle(input as Bundle)
            23 -> Cue.fromBundle(input as Bundle)
            else -> (input as Cue).toBinderBasedBundle()
        }
    }

    override fun buildCacheKey(dataSpec: DataSpec): String {
        return CacheKeyFactory.b(dataSpec)
    }

    override fun createProgressiveMediaExtractor(
        primaryTrackType: Int,
        format: Format,
        enableEventMessageTrack: Boolean,
        closedCaptionFormats: List<Format>,
        trackOutput: TrackOutput?,
        playerId: PlayerId
    ): ChunkExtractor? {
        return MediaParserChunkExtractor.a(primaryTrackType, format, enableEventMessageTrack, closedCaptionFormats, trackOutput, playerId)
    }

    /**
     * The helper takes the length first, then the data.
     */
    override fun decode(data: ByteArray, length: Int): Bitmap {
        return BitmapFactoryImageDecoder.Factory.a(length, data)
    }

    override fun getConstructor(): Constructor<out Extractor>? {
        return DefaultExtractorsFactory.b()
    }

    override fun getDebugPreviewSurfaceView(width: Int, height: Int): SurfaceView? {
        return DebugViewProvider.a(width, height)
    }

}
