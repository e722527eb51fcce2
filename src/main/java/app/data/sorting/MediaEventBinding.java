/*
 * A single class serves several roles, and the int type code decides what its four untyped slots
 * hold and which methods apply. The view-binding types keep a root view in first, and getRoot
 * returns it. Type 1 is a shared timer holder: it uses first as a lock, second as a main-looper
 * Handler, third as the message now shown and fourth as the one waiting. Type 22 forwards
 * media-source and DRM events after remapping the window index, period and media times through the
 * MediaSourceContext in fourth. The no-argument-style constructor also builds maps and a Random
 * for weighted FileEntry selection. Every method casts the slots for its own role, so it must only
 * be called on an instance built for that role.
 */
package app.data.sorting;

import util.AndroidVersion;

import media.DefaultDrmSessionManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;
import com.zalvara.connect.presentation.core.favorites.manage.FavoritesLogoView;
import com.zalvara.connect.presentation.player.base.eventPage.view.HeadToHeadView;
import com.zalvara.connect.presentation.player.base.eventPage.view.OverviewViews;
import com.zalvara.connect.presentation.player.base.eventPage.view.ScoreView;
import com.zalvara.connect.presentation.player.base.infoViews.FreePreviewInfoView;
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastSelectorView;
import com.zalvara.connect.presentation.player.base.options.PlayerLoginView;
import com.zalvara.connect.presentation.player.base.options.PlayerSubscribeView;
import com.zalvara.connect.presentation.player.liveTv.options.LiveTvSelectorView;
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet;
import com.zalvara.connect.presentation.utils.custom_views.BeinPager;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.google.android.material.button.MaterialButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import source.MediaPeriodId;
import source.MediaSourceEventListener;
import source.MediaSourceContext;
import source.TimelineWindow;
import source.LoadEventInfo2;
import source.MediaLoadData2;

import app.player.WindowEventListeners;

import manifest.FileEntry;

import message.HandlerCallback;
import message.MessageHub;
import message.ScheduledMessage;
import message.TimerTarget;

import collect.CollectionUtils;

import media.DefaultAllocator;

import drm.DrmEventHolder;
import drm.DrmEventListener;

/**
 * Shared holder whose four object slots are interpreted according to {@code type}:
 * view bindings, a media/DRM event forwarder, a timed message queue or a weighted entry selector.
 */
public final class MediaEventBinding implements ViewBinding, MediaSourceEventListener, DrmEventListener {
    /**
     * Shared type-1 instance, filled on the first getInstance call and reused after that.
     */
    public static MediaEventBinding instance;
    /**
     * Holds the root view for bindings, the lock object for the timer role, the location-to-expiry
     * map for selection, or the id passed to the context's mapping calls for forwarding.
     */
    public Object first;
    /**
     * Fixed at construction; it picks the cast used by getRoot and decides which meaning the slots
     * carry.
     */
    public final int type;
    /**
     * Holds the main-thread Handler for the timer role, the priority-to-expiry map for selection,
     * or the current media event dispatcher for forwarding.
     */
    public Object second;
    /**
     * Holds the message now shown for the timer role, the cached picks for selection, or the
     * current DRM event holder for forwarding.
     */
    public Object third;
    /**
     * Holds the waiting message for the timer role, the Random for selection, or the
     * MediaSourceContext for forwarding.
     */
    public Object fourth;

    /**
     * Type 1 gets a lock and a Handler, type 3 leaves every slot null, and any other code builds
     * the selector state. That state is an exclusion map by location, an exclusion map by
     * priority, a choice cache and a Random.
     */
    public MediaEventBinding(int i) {
        this.type = i;
        switch (i) {
            case 1:
                this.first = new Object();
                // Binding the Handler to the main looper means timeout messages reach
                // HandlerCallback on the main thread, whatever thread scheduled them.
                this.second = new Handler(Looper.getMainLooper(), new HandlerCallback(this));
                return;
            case 3:
                return;
            default:
                Random random = new Random();
                this.third = new HashMap();
                this.fourth = random;
                this.first = new HashMap();
                this.second = new HashMap();
                return;
        }
    }

