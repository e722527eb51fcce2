// Stand-in for the ad server that play/play's FlowerSdk block points the app's ad SDK at (an outside service,
// not rebuilt): VMAP and VAST tags built from ads.json, the ads' media (a progressive MP4 for the SDK's overlay
// player, an HLS stream for the live breaks it replaces), tracking beacons it counts, and the cue tags of the
// live channels' HLS. Served by localapi.LocalApiServer under /ads/.
package localapi;

import static localapi.Json.array;
import static localapi.Json.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The ads of {@code ads.json}: tags, media and beacons, by path; the beacon hits it counted. */
final class AdServer {
    private static final Pattern ROUTE = Pattern.compile(
            "/ads/(vmap|live|vast|media|track)/([A-Za-z0-9_.-]+)(?:/([A-Za-z0-9_.-]+))?");
    private static final String[] EVENTS = {"start", "firstQuartile", "midpoint", "thirdQuartile", "complete"};

    record Reply(String type, byte[] body) {}

    private final JsonObject data = Json.resource("ads.json");
    private final JsonObject vods = data.getAsJsonObject("Vods");
    private final JsonObject channels = data.getAsJsonObject("Channels");
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();

    /** play/play's FlowerSdk block: the switch is on, with the tag of its kind, for a VOD or channel the data gives ads. */
    JsonObject flowerSdk(String contentId, boolean live, String baseUrl) {
        boolean on = contentId != null && (live ? channels : vods).has(contentId);
        return Json.obj("FlowerSDKSwitch", String.valueOf(on),
                "FlowerSdk_Live_TagUrl", on && live ? baseUrl + "ads/live/" + contentId : "",
                "FlowerSdk_VOD_TagUrl", on && !live ? baseUrl + "ads/vmap/" + contentId : "");
    }

    /** The cue tag before segment {@code sequence} of a channel's live playlist: a break opens every BreakEverySegments segments and lasts its ads. */
    String cue(String channelId, long sequence, int segmentSeconds) {
        JsonObject ch = channels.getAsJsonObject(channelId);
        if (ch == null) return "";
        int seconds = seconds(array(ch, "Ads"));
        long at = sequence % Json.integer(ch, "BreakEverySegments", 1);
        if (at == 0) return "#EXT-X-CUE-OUT:" + seconds + "\n";
        return at == (seconds + segmentSeconds - 1) / segmentSeconds ? "#EXT-X-CUE-IN\n" : "";
    }

    /** How often the beacon of {@code event} (impression or a tracking event) of ad {@code adId} came in. */
    int hits(String adId, String event) {
        return hits.getOrDefault(adId + "/" + event, 0);
    }

    /** The answer to GET {@code path}, or null when no tag, media or beacon is there. */
    Reply serve(String path, String baseUrl, int segmentSeconds) {
        Matcher m = ROUTE.matcher(path);
        if (!m.matches()) return null;
        String id = m.group(2), sub = m.group(3);
        switch (m.group(1)) {
            case "vmap" -> {
                if (!vods.has(id) || sub != null) return null;
                StringBuilder sb = new StringBuilder("<vmap:VMAP xmlns:vmap=\"http://www.iab.net/videosuite/vmap\" version=\"1.0\">\n");
                int i = 0;
                for (JsonElement b : vods.getAsJsonArray(id)) {
                    sb.append(" <vmap:AdBreak timeOffset=\"").append(str(b.getAsJsonObject(), "Offset")).append("\" breakType=\"linear\" breakId=\"break-")
                            .append(i).append("\">\n  <vmap:AdSource id=\"break-").append(i).append("\" allowMultipleAds=\"true\" followRedirects=\"true\">\n")
                            .append("   <vmap:AdTagURI templateType=\"vast4\"><![CDATA[").append(baseUrl).append("ads/vast/").append(id).append('/').append(i++)
                            .append("]]></vmap:AdTagURI>\n  </vmap:AdSource>\n </vmap:AdBreak>\n");
                }
                return xml(sb.append("</vmap:VMAP>\n"));
            }
            case "vast" -> {
                int index = sub != null && sub.matches("\\d+") ? Integer.parseInt(sub) : -1;
                if (!vods.has(id) || index < 0 || index >= vods.getAsJsonArray(id).size()) return null;
                return vast(array(vods.getAsJsonArray(id).get(index).getAsJsonObject(), "Ads"), false, baseUrl);
            }
            case "live" -> {
                return channels.has(id) && sub == null ? vast(array(channels.getAsJsonObject(id), "Ads"), true, baseUrl) : null;
            }
            case "media" -> {
                JsonObject ad = ad(sub == null ? id.replaceAll("\\.mp4$", "") : id);
                if (ad == null) return null;
                int seconds = Json.integer(ad, "Seconds", 0);
                if (sub == null) return id.endsWith(".mp4") ? new Reply("video/mp4", mp4(seconds)) : null;
                if (sub.equals("master.m3u8")) {
                    return hls("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nindex.m3u8\n");
                }
                if (!sub.equals("index.m3u8")) return null;
                StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + segmentSeconds
                        + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
                for (int i = 0; i * segmentSeconds < seconds; i++) {
                    sb.append("#EXTINF:").append(Math.min(segmentSeconds, seconds - i * segmentSeconds)).append(".000,\n")
                            .append(baseUrl).append("media/").append(id).append("/seg-").append(i).append(".ts\n");
                }
                return hls(sb.append("#EXT-X-ENDLIST\n").toString());
            }
            default -> {
                if (ad(id) == null || sub == null) return null;
                hits.merge(id + "/" + sub, 1, Integer::sum);
                return new Reply("text/plain", new byte[0]);
            }
        }
    }

