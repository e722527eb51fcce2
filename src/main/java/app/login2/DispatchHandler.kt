/*
 * Bundles many single-method library callbacks into one class, so a single object can serve as a
 * sign-out listener, a player or analytics listener event, an interpolator, a bundle converter, a
 * cache key factory, an image decoder or a chunk extractor factory. The constructor's kind is the
 * only state and never changes. Only getInterpolation and apply read kind. The other methods
 * ignore it and either log, notify a listener or forward to a library default, so any instance
 * behaves the same for them.
 */
package app.login2

import com.google.common.base.Function

import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
import androidx.media3.exoplayer.image.ImageDecoderException
import androidx.media3.exoplayer.source.chunk.ChunkExtractor
import androidx.media3.exoplayer.source.chunk.MediaParserChunkExtractor
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.TrackOutput

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import java.lang.reflect.Constructor

/**
 * One instance gives a single answer per kind-dependent method, so two roles that need different
 * kinds need two instances.
 */
class DispatchHandler (private val kind: Int) : OnCompleteListener<Void>, Interpolator, DebugViewProvider, Function<Any?, Any>, ListenerSet.Event<Any?>, CacheKeyFactory, ListenerSet.IterationFinishedEvent<Any?>, BitmapFactoryImageDecoder.BitmapDecoder, ChunkExtractor.Factory {

    /**
     * Only the success flag is read; a failed task's exception is neither logged nor rethrown.
     */
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            Log.d("GoogleLoginManager", "Google SignOut success.")
        } else {
            Log.e("GoogleLoginManager", "Google SignOut failed.")
        }
    }

    /**
     * This single-argument invoke is ListenerSet.Event. The cast throws ClassCastException for any
     * listener that is not a Player.Listener.
     */
    override fun invoke(listener: Any) {
            (listener as Player.Listener).onRenderedFirstFrame()
    }

    /**
     * This overload has the same name as the one above. The extra FlagSet argument makes it
     * ListenerSet.IterationFinishedEvent, and the cast is its only effect.
     */
    override fun invoke(listener: Any, flags: FlagSet) {
        // The analytics collector's iteration-finished event does nothing.
        listener as AnalyticsListener
    }

    /**
     * Kinds 1 to 6 each pick one of Transition's interpolator types (in the library's order). Any
     * other kind, including 0, uses the last type.
     */
    override fun getInterpolation(value: Float): Float {
        // The interpolator index is kind minus one, so kind 3 calls getInterpolator(2, null). The
        // lookup runs on every call, because nothing is cached here.
        return when (kind) {
            1 -> Transition.getInterpolator(0, null).getInterpolation(value)
            2 -> Transition.getInterpolator(1, null).getInterpolation(value)
            3 -> Transition.getInterpolator(2, null).getInterpolation(value)
            4 -> Transition.getInterpolator(3, null).getInterpolation(value)
            5 -> Transition.getInterpolator(4, null).getInterpolation(value)
            6 -> Transition.getInterpolator(5, null).getInterpolation(value)
            else -> Transition.getInterpolator(6, null).getInterpolation(value)
        }
    }

    override fun apply(input: Any?): Any {
        // Kinds 9, 13, 14, 16, 17, 18, 20, 22 and 23 read a Bundle into an object, and kinds 10,
        // 11, 12, 19 and 21 turn an object into a Bundle. For example, kind 11 given a StreamKey
        // returns its Bundle. Kind 15 and every unlisted kind fall to the Cue branch. A wrong
        // input type throws ClassCastException, and a null input throws NullPointerException.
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
        // This forwards to the library's default key builder, so keys match those of a cache that
        // uses the default factory.
        return CacheKeyFactory.DEFAULT.buildCacheKey(dataSpec)
    }

    override fun createProgressiveMediaExtractor(
        primaryTrackType: Int,
        format: Format,
        enableEventMessageTrack: Boolean,
        closedCaptionFormats: List<Format>,
        trackOutput: TrackOutput?,
        playerId: PlayerId
    ): ChunkExtractor? {
        // Every argument is passed through unchanged to the factory backed by the platform
        // MediaParser.
        return MediaParserChunkExtractor.FACTORY.createProgressiveMediaExtractor(primaryTrackType, format, enableEventMessageTrack, closedCaptionFormats, trackOutput, playerId)
    }

    /**
     * Decodes the first length bytes of data.
     */
    override fun decode(data: ByteArray, length: Int): Bitmap {
        // decodeByteArray returns null for undecodable bytes; that null is turned into
        // ImageDecoderException so callers get a typed failure.
        return BitmapFactory.decodeByteArray(data, 0, length)
            ?: throw ImageDecoderException("Could not decode image data")
    }

    // The extension loader's supplier: no extension extractor is bundled, so there is none.
    fun getConstructor(): Constructor<out Extractor>? {
        return null
    }

    override fun getDebugPreviewSurfaceView(width: Int, height: Int): SurfaceView? {
        // This defers to the library's no-op provider, so no debug preview surface is supplied.
        return DebugViewProvider.NONE.getDebugPreviewSurfaceView(width, height)
    }

}