    /**
     * Stores the four objects exactly as given; the bind and inflate factories use it with their
     * binding type codes.
     */
    public MediaEventBinding(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Type 15: the selector view becomes the root, and the progress bar, list and text view fill
     * the remaining slots.
     */
    public MediaEventBinding(LiveTvSelectorView liveTvSelectorView, ImageButton imageButton, ProgressBar progressBar, RecyclerView recyclerView, TextView textView) {
        this.type = 15;
        this.first = liveTvSelectorView;
        this.second = progressBar;
        this.third = recyclerView;
        this.fourth = textView;
    }

    /**
     * Type 17: the login view is the root, with the sheet and two text views in the other slots.
     */
    public MediaEventBinding(PlayerLoginView playerLoginView, BeinBottomSheet beinBottomSheet, MaterialButton materialButton, TextView textView, MaterialButton materialButton2, TextView textView2) {
        this.type = 17;
        this.first = playerLoginView;
        this.second = beinBottomSheet;
        this.third = textView;
        this.fourth = textView2;
    }

    /**
     * Type 18: the subscribe view is the root, with the sheet and two text views in the other
     * slots.
     */
    public MediaEventBinding(PlayerSubscribeView playerSubscribeView, BeinBottomSheet beinBottomSheet, MaterialButton materialButton, TextView textView, TextView textView2, MaterialButton materialButton2) {
        this.type = 18;
        this.first = playerSubscribeView;
        this.second = beinBottomSheet;
        this.third = textView;
        this.fourth = textView2;
    }

    /**
     * Type 16: the selector view is the root, followed by the sheet, a plain view and a text view.
     */
    public MediaEventBinding(PlayerChromecastSelectorView playerChromecastSelectorView, BeinBottomSheet beinBottomSheet, View view, RecyclerView recyclerView, TextView textView) {
        this.type = 16;
        this.first = playerChromecastSelectorView;
        this.second = beinBottomSheet;
        this.third = view;
        this.fourth = textView;
    }

    /**
     * The dispatchers start at window 0 with a null period. The first forwarded event replaces
     * them through updateEventDispatchers whenever its mapped window or period differs.
     */
    public MediaEventBinding(MediaSourceContext mediaSourceContext, Object obj) {
        this.type = 22;
        this.fourth = mediaSourceContext;
        this.second = mediaSourceContext.createEventDispatcher(null);
        this.third = new DrmEventHolder(mediaSourceContext.drmEventDispatcher.listeners, 0, null);
        this.first = obj;
    }

    /**
     * Type 20 keeps the context with the default allocator and DRM session manager and leaves
     * third null.
     */
    public MediaEventBinding(Context context) {
        this.type = 20;
        this.first = context;
        this.second = DefaultAllocator.DEFAULT;
        this.fourth = DefaultDrmSessionManager.DEFAULT;
    }

    /**
     * Both new arrays have timelineWindow.length elements, all false, alongside the caller's flag
     * array.
     */
    public MediaEventBinding(TimelineWindow timelineWindow, boolean[] zArr) {
        this.type = 23;
        this.first = timelineWindow;
        this.second = zArr;
        int i = timelineWindow.length;
        this.third = new boolean[i];
        this.fourth = new boolean[i];
    }

    /**
     * Looks up three FrameLayouts under view and builds type 2 with the root, ad overlay, artwork
     * and video container in slots one to four. The view must itself be a ConstraintLayout,
     * because it is cast to one.
     */
    public static MediaEventBinding bind(View view) {
        // The variable i always holds the id being searched, so the exception below names the
        // first child that was not found.
        int i = R.id.exo_ad_overlay;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.exo_ad_overlay);
        if (frameLayout != null) {
            i = R.id.exo_artwork;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.exo_artwork);
            if (frameLayout2 != null) {
                i = R.id.video_container;
                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.video_container);
                if (frameLayout3 != null) {
                    return new MediaEventBinding(2, (ConstraintLayout) view, frameLayout, frameLayout2, frameLayout3);
                }
            }
        }
        // Example: if the ad overlay is found but the artwork is not, i is still R.id.exo_artwork,
        // and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the shared type-1 instance, creating it on the first call so that its lock and
     * main-thread Handler exist before any timeout work.
     */
    public static MediaEventBinding getInstance() {
        MediaEventBinding mediaEventBinding = instance;
        if (mediaEventBinding == null) {
            MediaEventBinding mediaEventBinding2 = new MediaEventBinding(1);
            instance = mediaEventBinding2;
            return mediaEventBinding2;
        }
        return mediaEventBinding;
    }

    public static MediaEventBinding inflateConstraint(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing false inflates the layout against the parent's layout parameters without
        // attaching it, which leaves attaching to the caller.
        View inflate = layoutInflater.inflate(R.layout.liver_info_view, viewGroup, false);
        int i = R.id.txtTag;
        BeinTextView beinTextView = (BeinTextView) ViewBindings.findChildViewById(inflate, R.id.txtTag);
        if (beinTextView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            i = R.id.viewLiveView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.viewLiveView);
            if (imageView != null) {
                // Type 11 stores the root ConstraintLayout in both first and third, with the tag
                // text in second and the live image in fourth.
                return new MediaEventBinding(11, constraintLayout, beinTextView, constraintLayout, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public static MediaEventBinding inflateLinear(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates without attaching, then requires the minute image and the value text; the root
        // must be a LinearLayout.
        View inflate = layoutInflater.inflate(R.layout.every_after_view, viewGroup, false);
        int i = R.id.minute;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.minute);
        if (imageView != null) {
            LinearLayout linearLayout = (LinearLayout) inflate;
            i = R.id.value;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.value);
            if (textView != null) {
                // Type 10 stores the root in first and third, the image in second and the text in
                // fourth.
                return new MediaEventBinding(10, linearLayout, imageView, linearLayout, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /** Removes every entry whose expiry time is not after {@code j}. */
    public static void removeExpired(long j, HashMap hashMap) {
        // Keys are gathered first and removed in a second pass, because removing from a HashMap
        // while iterating its entry set throws ConcurrentModificationException. Example: with j =
        // 1000 and values a:900, b:1000 and c:1500, keys a and b go and c stays. Every value must
        // be a Long.
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (((Long) entry.getValue()).longValue() <= j) {
                arrayList.add(entry.getKey());
            }
        }
        for (int i = 0; i < arrayList.size(); i++) {
            hashMap.remove(arrayList.get(i));
        }
    }

    /**
     * Each DRM callback first refreshes the dispatchers and forwards only when that succeeds. An
     * event whose period does not map into this source is dropped silently.
     */
    @Override // drm.DrmEventListener
    public final void onDrmKeysLoaded(int i, MediaPeriodId mediaPeriodId) {
        if (updateEventDispatchers(i, mediaPeriodId)) {
            ((DrmEventHolder) this.third).drmKeysLoaded();
        }
    }

    @Override // drm.DrmEventListener
    public final void onDrmKeysRemoved(int i, MediaPeriodId mediaPeriodId) {
        if (updateEventDispatchers(i, mediaPeriodId)) {
            ((DrmEventHolder) this.third).drmKeysRemoved();
        }
    }

    @Override // drm.DrmEventListener
    public final void onDrmKeysRestored(int i, MediaPeriodId mediaPeriodId) {
        if (updateEventDispatchers(i, mediaPeriodId)) {
            ((DrmEventHolder) this.third).drmKeysRestored();
        }
    }

    /**
     * The int session state is passed on unchanged; only the window and period are remapped.
     */
    @Override // drm.DrmEventListener
    public final void onDrmSessionAcquired(int i, MediaPeriodId mediaPeriodId, int i2) {
        if (updateEventDispatchers(i, mediaPeriodId)) {
            ((DrmEventHolder) this.third).drmSessionAcquired(i2);
        }
    }

    @Override // drm.DrmEventListener
    public final void onDrmSessionManagerError(int i, MediaPeriodId mediaPeriodId, Exception exc) {
        if (updateEventDispatchers(i, mediaPeriodId)) {
            ((DrmEventHolder) this.third).drmSessionManagerError(exc);
        }
    }

    /**
     * this.second is read after updateEventDispatchers, so the event goes to any dispatcher that
     * the call has just replaced.
     */
    @Override // source.MediaSourceEventListener
    public final void onDownstreamFormatChanged(int i, MediaPeriodId mediaPeriodId, MediaLoadData2 mediaLoadData2) {
        if (updateEventDispatchers(i, mediaPeriodId)) {
            ((WindowEventListeners) this.second).downstreamFormatChanged(adjustMediaLoadData(mediaLoadData2));
        }
    }

    /** Returns the entries whose location and priority are not currently excluded. */
    public final ArrayList getAvailable(List list) {
        // Expiry values in both maps must be on this same since-boot clock, which is unaffected by
        // wall-clock changes. Purging first keeps lapsed exclusions from hiding entries.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        HashMap hashMap = (HashMap) this.first;
        removeExpired(elapsedRealtime, hashMap);
        HashMap hashMap2 = (HashMap) this.second;
        removeExpired(elapsedRealtime, hashMap2);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            FileEntry fileEntry = (FileEntry) list.get(i);
            // An entry survives only if neither its location nor its priority is excluded.
            // Example: excluding priority 2 drops every priority-2 entry, whatever its location.
            if (!hashMap.containsKey(fileEntry.location) && !hashMap2.containsKey(fileEntry.priority)) {
                arrayList.add(fileEntry);
            }
        }
        return arrayList;
    }

    /**
     * The load info is passed through as is; only the media times inside the load data are
     * remapped.
     */
    @Override // source.MediaSourceEventListener
    public final void onLoadStarted(int i, MediaPeriodId mediaPeriodId, LoadEventInfo2 loadEventInfo2, MediaLoadData2 mediaLoadData2) {
        if (updateEventDispatchers(i, mediaPeriodId)) {
            ((WindowEventListeners) this.second).loadStarted(loadEventInfo2, adjustMediaLoadData(mediaLoadData2));
        }
    }

    /**
     * Cancellations follow the same remap-then-forward rule as starts and completions.
     */
    @Override // source.MediaSourceEventListener
    public final void onLoadCanceled(int i, MediaPeriodId mediaPeriodId, LoadEventInfo2 loadEventInfo2, MediaLoadData2 mediaLoadData2) {
        if (updateEventDispatchers(i, mediaPeriodId)) {
            ((WindowEventListeners) this.second).loadCanceled(loadEventInfo2, adjustMediaLoadData(mediaLoadData2));
        }
    }

    /** Maps the media times into this source's time base, reusing the data when nothing changes. */
    public final MediaLoadData2 adjustMediaLoadData(MediaLoadData2 mediaLoadData2) {
        // Both bounds go through the context's mapMediaTime with first as the id. Returning the
        // original object when nothing moved avoids an allocation per event.
        MediaSourceContext mediaSourceContext = (MediaSourceContext) this.fourth;
        Object obj = this.first;
        long p = mediaSourceContext.mapMediaTime(mediaLoadData2.mediaStartTimeMs, obj);
        long p2 = mediaSourceContext.mapMediaTime(mediaLoadData2.mediaEndTimeMs, obj);
        // Example: if 0 and 5000 map to themselves, the same object comes back. If 5000 maps to
        // 4000, a new object copies the other five fields and carries 0 and 4000.
        return (p == mediaLoadData2.mediaStartTimeMs && p2 == mediaLoadData2.mediaEndTimeMs) ? mediaLoadData2 : new MediaLoadData2(mediaLoadData2.dataType, mediaLoadData2.trackType, mediaLoadData2.trackFormat, mediaLoadData2.trackSelectionReason, mediaLoadData2.trackSelectionData, p, p2);
    }

    /** Rebuilds both dispatchers for the mapped window and period; false if the period cannot be mapped. */
    public final boolean updateEventDispatchers(int i, MediaPeriodId mediaPeriodId) {
        MediaPeriodId mediaPeriodId2;
        MediaSourceContext mediaSourceContext = (MediaSourceContext) this.fourth;
        Object obj = this.first;
        // A null period stands for a window-level event and stays null. A non-null period that
        // maps to null means the event does not belong here, so the method returns false before
        // touching either dispatcher.
        if (mediaPeriodId != null) {
            mediaPeriodId2 = mediaSourceContext.mapMediaPeriodId(obj, mediaPeriodId);
            if (mediaPeriodId2 == null) {
                return false;
            }
        } else {
            mediaPeriodId2 = null;
        }
        int q = mediaSourceContext.mapWindowIndex(obj, i);
        WindowEventListeners windowEventListeners = (WindowEventListeners) this.second;
        // A dispatcher is rebuilt only when the mapped window or period changes, so a run of
        // events for one period reuses a single dispatcher. The new one shares the context's
        // listener list.
        if (windowEventListeners.windowIndex != q || !AndroidVersion.areEqual((MediaPeriodId) windowEventListeners.mediaPeriodId, mediaPeriodId2)) {
            this.second = new WindowEventListeners((CopyOnWriteArrayList) mediaSourceContext.eventDispatcher.listeners, q, mediaPeriodId2);
        }
        DrmEventHolder drmEventHolder = (DrmEventHolder) this.third;
        // The DRM holder follows the same rule against the context's DRM listener list, which
        // keeps both dispatchers aimed at the same window and period.
        if (drmEventHolder.windowIndex != q || !AndroidVersion.areEqual(drmEventHolder.mediaPeriodId, mediaPeriodId2)) {
            this.third = new DrmEventHolder(mediaSourceContext.drmEventDispatcher.listeners, q, mediaPeriodId2);
        }
        return true;
    }

    @Override // source.MediaSourceEventListener
    public final void onUpstreamDiscarded(int i, MediaPeriodId mediaPeriodId, MediaLoadData2 mediaLoadData2) {
        if (updateEventDispatchers(i, mediaPeriodId)) {
            ((WindowEventListeners) this.second).upstreamDiscarded(adjustMediaLoadData(mediaLoadData2));
        }
    }

    @Override // source.MediaSourceEventListener
    public final void onLoadError(int i, MediaPeriodId mediaPeriodId, LoadEventInfo2 loadEventInfo2, MediaLoadData2 mediaLoadData2, IOException iOException, boolean z) {
        if (updateEventDispatchers(i, mediaPeriodId)) {
            ((WindowEventListeners) this.second).loadError(loadEventInfo2, adjustMediaLoadData(mediaLoadData2), iOException, z);
        }
    }

    /**
     * True only when a message is shown, the target is non-null and the message's callback
     * reference still points to that exact object. A cleared reference yields null, which never
     * matches.
     */
    public final boolean isCurrent(TimerTarget timerTarget) {
        ScheduledMessage scheduledMessage = (ScheduledMessage) this.third;
        return (scheduledMessage == null || timerTarget == null || scheduledMessage.callback.get() != timerTarget) ? false : true;
    }

    @Override // source.MediaSourceEventListener
    public final void onLoadCompleted(int i, MediaPeriodId mediaPeriodId, LoadEventInfo2 loadEventInfo2, MediaLoadData2 mediaLoadData2) {
        if (updateEventDispatchers(i, mediaPeriodId)) {
            ((WindowEventListeners) this.second).loadCompleted(loadEventInfo2, adjustMediaLoadData(mediaLoadData2));
        }
    }

    public final void pauseTimeout(TimerTarget timerTarget) {
        // The lock in first guards the shown-message slot and its paused flag against a concurrent
        // restore or pause.
        synchronized (this.first) {
            if (isCurrent(timerTarget)) {
                ScheduledMessage scheduledMessage = (ScheduledMessage) this.third;
                // The paused flag makes repeated pauses harmless. Removal by token cancels the
                // pending message whose obj is this ScheduledMessage.
                if (!scheduledMessage.paused) {
                    scheduledMessage.paused = true;
                    ((Handler) this.second).removeCallbacksAndMessages(scheduledMessage);
                }
            }
        }
    }

    public final void restoreTimeout(TimerTarget timerTarget) {
        synchronized (this.first) {
            if (isCurrent(timerTarget)) {
                ScheduledMessage scheduledMessage = (ScheduledMessage) this.third;
                // Restarting goes through scheduleTimeout, so the timer runs the whole duration
                // again rather than only the time left when it was paused.
                if (scheduledMessage.paused) {
                    scheduledMessage.paused = false;
                    scheduleTimeout(scheduledMessage);
                }
            }
        }
    }

    /** A duration of -2 never times out; -1 and other non-positive values use fixed defaults. */
    public final void scheduleTimeout(ScheduledMessage scheduledMessage) {
        int i = scheduledMessage.duration;
        if (i != -2) {
            // Example: -1 gives 1500 ms, 0 or -7 gives 2750 ms, and 4000 stays 4000 ms. With -2,
            // nothing is removed or sent.
            if (i <= 0) {
                i = i == -1 ? 1500 : 2750;
            }
            Handler handler = (Handler) this.second;
            // Removing first keeps at most one pending timeout per message. The new message has
            // what 0 and carries the ScheduledMessage as obj, which is the same token used for
            // removal.
            handler.removeCallbacksAndMessages(scheduledMessage);
            handler.sendMessageDelayed(Message.obtain(handler, 0, scheduledMessage), i);
        }
    }

    /** Picks among the highest-priority entries by weight, remembering the choice per candidate group. */
    public final FileEntry pickWeighted(List list) {
        ArrayList available = getAvailable(list);
        // With no candidates this returns null, and with one it returns that entry, without
        // sorting or caching.
        if (available.size() < 2) {
            return (FileEntry) CollectionUtils.getFirst(available, null);
        }
        // After sorting, the group is the run of entries sharing the priority of the first entry.
        // The loop stops at the first entry with a different priority.
        Collections.sort(available, new SwitchComparator(0));
        ArrayList arrayList = new ArrayList();
        int i = ((FileEntry) available.get(0)).priority;
        for (int i2 = 0; i2 < available.size(); i2++) {
            FileEntry fileEntry = (FileEntry) available.get(i2);
            if (i != fileEntry.priority) {
                if (arrayList.size() == 1) {
                    // A run of exactly one entry is returned directly and never cached. If every
                    // entry shares the priority, the loop ends normally with all of them in the
                    // key.
                    return (FileEntry) available.get(0);
                }
                break;
            } else {
                arrayList.add(new Pair(fileEntry.location, fileEntry.weight));
            }
        }
        // The cache key is the list of (location, weight) pairs. An equal list, with the same
        // pairs in the same order, returns the earlier pick, so a repeated candidate set gets a
        // stable choice.
        HashMap hashMap = (HashMap) this.third;
        FileEntry fileEntry2 = (FileEntry) hashMap.get(arrayList);
        if (fileEntry2 != null) {
            return fileEntry2;
        }
        // Because the run sits at the front after sorting, this sublist is exactly the group
        // described by the key.
        List subList = available.subList(0, arrayList.size());
        FileEntry fileEntry3 = null;
        int i3 = 0;
        for (int i4 = 0; i4 < subList.size(); i4++) {
            i3 += ((FileEntry) subList.get(i4)).weight;
        }
        // Random.nextInt throws IllegalArgumentException unless the summed weight is positive.
        int nextInt = ((Random) this.fourth).nextInt(i3);
        int i5 = 0;
        // Cumulative walk: for weights 3 and 1 the total is 4, so draws 0 to 2 pick the first
        // entry and a draw of 3 picks the second.
        for (int i6 = 0; i6 < subList.size(); i6++) {
            fileEntry3 = (FileEntry) subList.get(i6);
            i5 += fileEntry3.weight;
            if (nextInt < i5) {
                hashMap.put(arrayList, fileEntry3);
                return fileEntry3;
            }
        }
        // This is reached only if no running sum exceeds the draw; the last entry of the group is
        // then chosen and cached.
        FileEntry fileEntry4 = (FileEntry) CollectionUtils.getLast(subList);
        hashMap.put(arrayList, fileEntry4);
        return fileEntry4;
    }

    /**
     * Moves the waiting message into the shown slot and empties the waiting slot. If its target
     * reference is cleared, the shown slot is emptied again. Otherwise a what-0 message with the
     * target's owner goes to MessageHub.handler. Nothing happens when no message is waiting.
     */
    public final void showNext() {
        ScheduledMessage scheduledMessage = (ScheduledMessage) this.fourth;
        if (scheduledMessage != null) {
            this.third = scheduledMessage;
            this.fourth = null;
            TimerTarget timerTarget = (TimerTarget) scheduledMessage.callback.get();
            if (timerTarget != null) {
                Handler handler = MessageHub.handler;
                handler.sendMessage(handler.obtainMessage(0, timerTarget.owner));
            } else {
                this.third = null;
            }
        }
    }

    /**
     * Returns false, leaving the pending timeout in place, when the target is gone. Otherwise it
     * cancels this message's timeout and posts what 1 with i in arg1 and the owner as obj.
     */
    public final boolean dispatchDismiss(ScheduledMessage scheduledMessage, int i) {
        TimerTarget timerTarget = (TimerTarget) scheduledMessage.callback.get();
        if (timerTarget == null) {
            return false;
        }
        ((Handler) this.second).removeCallbacksAndMessages(scheduledMessage);
        Handler handler = MessageHub.handler;
        handler.sendMessage(handler.obtainMessage(1, i, 0, timerTarget.owner));
        return true;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Only binding types are meaningful here. Any type without its own case, types 1 and 3
        // among them, reaches the default branch, which expects first to be a ScoreView.
        switch (this.type) {
            case 2:
                return (ConstraintLayout) this.first;
            case 4:
                return (BeinPager) this.first;
            case 5:
                return (HeadToHeadView) this.first;
            case 6:
                return (FreePreviewInfoView) this.first;
            case 7:
                return (FavoritesLogoView) this.first;
            case 8:
                return (CardView) this.first;
            case 9:
                return (ConstraintLayout) this.first;
            case 10:
                return (LinearLayout) this.first;
            case 11:
                return (ConstraintLayout) this.first;
            case 12:
                return (CardView) this.first;
            case 13:
                return (ConstraintLayout) this.first;
            case 14:
                return (OverviewViews) this.first;
            case 15:
                return (LiveTvSelectorView) this.first;
            case 16:
                return (PlayerChromecastSelectorView) this.first;
            case 17:
                return (PlayerLoginView) this.first;
            case 18:
                return (PlayerSubscribeView) this.first;
            default:
                return (ScoreView) this.first;
        }
    }
}
