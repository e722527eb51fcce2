package com.mux.android.util

import android.content.ContentResolver
import android.graphics.Rect
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.viewbinding.ViewBinding

import com.airbnb.lottie.L
import com.zalvara.connect.data.datasource.home.HomeRemoteDataSource
import com.zalvara.connect.data.datasource.login.LoginRemoteDataSource
import com.zalvara.connect.domain.repository.ISearchRepository
import com.zalvara.connect.domain.repository.ISportBillyRepository
import com.zalvara.connect.domain.repository.ITvLoginRepository
import com.zalvara.connect.domain.request.search.SearchResultRequest
import com.zalvara.connect.domain.request.search.SearchSuggestionRequest
import com.zalvara.connect.domain.request.sportbilly.GetEventRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetHeadToHeadRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetMatchRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetStandingHead2HeadRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetStatsHead2HeadRequestModel
import com.zalvara.connect.domain.request.tvLogin.TvLoginRequest
import com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline.SpoilerAskView
import com.zalvara.connect.presentation.utils.custom_views.`BeinPager$$ExternalSyntheticLambda2`
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher
import com.bumptech.glide.load.engine.DecodeJob
import com.bumptech.glide.load.engine.Jobs
import com.bumptech.glide.load.model.ByteBufferEncoder
import com.bumptech.glide.load.model.FileLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.manager.RequestManagerFragment
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.bumptech.glide.util.`GlideSuppliers$1`
import com.bumptech.glide.util.pool.FactoryPools
import com.google.android.exoplayer2.audio.`AudioRendererEventListener$EventDispatcher$$ExternalSyntheticLambda0`
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer
import com.google.android.exoplayer2.extractor.DefaultExtractorInput
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.source.chunk.`BundledChunkExtractor$$ExternalSyntheticLambda0`
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.MaterialCheckable
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.common.base.Splitter
import com.google.common.collect.Maps
import com.google.common.collect.MultimapBuilder
import com.google.common.collect.`MultimapBuilder$3`
import com.google.common.collect.Multimaps
import com.google.common.collect.NaturalOrdering
import com.google.zxing.`BarcodeFormat$EnumUnboxingLocalUtility`
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.BitSource
import com.google.zxing.oned.EAN8Writer

import io.ktor.client.plugins.HttpPlainText
import io.ktor.http.ParametersBuilder
import io.ktor.http.ParametersBuilderImpl
import io.ktor.http.QueryKt
import io.ktor.http.decodeURLQueryComponent
import io.ktor.http.encodeURLParameter
import io.ktor.util.StringValuesImpl

import java.io.EOFException
import java.lang.ref.WeakReference
import java.util.EnumMap
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import kotlinx.coroutines.CancellableContinuationImpl

/**
 * One object serves many roles. classId picks the branch in the methods that switch on it, and
 * weakT holds the target that each method casts to. Calling a method meant for another role fails
 * with ClassCastException.
 */
