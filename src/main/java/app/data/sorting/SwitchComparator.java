/*
 * Raw Comparator whose ordering is chosen by the int given at construction. It covers file
 * entries, ranks, indexed and timestamped items, track formats and lists of them, segment ranges,
 * and several library helper comparisons. Each case casts both arguments to its own type, so an
 * instance must only compare elements of the type its case expects; otherwise compare throws
 * ClassCastException. Case 7 creates more instances (cases 10 and 11) for its nested comparisons,
 * and any selector outside 0 to 24 goes to the default branch.
 */
package app.data.sorting;

import app.files.FileEntry;

import app.ranking.ItemRank;

import app.comparison.ComparisonChain;
import app.comparison.ComparisonResult;

import app.items.IndexedItem;
import app.items.TimestampedItem;

import app.tracks.MediaItem2;
import app.tracks.Playlist;
import app.tracks.TrackDefaults;
import app.tracks.TrackFormat;

import app.segments.SegmentRange;

import app.player.listener.Format2;

import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.extractor.metadata.mp4.SlowMotionData;

import bo.app.c3_2;
import bo.app.v6_2;

import com.braze.models.cards.Card;
import com.braze.ui.BrazeFeedFragment;
import com.braze.ui.contentcards.BrazeContentCardUtils;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.common.collect.Ordering;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SwitchComparator implements Comparator {
    public final int zero;

    public SwitchComparator(int i) {
        this.zero = i;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.zero) {
            case 0:
                FileEntry fileEntry = (FileEntry) first;
                FileEntry fileEntry2 = (FileEntry) second;
                // Ascending by order, with ties broken by name: order 1 "b" against order 1 "a"
                // gives a positive result, so "a" sorts first.
                int compare2 = Integer.compare(fileEntry.order, fileEntry2.order);
                if (compare2 == 0) {
                    return fileEntry.name.compareTo(fileEntry2.name);
                }
                return compare2;
            case 1:
                // The arguments are swapped, so ranks sort descending: rank 5 comes before rank 2.
                return Integer.compare(((ItemRank) second).rank, ((ItemRank) first).rank);
            case 2:
                IndexedItem indexedItem = (IndexedItem) first;
                IndexedItem indexedItem2 = (IndexedItem) second;
                return Integer.compare(indexedItem.entry.index, indexedItem2.entry.index);
            case 3:
                TimestampedItem timestampedItem = (TimestampedItem) first;
                TimestampedItem timestampedItem2 = (TimestampedItem) second;
                // Ascending by timestamp; Long.compare avoids the overflow that subtracting two
                // longs could cause.
                return Long.compare(timestampedItem.timestamp, timestampedItem2.timestamp);
            case 4:
                // Second minus first puts the higher priority first: priorities 3 and 7 give 4,
                // which places the 7 ahead.
                return ((Format2) second).priority - ((Format2) first).priority;
            case 5:
                Integer num = (Integer) first;
                Integer num2 = (Integer) second;
                // -1 sorts before every other value and equals only itself. Other values ascend by
                // their difference: (-1, 3) gives -1, (3, -1) gives 1, (4, 2) gives 2.
                if (num.intValue() == -1) {
                    if (num2.intValue() != -1) {
                        return -1;
                    }
                } else {
                    if (num2.intValue() == -1) {
                        return 1;
                    }
                    return num.intValue() - num2.intValue();
                }
                return 0;
            case 6:
                // No ordering: every pair compares equal
                Ordering ordering = TrackDefaults.FORMAT_VALUE_ORDERING;
                return 0;
            case 7:
                // Both lists must be non-empty, since Collections.max throws
                // NoSuchElementException on an empty one. The chain is fed, in order: the best
                // elements under case 10, then the list sizes, then the best elements under case
                // 11, compared with case 11.
                List list = (List) first;
                List list2 = (List) second;
                return ComparisonChain.classify(TrackFormat.compareNonQualityPreferences((TrackFormat) Collections.max(list, new SwitchComparator(10)), (TrackFormat) Collections.max(list2, new SwitchComparator(10)))).compare(list.size(), list2.size()).compareUsing((TrackFormat) Collections.max(list, new SwitchComparator(11)), (TrackFormat) Collections.max(list2, new SwitchComparator(11)), new SwitchComparator(11)).result();
            case 8:
                List list3 = (List) first;
                List list4 = (List) second;
                // Max uses Playlist's natural ordering, so each list must be non-empty and its
                // elements Comparable. Only the two maxima are compared.
                return ((Playlist) Collections.max(list3)).compareWith((Playlist) Collections.max(list4));
            case 9:
                // Only the first element of each list is compared; an empty list throws
                // IndexOutOfBoundsException.
                return ((MediaItem2) ((List) first).get(0)).compareWith((MediaItem2) ((List) second).get(0));
            case 10:
                return TrackFormat.compareNonQualityPreferences((TrackFormat) first, (TrackFormat) second);
            case 11:
                TrackFormat trackFormat = (TrackFormat) first;
                TrackFormat trackFormat2 = (TrackFormat) second;
                // Only the first format's two flags choose the direction. When both hold, pixel
                // count and bitrate use FORMAT_VALUE_ORDERING; otherwise they use its reverse.
                Ordering bitrateOrder = (trackFormat.withinMaxConstraints && trackFormat.withinCapabilities) ? TrackDefaults.FORMAT_VALUE_ORDERING : TrackDefaults.FORMAT_VALUE_ORDERING.reverse();
                ComparisonChain chain = ComparisonResult.ACTIVE;
                int bitrate = trackFormat.bitrate;
                // The first bitrate step uses the reversed ordering when the first format's
                // parameters force the lowest bitrate, else NO_ORDER. Pixel count and bitrate then
                // follow under the order chosen above.
                return chain.compareUsing(bitrate, trackFormat2.bitrate, trackFormat.parameters.forceLowestBitrate ? TrackDefaults.FORMAT_VALUE_ORDERING.reverse() : TrackDefaults.NO_ORDER).compareUsing(trackFormat.pixelCount, trackFormat2.pixelCount, bitrateOrder).compareUsing(bitrate, trackFormat2.bitrate, bitrateOrder).result();
            case 12:
                SegmentRange segmentRange = (SegmentRange) first;
                SegmentRange segmentRange2 = (SegmentRange) second;
                // Ascending by start, returned as the raw difference: starts 10 and 4 give 6.
                return segmentRange.start - segmentRange2.start;
            case 13:
                // Ascending by score; Float.compare puts NaN after every other value and -0.0
                // before 0.0.
                return Float.compare(((SegmentRange) first).score, ((SegmentRange) second).score);
            case 14:
                // Cases 14 to 19, 22 and 23 pass both cast arguments to a library helper and
                // return its result unchanged.
                return CrashlyticsReportPersistence.d((File) first, (File) second);
            case 15:
                return CrashlyticsReportPersistence.c((File) first, (File) second);
            case 16:
                return BrazeFeedFragment.e((Card) first, (Card) second);
            case 17:
                return BrazeContentCardUtils.a((Card) first, (Card) second);
            case 18:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) first, (CacheSpan) second);
            case 19:
                return SlowMotionData.Segment.b((SlowMotionData.Segment) first, (SlowMotionData.Segment) second);
            case 20:
                com.google.android.exoplayer2.ui.k_2 firstItem = (com.google.android.exoplayer2.ui.k_2) first;
                com.google.android.exoplayer2.ui.k_2 secondItem = (com.google.android.exoplayer2.ui.k_2) second;
                // Descending on b, because the arguments are swapped, then ascending on c, then
                // ascending on d.
                int compare3 = Integer.compare(secondItem.b, firstItem.b);
                if (compare3 != 0) {
                    return compare3;
                }
                int compareTo = firstItem.c.compareTo(secondItem.c);
                if (compareTo != 0) {
                    return compareTo;
                }
                return firstItem.d.compareTo(secondItem.d);
            case 21:
                com.google.android.exoplayer2.ui.k_2 firstEntry = (com.google.android.exoplayer2.ui.k_2) first;
                com.google.android.exoplayer2.ui.k_2 secondEntry = (com.google.android.exoplayer2.ui.k_2) second;
                // Fully descending: a, then c, then d, each with the second argument on the left.
                int compare4 = Integer.compare(secondEntry.a, firstEntry.a);
                if (compare4 != 0) {
                    return compare4;
                }
                int compareTo2 = secondEntry.c.compareTo(firstEntry.c);
                if (compareTo2 != 0) {
                    return compareTo2;
                }
                return secondEntry.d.compareTo(firstEntry.d);
            case 22:
                return v6_2.b((c3_2) first, (c3_2) second);
            case 23:
                return ANRHandler.a((InstrumentData) first, (InstrumentData) second);
            case 24:
                return ((CrashHandler.Companion) null).b((InstrumentData) first, (InstrumentData) second);
            default:
                // Reached by any selector not matched above, negatives included, and expects
                // ErrorReportData arguments.
                return ErrorReportHandler.c((ErrorReportData) first, (ErrorReportData) second);
        }
    }
}
