// Stand-in for the app's backend, which can't be had here: the GET api/sportbilly/* routes of localapi.LocalApiServer.
package localapi;

import static localapi.Json.array;
import static localapi.Json.obj;
import static localapi.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Match centre data from events.json "Matches". A match tied to an event (Events[].SportBillyId)
 * follows that event's clock: before kick-off it is a fixture, while live only the incidents up to
 * the current minute are visible and the score is counted from them, afterwards it is played.
 */
final class SportBilly {
    private final Store st;

    SportBilly(Store store) {
        this.st = store;
    }

    /** Routes "match/{id}", "match/events/{id}", "head2head/{a}/between/{b}", "stat/head2head/...", "standings/head2head/{id}". */
    JsonElement route(String rest) {
        String[] p = rest.split("/");
        if (p.length == 2 && p[0].equals("match")) return matchModel(match(p[1]));
        if (p.length == 3 && p[0].equals("match") && p[1].equals("events")) return obj("Events", visibleEvents(match(p[2])));
        if (p.length == 4 && p[0].equals("head2head") && p[2].equals("between")) return obj("Items", headToHead(num(p[1]), num(p[3])));
        if (p.length == 8 && p[0].equals("stat") && p[1].equals("head2head") && p[2].equals("matchid") && p[4].equals("hometeam")
                && p[6].equals("awayteam")) {
            JsonObject m = match(p[3]);
            if (num(p[5]) != m.get("homeTeamSb").getAsInt() || num(p[7]) != m.get("awayTeamSb").getAsInt())
                throw new ApiError("MATCH_TEAMS_MISMATCH", "These teams do not play in match " + p[3] + ".");
            return obj("Items", "Fixture".equals(status(m)[0]) ? new JsonArray() : array(m, "Stats"));
        }
        if (p.length == 3 && p[0].equals("standings") && p[1].equals("head2head")) return obj("Items", array(match(p[2]), "Standings"));
        return null;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new ApiError("MATCH_NOT_FOUND", "Unknown id " + s + ".");
        }
    }

    private JsonObject match(String id) {
        JsonObject m = Store.byKey(st.matches, "id", String.valueOf(num(id)));
        if (m == null) throw new ApiError("MATCH_NOT_FOUND", "No match data for " + id + ".");
        return m;
    }

    private JsonObject event(JsonObject m) {
        return Store.byKey(st.events, "SportBillyId", str(m, "id"));
    }

    private Instant kickOff(JsonObject m) {
        JsonObject ev = event(m);
        if (ev != null) return st.eventStart(ev);
        return Instant.now().truncatedTo(java.time.temporal.ChronoUnit.HOURS).minus(Duration.ofDays(Json.integer(m, "DaysAgo", 0)));
    }

    /** {matchStatus, minutes played} now. Matches without an event are history (played). */
    private String[] status(JsonObject m) {
        if (event(m) == null) return new String[] {"Played", "90"};
        long mins = Duration.between(kickOff(m), Instant.now()).toMinutes();
        if (mins < 0) return new String[] {"Fixture", "0"};
        if (mins >= 105) return new String[] {"Played", "90"};
        long matchMin = mins <= 45 ? mins : mins < 60 ? 45 : Math.min(90, mins - 15);
        return new String[] {"Playing", String.valueOf(matchMin)};
    }

    private JsonObject team(int sbId) {
        JsonObject t = st.teamBySportBilly(sbId);
        if (t == null) return obj("id", sbId);
        return obj("id", sbId, "br_id", sbId, "abbreviation", str(t, "Code"), "name", str(t, "Name"), "logo", str(t, "Logo"), "rewriteId", str(t, "Id"));
    }

    private JsonArray visibleEvents(JsonObject m) {
        String[] s = status(m);
        int minute = Integer.parseInt(s[1]);
        Instant ko = kickOff(m);
        JsonArray out = new JsonArray();
        if ("Fixture".equals(s[0])) return out;
        for (JsonElement e : array(m, "Events")) {
            JsonObject ev = e.getAsJsonObject().deepCopy();
            int min = Json.integer(ev, "minute", 0);
            if ("Playing".equals(s[0]) && min > minute) continue;
            String side = str(ev, "eventTeamSide");
            if (side != null) ev.add("team", team(m.get("Home".equals(side) ? "homeTeamSb" : "awayTeamSb").getAsInt()));
            long offset = min + (min >= 45 && "SecondHalf".equals(str(ev, "period")) ? 15 : 0);
            ev.addProperty("eventDate", Json.time(ko.plus(Duration.ofMinutes(offset)).plusSeconds(Json.integer(ev, "second", 0))));
            ev.addProperty("officialTime", min);
            out.add(ev);
        }
        return out;
    }

    private JsonObject score(JsonObject m) {
        if (array(m, "Events").isEmpty()) return Json.object(m, "score");
        int h = 0, a = 0, hh = 0, ah = 0;
        for (JsonElement e : visibleEvents(m)) {
            JsonObject ev = e.getAsJsonObject();
            if (Json.integer(ev, "eventType", 0) != 1 || Boolean.TRUE.equals(Json.bool(ev, "cancelledByVAR"))) continue;
            boolean home = "Home".equals(str(ev, "eventTeamSide"));
            boolean firstHalf = "FirstHalf".equals(str(ev, "period"));
            if (home) { h++; if (firstHalf) hh++; } else { a++; if (firstHalf) ah++; }
        }
        return obj("homeScore", h, "awayScore", a, "homeScoreHalf", hh, "awayScoreHalf", ah);
    }

    private JsonObject summary(JsonObject m) {
        String[] s = status(m);
        Instant ko = kickOff(m);
        boolean started = !"Fixture".equals(s[0]), done = "Played".equals(s[0]);
        return obj("id", m.get("id"), "homeTeam", team(m.get("homeTeamSb").getAsInt()), "awayTeam", team(m.get("awayTeamSb").getAsInt()),
                "matchDate", Json.time(ko), "matchStatus", s[0], "isCompleted", done, "liveStatus", done ? 2 : started ? 1 : 0,
                "matchStarted", started ? Json.time(ko) : null, "firstHalfStarted", started ? Json.time(ko) : null,
                "firstHalfEnded", Integer.parseInt(s[1]) >= 45 ? Json.time(ko.plus(Duration.ofMinutes(47))) : null,
                "secondHalfStarted", Integer.parseInt(s[1]) > 45 ? Json.time(ko.plus(Duration.ofMinutes(62))) : null,
                "matchEnded", done ? Json.time(ko.plus(Duration.ofMinutes(110))) : null,
                "round", Json.integer(m, "round"), "venue", str(m, "venue"), "stadium", str(m, "venue"), "referees", array(m, "referees"),
                "season", Json.object(m, "season"), "score", started ? score(m) : null, "rewrite_id", "match-" + str(m, "id"));
    }

    private JsonObject matchModel(JsonObject m) {
        JsonObject o = summary(m);
        String[] s = status(m);
        int minute = Integer.parseInt(s[1]);
        for (String k : List.of("attendance", "homeTeamFormation", "awayTeamFormation", "homeTeamManager", "awayTeamManager"))
            if (m.has(k)) o.add(k, m.get(k));
        o.add("homeTeamLineUp", array(m, "homeTeamLineUp"));
        o.add("awayTeamLineUp", array(m, "awayTeamLineUp"));
        o.addProperty("matchTime", minute);
        o.addProperty("firstHalfTime", Math.min(45, minute));
        o.addProperty("secondHalfTime", Math.max(0, minute - 45));
        o.addProperty("isLivePreview", "Fixture".equals(s[0]) && Duration.between(Instant.now(), kickOff(m)).toMinutes() < 60);
        o.remove("stadium");
        o.remove("rewrite_id");
        return o;
    }

    private JsonArray headToHead(int t1, int t2) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : st.matches) {
            JsonObject m = e.getAsJsonObject();
            int h = m.get("homeTeamSb").getAsInt(), a = m.get("awayTeamSb").getAsInt();
            if ((h == t1 && a == t2) || (h == t2 && a == t1)) found.add(m);
        }
        found.sort(Comparator.comparing(this::kickOff).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject m : found) out.add(summary(m));
        return out;
    }
}