class Weak(
    @JvmField var weakT: Any?,
    // Selects which of the combined behaviours this instance provides
    @JvmField val classId: Int,
) :
    ISearchRepository,
    ISportBillyRepository,
    ITvLoginRepository,
    ViewBinding,
    FactoryPools.Factory,
    ModelLoaderFactory,
    UriLoader.LocalUriFetcherFactory,
    RequestManagerTreeNode,
    VideoFrameReleaseHelper.DisplayHelper,
    AccessibilityViewCommand,
    OnApplyWindowInsetsListener,
    ChipGroup.OnCheckedStateChangeListener,
    ExtendedFloatingActionButton.Size,
    MaterialCheckable.OnCheckedChangeListener,
    MenuBuilder.Callback,
    Writer,
    ReadOnlyProperty<Any, Any?>,
    ParametersBuilder,
    OnCompleteListener
{
    fun onAudioSinkError(audioSinkError: Exception) {
        val wrapped = this.weakT as MediaCodecAudioRenderer
        Log.e("MediaCodecAudioRenderer", "Audio sink error", audioSinkError)
        val eventDispatcher = wrapped.eventDispatcher
        val handler = eventDispatcher.handler
        // The listener is notified on the dispatcher's handler. Without a handler the error is
        // only logged.
        handler?.post(
            `AudioRendererEventListener$EventDispatcher$$ExternalSyntheticLambda0`(
                eventDispatcher,
                audioSinkError,
                4
            )
        )
    }

    override fun encode(
        contents: String?,
        format: Int,
        hints: EnumMap<*, *>?,
    ): BitMatrix {
        // 15 is UPC-A; its contents are passed on with a leading zero
        if (format != 15) {
            throw IllegalArgumentException(
                "Can only encode UPC-A, but got " +
                    `BarcodeFormat$EnumUnboxingLocalUtility`.`stringValueOf$5`(format)
            )
        }
        return (weakT as EAN8Writer).encode(
            "0".plus(contents), 8, hints
        )
    }

    override fun unregister() {}

    override fun perform(v: View): Boolean {
        val self = weakT as SwipeDismissBehavior
        // Returning false reports the accessibility action as not performed.
        if (!self.canSwipeDismissView(v)) return false
        val isRtl = v.layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL
        // The view slides off toward the side it is dismissed to. In RTL, start-to-end points
        // left, so the offset is negative.
        val translate: Int = if (self.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl
            || self.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl
        ) {
            -v.width
        } else {
            v.width
        }
        // The view is moved a full width and made transparent before the listener hears of the
        // dismissal.
        v.offsetLeftAndRight(translate)
        v.alpha = 0f
        self.listener?.onDismiss(v)
        return true
    }

    override fun getPaddingStart(): Int {
        val self = weakT as ExtendedFloatingActionButton
        return self.collapsedPadding
    }

    override fun getPaddingEnd(): Int {
        val self = weakT as ExtendedFloatingActionButton
        return self.collapsedPadding
    }

    override fun getWidth(): Int {
        val self = weakT as ExtendedFloatingActionButton
        return self.collapsedSize
    }

    override fun getHeight(): Int {
        val self = weakT as ExtendedFloatingActionButton
        return self.collapsedSize
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val self = weakT as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(self.collapsedSize, self.collapsedSize)
    }

    override fun onApplyWindowInsets(insets: WindowInsetsCompat, view: View): WindowInsetsCompat {
        when (classId) {
            19 -> {
                val dialog: BottomSheetDialog = weakT as BottomSheetDialog
                val edgeToEdgeCallback = dialog.edgeToEdgeCallback
                // The old callback is removed before a new one is added, so repeated inset
                // dispatches never stack callbacks on the sheet behaviour.
                if (edgeToEdgeCallback != null) {
                    dialog.behavior.removeBottomSheetCallback(edgeToEdgeCallback)
                }
                dialog.edgeToEdgeCallback =
                    BottomSheetDialog.EdgeToEdgeCallback(insets, dialog.bottomSheet)
                dialog.edgeToEdgeCallback!!.setWindow(dialog.window)
                dialog.behavior.addBottomSheetCallback(dialog.edgeToEdgeCallback!!)
                return insets
            }

            23 -> {
                val self = weakT as ScrimInsetsFrameLayout
                if (self.insets == null) {
                    self.insets = Rect()
                }
                // Indexed assignment with three indices calls Rect.set(left, top, right, bottom).
                self.insets[
                    insets.systemWindowInsetLeft,
                    insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight
                ] = insets.systemWindowInsetBottom
                self.onInsetsChanged(insets)
                // Drawing is skipped when there are no system window insets or no foreground to
                // paint into them.
                self.setWillNotDraw(
                    insets.mImpl.systemWindowInsets == Insets.NONE
                            || self.insetForeground == null
                )
                ViewCompat.postInvalidateOnAnimation(self)
                // The insets are consumed so that children do not apply the system window insets
                // again.
                return insets.consumeSystemWindowInsets()
            }

            else -> {
                // Every classId other than 19 and 23 lands here.
                val self = this.weakT as BaseTransientBottomBar
                self.extraBottomMarginWindowInset = insets.systemWindowInsetBottom
                self.extraLeftMarginWindowInset = insets.systemWindowInsetLeft
                self.extraRightMarginWindowInset = insets.systemWindowInsetRight
                self.updateMargins()
                return insets
            }
        }
    }

    // Only a weak reference is held, so this returns null once the value has been collected. weakT
    // must already be a WeakReference before the first read.
    override operator fun getValue(thisRef: Any, property: KProperty<*>): Any? =
        (weakT as WeakReference<*>).get()

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        this.weakT = WeakReference(value)
    }

    override fun register(callback: `BeinPager$$ExternalSyntheticLambda2`) {
        callback.onDefaultDisplayChanged((weakT as WindowManager).defaultDisplay)
    }

    override fun onMenuModeChange(menu: MenuBuilder) {}

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        // The selection is never handled here
        weakT as NavigationView
        return false
    }

    fun peekId3Data(
        input: DefaultExtractorInput,
        id3FramePredicate: `BundledChunkExtractor$$ExternalSyntheticLambda0`?,
    ): Metadata? {
        var metadata: Metadata? = null
        var peekedId3Bytes = 0
        val scratch = weakT as BitSource
        // Each pass peeks one tag header. The loop ends at the first header that is not ID3, or
        // when the header itself cannot be fully peeked.
        while (true) {
            try {
                input.peekFully(scratch.bytes, /* offset= */ 0, Id3Decoder.ID3_HEADER_LENGTH)
            } catch (e: EOFException) {
                break
            }
            scratch.setPosition(0)
            val id = scratch.readUnsignedInt24()
            if (id != 0x494433) {
                // Not an ID3 tag.
                break
            }
            scratch.skipBytes(3) // major version, minor version and flags
            // Synchsafe sizes use 7 bits per byte, so bytes 00 00 02 01 give 2*128+1 = 257.
            // tagSize is then the header length plus 257.
            val framesSize = scratch.readSynchSafeInt()
            val tagSize = Id3Decoder.ID3_HEADER_LENGTH + framesSize

            // Only the first tag is decoded. Later tags are skipped, but they still count toward
            // peekedId3Bytes.
            if (metadata == null) {
                val id3Data = ByteArray(tagSize)
                System.arraycopy(scratch.bytes, 0, id3Data, 0, Id3Decoder.ID3_HEADER_LENGTH)
                // This peek is outside the try, so a truncated tag body throws EOFException to the
                // caller instead of ending the loop.
                input.peekFully(id3Data, Id3Decoder.ID3_HEADER_LENGTH, framesSize)
                metadata = Id3Decoder(id3FramePredicate).decode(tagSize, id3Data)
            } else {
                input.advancePeekPosition(framesSize)
            }
            peekedId3Bytes += tagSize
        }
        // Rewinding and then advancing leaves the peek position just past every ID3 tag that was
        // seen. For example, tags of 20 and 30 bytes leave it 50 bytes in.
        input.resetPeekPosition()
        input.advancePeekPosition(peekedId3Bytes)
        return metadata
    }

    override fun create(): DecodeJob {
        val self = weakT as Splitter
        return DecodeJob(self.trimmer as `GlideSuppliers$1`, self.strategy as HttpPlainText.Config)
    }

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader {
        return when (classId) {
            8 -> {
                val self = weakT as ByteBufferEncoder?
                FileLoader(self, 2)
            }

            9 -> {
                // This instance itself becomes the fetcher factory, so build(uri) is later called
                // on it.
                UriLoader(this)
            }

            else -> {
                val self = weakT as Jobs?
                HttpGlideUrlLoader(self)
            }
        }
    }

    override fun build(uri: Uri): DataFetcher {
        return FileDescriptorLocalUriFetcher(weakT as ContentResolver?, uri, 1)
    }

    fun build(): Multimaps.CustomListMultimap {
        val self = weakT as Maps?
        val map = self!!.createMap()
        val factory =
            MultimapBuilder.ArrayListSupplier()
        var multimap: Multimaps.CustomListMultimap = Multimaps.CustomListMultimap()
        // checkArgument rejects a map that already holds entries.
        QueryKt.checkArgument(map.isEmpty())
        multimap.map = map
        multimap.factory = factory
        return multimap
    }

    companion object {
        @JvmStatic
        fun treeKeys(): `MultimapBuilder$3` {
            val dec = NaturalOrdering.INSTANCE
            dec.javaClass
            return `MultimapBuilder$3`(dec)
        }
    }

    // Names and values are stored URL-encoded in the wrapped builder, and values get the true
    // flag. getAll decodes with plusIsSpace true, so a value "a b" goes in as "a+b" and comes back
    // as "a b".
    override fun appendAll(name: String, values: Iterable<String>) {
        val encodedName = name.encodeURLParameter()
        val encodedValues = values.map { it.encodeURLParameter(true) }
        (weakT as ParametersBuilderImpl).appendAll(encodedName, encodedValues)
    }

    fun clear() {
        (weakT as ParametersBuilderImpl).clear()
    }

    override fun getAll(name: String): List<String>? {
        // The name must be encoded the same way as in appendAll, or the lookup misses the stored
        // key.
        val encodedName = name.encodeURLParameter()
        return (weakT as ParametersBuilderImpl).getAll(encodedName)?.map {
            it.decodeURLQueryComponent(plusIsSpace = true)
        }
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return (L.decodeParameters(weakT as ParametersBuilderImpl) as StringValuesImpl).entries()
    }

    // Names are decoded with plusIsSpace false, unlike values, so a '+' in a name stays a '+'.
    override fun names(): Set<String> {
        return (weakT as ParametersBuilderImpl).names().map {
            it.decodeURLQueryComponent(plusIsSpace = false)
        }.toSet()
    }

    override suspend fun loginTv(request: TvLoginRequest): Any? {
        return (weakT as HomeRemoteDataSource).loginTv(request)
    }

    override suspend fun getSearchResult(request: SearchResultRequest): Any? {
        return (weakT as LoginRemoteDataSource).getSearchResult(request)
    }

    override suspend fun getSearchSuggestion(request: SearchSuggestionRequest): Any? {
        return (weakT as LoginRemoteDataSource).getSearchSuggestions(request)
    }

    override suspend fun getEvent(request: GetEventRequestModel): Any? {
        return (weakT as LoginRemoteDataSource).getEvents(request)
    }

    override suspend fun getMatch(request: GetMatchRequestModel): Any? {
        return (weakT as LoginRemoteDataSource).getMatch(request)
    }

    override suspend fun getStatsHead2Head(request: GetStatsHead2HeadRequestModel): Any? {
        return (weakT as LoginRemoteDataSource).getStatsHead2Head(request)
    }

    override suspend fun getSportBillyStandingHead2Head(
        request: GetStandingHead2HeadRequestModel
    ): Any? {
        return (weakT as LoginRemoteDataSource).getStandingHead2Head(request)
    }

    override suspend fun getHead2Head(request: GetHeadToHeadRequestModel): Any? {
        return (weakT as LoginRemoteDataSource).getHead2Head(request)
    }

    override fun getRoot(): View {
        // classId 4 means weakT is a FrameLayout. Any other id expects a SpoilerAskView.
        return when (classId) {
            4 -> weakT as FrameLayout
            else -> (weakT as SpoilerAskView)
        }
    }

    override fun toString(): String {
        return when (classId) {
            // Only classId 11 appends the fragment. Others use the default text.
            11 -> super.toString() + "{fragment=" + (weakT as RequestManagerFragment?) + "}"
            else -> super.toString()
        }
    }

    // The exception is checked first, so a failed task always resumes with that exception and
    // never reports a cancellation.
    override fun onComplete(task: Task) {
        val e: Exception? = task.exception
        @Suppress("UNCHECKED_CAST")
        val continuation = weakT as CancellableContinuationImpl<Any?>
        if (e == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resume(task.result)
            }
        } else {
            continuation.resumeWithException(e)
        }
    }

    constructor(encodedParametersBuilder: ParametersBuilderImpl) : this(encodedParametersBuilder, 28)

    constructor(remoteDataSource: LoginRemoteDataSource) : this(remoteDataSource, 1)

    constructor(remoteDataSource: HomeRemoteDataSource) : this(remoteDataSource, 3)

    // The marker only tells this overload apart from the one above
    constructor(remoteDataSource: LoginRemoteDataSource, marker: Byte) : this(remoteDataSource, 2)

    // Only these ids get a default target. Any other id starts with a null weakT, and non-null
    // casts on it fail until it is set.
    constructor(classId: Int) : this(
        when (classId) {
            8 -> ByteBufferEncoder(7)
            10 -> Jobs(12)
            13 -> BitSource(10)
            16 -> CopyOnWriteArrayList<Any?>()
            27 -> EAN8Writer(1)
            else -> null
        },
        classId,
    )

    // The button is not kept. Only rootView is stored.
    constructor(rootView: SpoilerAskView?, button: MaterialButton?) : this(rootView, 5)

    // Only uuid is stored. value and bytes are not kept.
    constructor(uuid: UUID?, value: Int, bytes: ByteArray?) : this(uuid, 14)
}
