// Stand-in for androidx.media3:media3-exoplayer-hls 1.4.1 (not served). A small HLS source: it
// loads the playlist (following the first variant of a master playlist), then plays the listed
// segments one after the other as progressive media (MPEG-TS or fragmented MP4 segments). A live
// playlist is played as the segments it lists when loaded; it is not refreshed. No encryption
// (#EXT-X-KEY), no alternate renditions, no adaptive switching.
package androidx.media3.exoplayer.hls;

import android.net.Uri;
import android.os.Handler;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class HlsMediaSource extends CompositeMediaSource<Void> {

    public static final class Factory implements MediaSource.Factory {
        private final DataSource.Factory dataSourceFactory;
        private final ProgressiveMediaSource.Factory segmentFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
            this.segmentFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
            segmentFactory.setDrmSessionManagerProvider(provider);
            return this;
        }

        /**
         * Here the policy reaches only the segment sources, so a failed playlist load is not
         * retried, whereas the real factory's playlist tracker also uses it.
         */
        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
            segmentFactory.setLoadErrorHandlingPolicy(policy);
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[] {C.CONTENT_TYPE_HLS};
        }

        @Override
        public HlsMediaSource createMediaSource(MediaItem mediaItem) {
            return new HlsMediaSource(mediaItem, dataSourceFactory, segmentFactory);
        }
    }

    /** A media segment of the playlist: its address and duration. */
    static final class Segment {
        final Uri uri;
        final long durationMs;

        Segment(Uri uri, long durationMs) {
            this.uri = uri;
            this.durationMs = durationMs;
        }
    }

    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;
    private final ProgressiveMediaSource.Factory segmentFactory;
    private MediaSource segments;
    private volatile IOException loadError;
    private volatile Thread loader;

    private HlsMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory, ProgressiveMediaSource.Factory segmentFactory) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.segmentFactory = segmentFactory;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    protected void prepareSourceInternal(TransferListener mediaTransferListener) {
        super.prepareSourceInternal(mediaTransferListener);
        Handler handler = Util.createHandlerForCurrentLooper();
        Uri playlistUri = mediaItem.localConfiguration.uri;
        // A playlist that arrives after the source was released (the player moved to another item) is dropped.
        loader = new Thread(() -> {
            Thread self = Thread.currentThread();
            try {
                List<Segment> list = loadSegments(playlistUri);
                handler.post(() -> { if (loader == self) onSegmentsLoaded(list); });
            } catch (IOException e) {
                if (loader == self) loadError = e;
            }
        }, "HlsPlaylistLoader");
        loader.start();
    }

    private void onSegmentsLoaded(List<Segment> list) {
        ConcatenatingMediaSource2.Builder builder = new ConcatenatingMediaSource2.Builder().setMediaItem(mediaItem);
        for (Segment s : list) {
            MediaItem item = mediaItem.buildUpon().setUri(s.uri).setMimeType(null).build();
            MediaSource source = segmentFactory.createMediaSource(item);
            if (s.durationMs > 0) builder.add(source, s.durationMs); else builder.add(source);
        }
        segments = builder.build();
        prepareChildSource(null, segments);
    }

    private List<Segment> loadSegments(Uri playlistUri) throws IOException {
        String text = read(playlistUri);
        if (text.contains("#EXT-X-STREAM-INF")) {
            String[] lines = text.split("\n");
            for (int i = 0; i < lines.length; i++) {
                if (lines[i].startsWith("#EXT-X-STREAM-INF")) {
                    for (int j = i + 1; j < lines.length; j++) {
                        String line = lines[j].trim();
                        if (!line.isEmpty() && !line.startsWith("#")) {
                            playlistUri = resolve(playlistUri, line);
                            text = read(playlistUri);
                            i = lines.length;
                            break;
                        }
                    }
                }
            }
        }
        List<Segment> list = new ArrayList<>();
        long pendingDurationMs = C.TIME_UNSET;
        // Only EXTINF and URI lines are read here, so #EXT-X-MAP and #EXT-X-BYTERANGE are skipped
        // and each URI is loaded whole, unlike the real parser, which handles init sections and
        // byte ranges.
        for (String raw : text.split("\n")) {
            String line = raw.trim();
            if (line.startsWith("#EXTINF:")) {
                String value = line.substring("#EXTINF:".length());
                int comma = value.indexOf(',');
                if (comma >= 0) value = value.substring(0, comma);
                try {
                    pendingDurationMs = (long) (Double.parseDouble(value) * 1000);
                } catch (NumberFormatException e) {
                    pendingDurationMs = C.TIME_UNSET;
                }
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                list.add(new Segment(resolve(playlistUri, line), pendingDurationMs));
                pendingDurationMs = C.TIME_UNSET;
            }
        }
        if (list.isEmpty()) throw new IOException("HLS playlist lists no segments: " + playlistUri);
        return list;
    }

    /** A segment address relative to the playlist keeps the playlist's query (the CDN ticket). */
    private static Uri resolve(Uri playlistUri, String reference) {
        // The real library resolves relative URIs by RFC 3986, where a reference that has a path
        // does not inherit the base query; this stub copies the playlist's query onto it.
        Uri uri = Uri.parse(reference);
        if (uri.isAbsolute()) return uri;
        Uri resolved = Uri.parse(androidx.media3.common.util.UriUtil.resolve(playlistUri.toString(), reference));
        if (resolved.getQuery() == null && playlistUri.getQuery() != null) {
            resolved = resolved.buildUpon().encodedQuery(playlistUri.getEncodedQuery()).build();
        }
        return resolved;
    }

    private String read(Uri uri) throws IOException {
        DataSource source = dataSourceFactory.createDataSource();
        try {
            source.open(new DataSpec(uri));
            return new String(DataSourceUtil.readToEnd(source), StandardCharsets.UTF_8);
        } finally {
            source.close();
        }
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        if (loadError != null) throw loadError;
        super.maybeThrowSourceInfoRefreshError();
    }

    @Override
    protected void onChildSourceInfoRefreshed(Void childSourceId, MediaSource mediaSource, Timeline timeline) {
        refreshSourceInfo(timeline);
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return segments.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        segments.releasePeriod(mediaPeriod);
    }

    @Override
    protected void releaseSourceInternal() {
        super.releaseSourceInternal();
        loader = null;
        segments = null;
        loadError = null;
    }
}