    private JsonObject ad(String id) {
        return Store.byKey(array(data, "Ads"), "Id", id);
    }

    private int seconds(Iterable<JsonElement> adIds) {
        int s = 0;
        for (JsonElement id : adIds) s += Json.integer(ad(id.getAsString()), "Seconds", 0);
        return s;
    }

    /** A VAST document with one inline linear ad per id: its impression and tracking beacons, click-through and media of the kind asked for. */
    private Reply vast(Iterable<JsonElement> adIds, boolean streaming, String baseUrl) {
        StringBuilder sb = new StringBuilder("<VAST version=\"4.0\">\n");
        for (JsonElement e : adIds) {
            JsonObject ad = ad(e.getAsString());
            String id = str(ad, "Id"), track = baseUrl + "ads/track/" + id + "/";
            int s = Json.integer(ad, "Seconds", 0), skip = Json.integer(ad, "SkipSeconds", -1);
            sb.append(" <Ad id=\"").append(id).append("\"><InLine><AdSystem>localapi</AdSystem><AdTitle>").append(str(ad, "Title"))
                    .append("</AdTitle>\n  <Impression><![CDATA[").append(track).append("impression]]></Impression>\n")
                    .append("  <Creatives><Creative id=\"").append(id).append("-c\"><Linear").append(skip < 0 ? "" : " skipoffset=\"" + hms(skip) + "\"")
                    .append("><Duration>").append(hms(s)).append("</Duration>\n   <TrackingEvents>");
            for (String event : EVENTS) sb.append("<Tracking event=\"").append(event).append("\"><![CDATA[").append(track).append(event).append("]]></Tracking>");
            sb.append("</TrackingEvents>\n");
            if (str(ad, "ClickThrough") != null) sb.append("   <VideoClicks><ClickThrough><![CDATA[").append(str(ad, "ClickThrough"))
                    .append("]]></ClickThrough></VideoClicks>\n");
            sb.append("   <MediaFiles><MediaFile delivery=\"").append(streaming ? "streaming\" type=\"application/x-mpegURL\"" : "progressive\" type=\"video/mp4\"")
                    .append(" width=\"640\" height=\"360\"><![CDATA[").append(baseUrl).append("ads/media/").append(id)
                    .append(streaming ? "/master.m3u8" : ".mp4").append("]]></MediaFile></MediaFiles>\n  </Linear></Creative></Creatives></InLine></Ad>\n");
        }
        return xml(sb.append("</VAST>\n"));
    }

    private static String hms(int s) {
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    private static Reply xml(StringBuilder sb) {
        return new Reply("application/xml; charset=UTF-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply hls(String playlist) {
        return new Reply("application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A progressive MP4 of {@code seconds}: one timed-metadata track (ID3, as the test media's metadata-only segments carry)
     * with a tag a second. A player always renders a metadata track and holds each tag until its time, so the ad ends at the
     * end of its media, as a real ad's picture and sound do (a player selects no text track of an undetermined language).
     */
    static byte[] mp4(int seconds) {
        int ms = seconds * 1000;
        // An ID3v2.4 tag with one PRIV frame (owner "localapi", no data); its sizes are below 128, so plain bytes.
        byte[] owner = "localapi\0".getBytes(StandardCharsets.ISO_8859_1);
        byte[] frame = concat("PRIV".getBytes(StandardCharsets.ISO_8859_1), ints(owner.length), shorts(0), owner);
        byte[] tag = concat("ID3".getBytes(StandardCharsets.ISO_8859_1), new byte[] {4, 0, 0}, ints(frame.length), frame);
        byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] ftyp = box("ftyp", "isom".getBytes(StandardCharsets.ISO_8859_1), ints(0x200), "isomiso2mp41".getBytes(StandardCharsets.ISO_8859_1));
        byte[] moov = null;
        for (int pass = 0; pass < 2; pass++) {
            int mdatData = pass == 0 ? 0 : ftyp.length + moov.length + 8;
            byte[] stbl = box("stbl",
                    box("stsd", ints(0, 1), box("mett", new byte[6], shorts(1), "\0application/id3\0".getBytes(StandardCharsets.ISO_8859_1))),
                    box("stts", ints(0, 1, seconds, 1000)), box("stsc", ints(0, 1, 1, seconds, 1)),
                    box("stsz", ints(0, tag.length, seconds)), box("stco", ints(0, 1, mdatData)));
            byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, 1000, ms), shorts(0x55C4, 0)),
                    box("hdlr", ints(0, 0), "meta".getBytes(StandardCharsets.ISO_8859_1), new byte[13]), box("minf", stbl));
            moov = box("moov", box("mvhd", ints(0, 0, 0, 1000, ms, 0x10000), shorts(0x100, 0), new byte[8], matrix, new byte[24], ints(2)),
                    box("trak", box("tkhd", ints(3, 0, 0, 1, 0, ms), new byte[16], matrix, ints(0, 0)), mdia));
        }
        byte[][] tags = new byte[seconds][];
        java.util.Arrays.fill(tags, tag);
        return concat(ftyp, moov, box("mdat", concat(tags)));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] payload = concat(parts);
        return concat(ints(8 + payload.length), type.getBytes(StandardCharsets.ISO_8859_1), payload);
    }

    private static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(4 * values.length);
        for (int v : values) b.putInt(v);
        return b.array();
    }

    private static byte[] shorts(int... values) {
        ByteBuffer b = ByteBuffer.allocate(2 * values.length);
        for (int v : values) b.putShort((short) v);
        return b.array();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }
}
