// Stand-in for the app's backend, which can't be had here: a small working local replacement of it,
// built on the JDK's HTTP server and Gson. It serves POST api/<path> (JSON envelope), the GET
// api/sportbilly/* routes, test media (HLS and DASH), the disaster-mode JSON lists and placeholder
// images for the image URLs its data names.
package localapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Local backend for the app. {@link #start()} binds 127.0.0.1 on a free port; point the app's
 * base URL at {@link #baseUrl()}. State lives in memory per instance, seeded from
 * {@code /localapi/*.json} on the class path.
 */
public final class LocalApiServer {
    private static final Pattern MEDIA = Pattern.compile("/media/([A-Za-z0-9_.-]+)/(index\\.m3u8|manifest\\.mpd|init\\.mp4|seg-(\\d+)\\.(ts|m4s))");
    private static final Pattern DISASTER = Pattern.compile("/disaster/(cdnLink|EPG)/([A-Za-z]{2})\\.json");
    private static final int SEGMENT_SECONDS = 6;
    /** The host the data names its images on, which can't be reached here: the JSON answers point them at this server's /img/. */
    private static final String IMAGE_HOST = "https://img.zalvara.example/";
    private static final Pattern IMAGE = Pattern.compile("/img/([a-z]+)/[A-Za-z0-9_-]+\\.(jpg|png)");
    /** One solid colour per kind of image: the folder, and poster (.jpg) or logo (.png). */
    private static final Map<String, Color> IMAGE_COLOURS = Map.of(
            "ev.jpg", new Color(0x2E6B8A), "vod.jpg", new Color(0x6B3E8A), "ch.jpg", new Color(0x2F7D4F), "ch.png", new Color(0xE0B020),
            "team.png", new Color(0xD9534F), "comp.jpg", new Color(0x3A5FCD), "comp.png", new Color(0xF08A24), "banner.jpg", new Color(0xB03060),
            "genre.png", new Color(0x4A9A9A));

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store = new Store();
    private final Api api = new Api(store);
    private final SportBilly sportBilly = new SportBilly(store);
    private volatile boolean verbose;

    private LocalApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "localapi");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 and a free port. */
    public static LocalApiServer start() {
        return start(0);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static LocalApiServer start(int port) {
        try {
            return new LocalApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    /** "http://127.0.0.1:PORT/", with the trailing slash the app's base URL needs. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Switches disaster mode: every API envelope then says DisasterMode:true. */
    public void setDisasterMode(boolean on) {
        store.disasterMode = on;
    }

    public boolean isDisasterMode() {
        return store.disasterMode;
    }

    /** The last one-time code sent to an email or phone number (sign-up, reset, phone update, email confirmation), or null. */
    public String lastOtp(String emailOrPhone) {
        synchronized (store) {
            return store.lastOtp.get(Store.credentialKey(emailOrPhone));
        }
    }

    /** How often the ad server got the beacon of an ad's [event] (impression, start, firstQuartile, midpoint, ...). */
    public int adBeaconHits(String adId, String event) {
        return store.ads.hits(adId, event);
    }

    /** Logs each request to stderr when on. */
    public void setVerbose(boolean on) {
        verbose = on;
    }

    public static void main(String[] args) throws InterruptedException {
        LocalApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.setVerbose(true);
        if (args.length > 1 && args[1].equalsIgnoreCase("disaster")) s.setDisasterMode(true);
        System.out.println(s.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        if (verbose) System.err.println(method + " " + ex.getRequestURI());
        Store.Session caller = null;
        try {
            if (path.startsWith("/api/sportbilly/")) {
                if (!method.equals("GET")) throw new ApiError("METHOD_NOT_ALLOWED", "Not allowed", "Use GET.", 405);
                synchronized (store) {
                    Store.Session s = caller = session(ex, Api.Access.TOKEN);
                    JsonElement data = sportBilly.route(path.substring("/api/sportbilly/".length()));
                    if (data == null) throw new ApiError("NOT_FOUND", "Not found", "No route " + path, 404);
                    sendJson(ex, 200, envelope(data, null, s));
                }
            } else if (path.startsWith("/api/")) {
                Api.Endpoint ep = api.endpoints.get(path.substring(5).replaceAll("/+$", "").toLowerCase(Locale.ROOT));
                if (ep == null) throw new ApiError("NOT_FOUND", "Not found", "No endpoint " + path, 404);
                if (!method.equals("POST")) throw new ApiError("METHOD_NOT_ALLOWED", "Not allowed", "Use POST.", 405);
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                Map<String, String> form = parseForm(type, body);
                JsonObject json = form.isEmpty() ? Json.parseObject(new String(body, StandardCharsets.UTF_8)) : Json.GSON.toJsonTree(form).getAsJsonObject();
                synchronized (store) {
                    Store.Session s = caller = session(ex, ep.access());
                    JsonElement data = ep.fn().apply(new Api.Call(json, form, s, baseUrl()));
                    Store.Session after = store.sessions.get(s == null ? "" : s.token);
                    JsonObject user = data != null && data.isJsonObject() ? Json.object(data.getAsJsonObject(), "User") : null;
                    if (user != null && user.has("AccessToken")) after = store.sessions.get(Json.str(user, "AccessToken"));
                    sendJson(ex, 200, envelope(data, null, after));
                }
            } else if (method.equals("GET") && MEDIA.matcher(path).matches()) {
                media(ex, MEDIA.matcher(path));
            } else if (method.equals("GET") && DISASTER.matcher(path).matches()) {
                disaster(ex, DISASTER.matcher(path));
            } else if (method.equals("GET") && IMAGE.matcher(path).matches()) {
                image(ex, IMAGE.matcher(path));
            } else if (method.equals("GET") && path.startsWith("/ads/")) {
                AdServer.Reply r = store.ads.serve(path, baseUrl(), SEGMENT_SECONDS);
                if (r == null) throw new ApiError("NOT_FOUND", "Not found", "No ad route " + path, 404);
                send(ex, 200, r.type(), r.body());
            } else if ((method.equals("GET") || method.equals("POST")) && path.equals("/verify-email")) {
                verifyEmail(ex, method.equals("POST"));
            } else {
                throw new ApiError("NOT_FOUND", "Not found", "No route " + path, 404);
            }
        } catch (ApiError e) {
            JsonObject msg = Json.obj("Code", e.code, "Title", e.title, "Text", e.getMessage(), "Type", e.type, "IsSilent", false);
            sendJson(ex, e.status, envelope(null, msg, e.status == 401 ? null : caller));
        } catch (com.google.gson.JsonParseException | IllegalStateException | ClassCastException | UnsupportedOperationException e) {
            JsonObject msg = Json.obj("Code", "INVALID_REQUEST", "Title", "Something went wrong", "Text", "The request is not valid: " + e.getMessage(), "Type", 2);
            sendJson(ex, 200, envelope(null, msg, null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject msg = Json.obj("Code", "SERVER_ERROR", "Title", "Something went wrong", "Text", String.valueOf(e), "Type", 2);
            sendJson(ex, 500, envelope(null, msg, null));
        } finally {
            ex.close();
        }
    }

    /** Resolves the Bearer token; PUBLIC endpoints ignore an unknown one, others answer 401 without one and LOGIN_INV_SES_KEY for one that has ended. */
    private Store.Session session(HttpExchange ex, Api.Access access) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        Store.Session s = token == null ? null : store.sessions.get(token);
        if (access == Api.Access.PUBLIC) return s;
        if (s == null) throw token == null ? ApiError.unauthorized("Missing access token.") : ApiError.sessionExpired();
        if (access == Api.Access.USER && (s.userId == null || !store.accounts.containsKey(s.userId))) throw ApiError.loginRequired();
        return s;
    }

    private JsonObject envelope(JsonElement data, JsonObject message, Store.Session s) {
        JsonObject env = new JsonObject();
        if (data != null && !data.isJsonNull()) env.add("Data", data);
        if (message != null) env.add("Message", message);
        env.addProperty("HasAuth", s != null && s.userId != null);
        env.addProperty("DisasterMode", store.disasterMode);
        env.addProperty("RequestTime", Json.time(Instant.now()));
        return env;
    }

    /** multipart/form-data parts or an urlencoded form as name -> value; empty for JSON bodies. */
    static Map<String, String> parseForm(String contentType, byte[] body) {
        Map<String, String> out = new LinkedHashMap<>();
        if (contentType == null) return out;
        String ct = contentType.toLowerCase(Locale.ROOT);
        boolean looksJson = new String(body, StandardCharsets.UTF_8).trim().startsWith("{");
        if (ct.startsWith("application/x-www-form-urlencoded") && !looksJson) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        } else if (ct.startsWith("multipart/")) {
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (!bm.find()) throw new ApiError("INVALID_REQUEST", "The multipart body has no boundary.");
            String text = new String(body, StandardCharsets.ISO_8859_1); // byte-preserving
            for (String part : text.split("--" + Pattern.quote(bm.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                Matcher nm = Pattern.compile("(?i)content-disposition:[^\r\n]*?\\bname=\"([^\"]*)\"").matcher(part.substring(0, split));
                if (!nm.find()) continue;
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                out.put(nm.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            if (out.isEmpty()) throw new ApiError("INVALID_REQUEST", "The multipart body has no parts.");
        }
        return out;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---------------------------------------------------------------- media, disaster, email link

    private void media(HttpExchange ex, Matcher m) throws IOException {
        m.matches();
        String id = m.group(1), file = m.group(2);
        boolean live = !id.startsWith("vod-");
        if (file.equals("index.m3u8") || file.equals("manifest.mpd")) {
            String ticket = "ticket=" + query(ex).getOrDefault("ticket", "");
            boolean ok;
            synchronized (store) {
                ok = store.cdnTickets.contains(ticket);
            }
            if (!ok) throw new ApiError("INVALID_CDN_TICKET", "Not allowed", "Missing or unknown CDN ticket.", 403);
        }
        long now = Instant.now().getEpochSecond();
        switch (file) {
            case "index.m3u8" -> {
                long first = live ? now / SEGMENT_SECONDS - 3 : 0;
                StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                        + "\n#EXT-X-MEDIA-SEQUENCE:" + first + "\n");
                if (!live) sb.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
                for (long i = first; i < first + 3; i++) sb.append(live ? store.ads.cue(id, i, SEGMENT_SECONDS) : "").append("#EXTINF:").append(SEGMENT_SECONDS).append(".000,\nseg-").append(i).append(".ts\n");
                if (!live) sb.append("#EXT-X-ENDLIST\n");
                send(ex, 200, "application/vnd.apple.mpegurl", sb.toString().getBytes(StandardCharsets.UTF_8));
            }
            case "manifest.mpd" -> {
                String timing = live
                        ? "type=\"dynamic\" availabilityStartTime=\"" + Json.PLAIN_TIME.format(Instant.ofEpochSecond(now - 3600)) + "Z\" minimumUpdatePeriod=\"PT6S\" timeShiftBufferDepth=\"PT30S\""
                        : "type=\"static\" mediaPresentationDuration=\"PT" + 3 * SEGMENT_SECONDS + "S\"";
                String mpd = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\" "
                        + timing + " minBufferTime=\"PT2S\">\n <Period id=\"0\" start=\"PT0S\">\n  <AdaptationSet mimeType=\"video/mp4\" segmentAlignment=\"true\">\n"
                        + "   <Representation id=\"v360\" codecs=\"avc1.4d401e\" bandwidth=\"800000\" width=\"640\" height=\"360\">\n"
                        + "    <SegmentTemplate timescale=\"1\" duration=\"" + SEGMENT_SECONDS + "\" startNumber=\"0\" initialization=\"init.mp4\" media=\"seg-$Number$.m4s\"/>\n"
                        + "   </Representation>\n  </AdaptationSet>\n </Period>\n</MPD>\n";
                send(ex, 200, "application/dash+xml", mpd.getBytes(StandardCharsets.UTF_8));
            }
            case "init.mp4" -> send(ex, 200, "video/mp4", box("ftyp", "isom\0\0\2\0isomiso6avc1mp41"));
            default -> {
                if (file.endsWith(".ts")) {
                    // MPEG-TS: a PAT, a PMT naming one timed-metadata (ID3) stream, so a player finds a
                    // track and prepares, its PCRs a segment apart (so the segment lasts its EXTINF), then
                    // null packets (PID 0x1FFF)
                    byte[] ts = new byte[188 * 8];
                    for (int i = 0; i < ts.length; i += 188) {
                        ts[i] = 0x47;
                        ts[i + 1] = 0x1F;
                        ts[i + 2] = (byte) 0xFF;
                        ts[i + 3] = 0x10;
                    }
                    psi(ts, 0, 0x0000, new int[] {0x00, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xF0, 0x00});
                    psi(ts, 188, 0x1000, new int[] {0x02, 0xB0, 0x12, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xE1, 0x00, 0xF0, 0x00, 0x15, 0xE1, 0x00, 0xF0, 0x00});
                    pcr(ts, 188 * 2, 90_000L);
                    pcr(ts, 188 * 7, 90_000L * (1 + SEGMENT_SECONDS));
                    send(ex, 200, "video/mp2t", ts);
                } else {
                    send(ex, 200, "video/iso.segment", box("styp", "msdh\0\0\0\0msdhmsix"));
                }
            }
        }
    }

    /** Makes the TS packet at offset an adaptation field of PID 0x100 (the PCR PID) carrying the PCR base (90 kHz). */
    private static void pcr(byte[] ts, int offset, long base) {
        java.util.Arrays.fill(ts, offset + 4, offset + 188, (byte) 0xFF);
        ts[offset + 1] = 0x01;
        ts[offset + 2] = 0x00;
        ts[offset + 3] = 0x20;
        ts[offset + 4] = (byte) 183;
        ts[offset + 5] = 0x10;
        for (int i = 0; i < 4; i++) ts[offset + 6 + i] = (byte) (base >>> (25 - 8 * i));
        ts[offset + 10] = (byte) ((base & 1) << 7 | 0x7E);
        ts[offset + 11] = 0;
    }

    /** Writes one PSI section (with its CRC-32/MPEG-2) as the payload of the TS packet at offset. */
    private static void psi(byte[] ts, int offset, int pid, int[] section) {
        ts[offset + 1] = (byte) (0x40 | (pid >>> 8));
        ts[offset + 2] = (byte) pid;
        java.util.Arrays.fill(ts, offset + 4, offset + 188, (byte) 0xFF);
        ts[offset + 4] = 0; // pointer field
        int crc = 0xFFFFFFFF;
        for (int i = 0; i < section.length; i++) {
            ts[offset + 5 + i] = (byte) section[i];
            crc ^= section[i] << 24;
            for (int bit = 0; bit < 8; bit++) crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
        }
        for (int i = 0; i < 4; i++) ts[offset + 5 + section.length + i] = (byte) (crc >>> (24 - 8 * i));
    }

    private static byte[] box(String type, String payload) {
        byte[] p = payload.getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = new byte[8 + p.length];
        int n = b.length;
        b[0] = (byte) (n >>> 24);
        b[1] = (byte) (n >>> 16);
        b[2] = (byte) (n >>> 8);
        b[3] = (byte) n;
        System.arraycopy(type.getBytes(StandardCharsets.ISO_8859_1), 0, b, 4, 4);
        System.arraycopy(p, 0, b, 8, p.length);
        return b;
    }

    /**
     * The disaster lists: plain JSON arrays (no envelope), built from the channels and the guide, for
     * any country code: the disaster screen offers its own country list (app.region.CountryCodes).
     */
    private void disaster(HttpExchange ex, Matcher m) throws IOException {
        m.matches();
        JsonArray out = new JsonArray();
        String app = Json.str(store.config, "ApplicationName");
        synchronized (store) {
            if (m.group(1).equals("cdnLink")) {
                for (JsonElement e : store.channels) {
                    JsonObject ch = e.getAsJsonObject();
                    out.add(Json.obj("ApplicationName", app, "CdnLink", baseUrl() + "media/" + Json.str(ch, "Id") + "/index.m3u8?" + store.disasterTicket,
                            "CmsContentId", Json.str(ch, "CmsChannelId"), "ContentId", Json.integer(ch, "ContentId"),
                            "DisplayName", Json.str(ch, "Name"), "LogoPath", Json.str(ch, "Logo"), "Name", Json.str(ch, "Name")));
                }
            } else {
                Instant now = Instant.now();
                for (Store.Prog p : store.guide(now.minus(Duration.ofHours(6)), now.plus(Duration.ofHours(24)))) {
                    out.add(Json.obj("ApplicationName", app, "CmsContentId", Json.str(p.channel(), "CmsChannelId"), "EpgId", p.epgId(),
                            "EpgMetadataId", p.epgId().hashCode() & 0x7fffffff,
                            "ChannelEpgDate", Json.PLAIN_TIME.format(p.start().atZone(ZoneOffset.UTC).toLocalDate().atStartOfDay().toInstant(ZoneOffset.UTC)),
                            "EventName", Json.str(p.src(), "Title"), "ProgramName", Json.str(p.src(), "Subtitle", Json.str(p.src(), "Title")),
                            "StartTime", Json.PLAIN_TIME.format(p.start()), "EndTime", Json.PLAIN_TIME.format(p.end())));
                }
            }
        }
        send(ex, 200, "application/json; charset=UTF-8", Json.GSON.toJson(out).replace(IMAGE_HOST, baseUrl() + "img/").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The link a confirmation email would carry: /verify-email?email=..&code=.. . An existing account's address is
     * confirmed at once; an address being signed up (no account yet, the code check-credential sent) gets a form that
     * sets the password, and its POST makes the verified account.
     */
    private void verifyEmail(HttpExchange ex, boolean post) throws IOException {
        Map<String, String> q = post ? parseForm("application/x-www-form-urlencoded", ex.getRequestBody().readAllBytes()) : query(ex);
        String email = q.getOrDefault("email", ""), code = q.get("code"), signUp = "signup:" + Store.credentialKey(email);
        String text = "This link is not valid or has expired.";
        boolean ok = false;
        synchronized (store) {
            JsonObject a = store.findAccount(email);
            if (a != null && !post && store.checkOtp("email:" + Store.credentialKey(email), code, true)) {
                a.addProperty("IsVerified", true);
                text = "Your email address is confirmed. You can return to the app.";
                ok = true;
            } else if (a == null && store.checkOtp(signUp, code, false)) {
                String error = null;
                if (post) {
                    try {
                        String password = Api.checkPassword(q.get("password"));
                        store.checkOtp(signUp, code, true);
                        store.createAccount(email, password, q.get("firstName"), q.get("lastName"), null, false).addProperty("IsVerified", true);
                        text = "Your account is ready. You can return to the app and log in.";
                        ok = true;
                    } catch (ApiError e) {
                        error = e.getMessage();
                    }
                }
                if (!ok) {
                    String page = "<!doctype html><title>Create your account</title>" + (error == null ? "" : "<p>" + html(error) + "</p>")
                            + "<p>Set a password for " + html(email) + " to finish signing up.</p><form method=\"post\" action=\"/verify-email\">"
                            + "<input type=\"hidden\" name=\"email\" value=\"" + html(email) + "\"><input type=\"hidden\" name=\"code\" value=\"" + html(code) + "\">"
                            + "<p><label>First name <input name=\"firstName\"></label></p><p><label>Last name <input name=\"lastName\"></label></p>"
                            + "<p><label>Password <input type=\"password\" name=\"password\" required></label></p><button type=\"submit\">Create account</button></form>";
                    send(ex, error == null ? 200 : 400, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
        }
        String html = "<!doctype html><title>Email confirmation</title><p>" + text + "</p>";
        send(ex, ok ? 200 : 400, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A plain placeholder PNG for an image the data names: posters 16:9, logos square, in the colour of their kind. */
    private void image(HttpExchange ex, Matcher m) throws IOException {
        m.matches();
        boolean poster = m.group(2).equals("jpg");
        BufferedImage img = new BufferedImage(poster ? 320 : 96, poster ? 180 : 96, BufferedImage.TYPE_INT_RGB);
        var g = img.createGraphics();
        g.setColor(IMAGE_COLOURS.getOrDefault(m.group(1) + "." + m.group(2), Color.GRAY));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    // ---------------------------------------------------------------- output

    private void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        String json = Json.GSON.toJson(body).replace(IMAGE_HOST, baseUrl() + "img/");
        send(ex, status, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
