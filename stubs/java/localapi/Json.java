// Stand-in for the app's backend, which can't be had here: JSON and time helpers of localapi.LocalApiServer.
package localapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.function.Predicate;

/** Small helpers around Gson's tree model. Default Gson: null members are left out on output. */
final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The app's wire format for times: yyyy-MM-dd'T'HH:mm:ss.SSS'Z', UTC. */
    static final DateTimeFormatter API_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).withZone(ZoneOffset.UTC);
    /** The disaster EPG format: yyyy-MM-dd'T'HH:mm:ss (UTC). */
    static final DateTimeFormatter PLAIN_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).withZone(ZoneOffset.UTC);

    private Json() {}

    /** Builds an object from key/value pairs; null values are skipped, others go through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static JsonObject put(JsonObject o, String key, Object value) {
        if (value == null) o.remove(key);
        else o.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonArray filter(JsonArray in, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) if (e.isJsonObject() && keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String d : drop) c.remove(d);
        return c;
    }

    static JsonObject parseObject(String body) {
        if (body == null || body.isBlank()) return new JsonObject();
        JsonElement e = JsonParser.parseString(body);
        if (!e.isJsonObject()) throw new ApiError("INVALID_REQUEST", "The request body must be a JSON object.");
        return e.getAsJsonObject();
    }

    /** Loads a data file from the class path; comments are allowed (Gson parses leniently). */
    static JsonObject resource(String name) {
        String path = "/localapi/" + name;
        try (InputStream in = Json.class.getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("missing resource " + path);
            Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e instanceof JsonNull) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(JsonObject o, String key, String dflt) {
        String s = str(o, key);
        return s == null ? dflt : s;
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    static Integer integer(JsonObject o, String key) {
        String s = str(o, key);
        if (blank(s)) return null;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("INVALID_REQUEST", "Field " + key + " must be a number.");
        }
    }

    static int integer(JsonObject o, String key, int dflt) {
        Integer i = integer(o, key);
        return i == null ? dflt : i;
    }

    static Boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return blank(s) ? null : Boolean.valueOf(s.trim());
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject object(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static String time(Instant t) {
        return API_TIME.format(t);
    }

    /**
     * Reads a request time: the API format, any ISO offset time, or a bare LocalDateTime.toString()
     * (what TvGuidesRequest sends), which is taken as UTC. Returns null for blank input.
     */
    static Instant parseTime(String s, String field) {
        if (blank(s)) return null;
        String t = s.trim();
        try {
            if (t.endsWith("Z") || t.matches(".*[+-]\\d\\d:?\\d\\d$")) return OffsetDateTime.parse(t).toInstant();
            if (t.length() == 10) return LocalDate.parse(t).atStartOfDay().toInstant(ZoneOffset.UTC);
            return LocalDateTime.parse(t).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException e) {
            throw new ApiError("INVALID_REQUEST", "Field " + field + " is not a valid date: " + s);
        }
    }

    static boolean containsIgnoreCase(String hay, String needle) {
        return hay != null && hay.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }
}
