// Stand-in for the app's backend, which can't be had here: the in-memory state of localapi.LocalApiServer.
package localapi;

import static localapi.Json.array;
import static localapi.Json.blank;
import static localapi.Json.obj;
import static localapi.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * State of one server instance: the data files (loaded at start) plus everything the API changes:
 * accounts, sessions, one-time codes, favourites, orders, subscriptions, vouchers, play sessions.
 * Callers synchronise on the instance.
 */
final class Store {
    /** A token's owner: userId null means a guest (device) token from config/init. */
    static final class Session {
        final String token;
        final Integer userId;
        final String country;
        final String language;

        Session(String token, Integer userId, String country, String language) {
            this.token = token;
            this.userId = userId;
            this.country = country;
            this.language = language;
        }
    }

    /** One guide slot: a generated programme (event null) or a scheduled event. */
    record Prog(String epgId, JsonObject channel, JsonObject src, Instant start, Instant end, JsonObject event) {
        Prog withTimes(Instant s, Instant e) {
            return new Prog(epgId, channel, src, s, e, event);
        }

        boolean liveAt(Instant t) {
            return !t.isBefore(start) && t.isBefore(end);
        }
    }

    static final int OTP_LENGTH = 6;
    static final long OTP_VALIDITY_SECONDS = 300;
    static final int MAX_STREAMS = 2;

    final JsonObject config = Json.resource("config.json");
    final JsonObject home = Json.resource("home.json");
    final JsonArray channels = array(Json.resource("channels.json"), "Channels");
    final JsonObject eventsFile = Json.resource("events.json");
    final JsonArray events = array(eventsFile, "Events");
    final JsonArray vods = array(eventsFile, "Vods");
    final JsonArray matches = array(eventsFile, "Matches");
    final JsonObject competitionsFile = Json.resource("competitions.json");
    final JsonArray competitions = array(competitionsFile, "Competitions");
    final JsonArray teams = array(competitionsFile, "Teams");
    final JsonObject offers = Json.resource("offers.json");
    final AdServer ads = new AdServer();

    /** Events are placed relative to this instant: server start, rounded down to the hour. */
    final Instant anchor = Instant.now().truncatedTo(ChronoUnit.HOURS);
    final Map<Integer, JsonObject> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** Issued one-time codes by normalised credential (email, phone digits or "update:"+phone). */
    final Map<String, String[]> otps = new HashMap<>(); // {code, referenceCode, expiresEpochSecond}
    final Map<String, String> lastOtp = new HashMap<>();
    final Set<String> verifiedCredentials = new HashSet<>();
    final Map<Integer, List<JsonObject>> favourites = new HashMap<>();
    final Map<Long, JsonObject> orders = new HashMap<>();
    final Map<Integer, List<JsonObject>> subscriptions = new HashMap<>();
    final Map<Integer, List<JsonObject>> history = new HashMap<>();
    final Set<String> usedVouchers = new HashSet<>();
    final Map<String, List<String>> playSessions = new HashMap<>(); // subject -> multiplay keys, oldest first
    final Set<String> cdnTickets = new HashSet<>();
    final Map<String, Instant> freePreviews = new HashMap<>();
    final Set<String> usedTvCodes = new HashSet<>();
    final String disasterTicket;
    volatile boolean disasterMode;
    private final SecureRandom random = new SecureRandom();
    private int nextAccountId = 5001;
    private long nextOrderId = 700001;

    Store() {
        for (JsonElement e : array(Json.resource("accounts.json"), "Accounts")) {
            JsonObject a = e.getAsJsonObject();
            int id = a.get("Id").getAsInt();
            accounts.put(id, a);
            nextAccountId = Math.max(nextAccountId, id + 1);
            for (JsonElement offerId : array(a, "Subscriptions")) {
                JsonObject offer = offer(offerId.getAsInt());
                if (offer != null) addSubscription(id, offer, anchor.minus(Duration.ofDays(10)), "GOOGLE", null);
            }
            List<JsonObject> h = history.computeIfAbsent(id, k -> new ArrayList<>());
            for (JsonElement he : array(a, "History")) {
                JsonObject src = he.getAsJsonObject();
                Instant thru = Instant.now().minus(Duration.ofDays(src.get("ValidThruDaysAgo").getAsLong()));
                h.add(obj("BillingPeriod", str(src, "BillingPeriod"), "Name", str(src, "Name"), "ValidThru", Json.time(thru)));
            }
            a.remove("Subscriptions");
            a.remove("History");
        }
        disasterTicket = "ticket=" + randomHex(16);
        cdnTickets.add(disasterTicket);
    }

    // ---------------------------------------------------------------- tokens and codes

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    Session newSession(Integer userId, String country, String language) {
        String token = randomHex(24);
        Session s = new Session(token, userId, country, language);
        sessions.put(token, s);
        return s;
    }

    void dropSessions(int userId) {
        sessions.values().removeIf(s -> s.userId != null && s.userId == userId);
    }

    /** Issues a fresh numeric code for a credential and returns {code, referenceCode, expiry}. */
    String[] issueOtp(String key) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < OTP_LENGTH; i++) code.append(random.nextInt(10));
        String[] otp = {code.toString(), "REF-" + randomHex(4).toUpperCase(Locale.ROOT),
                String.valueOf(Instant.now().getEpochSecond() + OTP_VALIDITY_SECONDS)};
        otps.put(key, otp);
        lastOtp.put(key, otp[0]);
        return otp;
    }

    /** True when code is the live code for key; a matching code is used up when consume is set. */
    boolean checkOtp(String key, String code, boolean consume) {
        String[] otp = otps.get(key);
        if (otp == null || blank(code) || Long.parseLong(otp[2]) < Instant.now().getEpochSecond()) return false;
        boolean ok = otp[0].equals(code.trim());
        if (ok && consume) otps.remove(key);
        return ok;
    }

    /** Normalises an email (lower case) or a phone number (digits only) for look-ups. */
    static String credentialKey(String emailOrPhone) {
        if (emailOrPhone == null) return "";
        String s = emailOrPhone.trim();
        return s.contains("@") ? s.toLowerCase(Locale.ROOT) : s.replaceAll("[^0-9]", "");
    }

    // ---------------------------------------------------------------- accounts

    JsonObject findAccount(String emailOrPhone) {
        String key = credentialKey(emailOrPhone);
        if (key.isEmpty()) return null;
        for (JsonObject a : accounts.values()) {
            if (key.contains("@") ? key.equals(credentialKey(str(a, "Email"))) : phoneMatches(a, key)) return a;
        }
        return null;
    }

    private static boolean phoneMatches(JsonObject a, String digits) {
        String phone = credentialKey(str(a, "PhoneNumber"));
        if (phone.isEmpty()) return false;
        String cc = str(a, "CountryNumber", "");
        return phone.equals(digits) || (cc + phone).equals(digits) || phone.equals(cc + digits);
    }

    /** socialKey: "1" Facebook, "2" Google, "3" Apple, or "P"+LoginType for partner flows. */
    JsonObject findBySocial(String socialKey, String token) {
        for (JsonObject a : accounts.values()) {
            JsonObject social = Json.object(a, "Social");
            if (social != null && token.equals(str(social, socialKey))) return a;
        }
        return null;
    }

    JsonObject createAccount(String email, String password, String first, String last, String phone, boolean marketing) {
        int id = nextAccountId++;
        JsonObject a = obj("Id", id, "Email", email == null ? "" : email.trim(), "Password", password,
                "Name", first == null ? "" : first, "Surname", last == null ? "" : last,
                "PhoneNumber", phone == null ? "" : credentialKey(phone), "CountryNumber", "",
                "Language", "EN", "IsVerified", false, "SpoilerMode", false, "MarketingEmail", marketing,
                "Social", new JsonObject());
        accounts.put(id, a);
        return a;
    }

    // ---------------------------------------------------------------- offers and subscriptions

    JsonObject offer(int offerToId) {
        for (JsonElement c : array(offers, "ProductCatalogs"))
            for (JsonElement o : array(c.getAsJsonObject(), "Offers"))
                if (Json.integer(o.getAsJsonObject(), "OfferToId", -1) == offerToId) return o.getAsJsonObject();
        return null;
    }

    long newOrderId() {
        return nextOrderId++;
    }

    static Instant addPeriod(Instant from, String frequencyType, int frequency) {
        int n = Math.max(1, frequency);
        String ft = frequencyType == null ? "" : frequencyType.toLowerCase(Locale.ROOT);
        var t = from.atZone(ZoneOffset.UTC);
        if (ft.startsWith("year") || ft.equals("yil")) t = t.plusYears(n);
        else if (ft.startsWith("month") || ft.equals("ay")) t = t.plusMonths(n);
        else if (ft.startsWith("week")) t = t.plusWeeks(n);
        else t = t.plusDays(n);
        return t.toInstant();
    }

    /** Adds an active subscription built from an offer; period overrides the offer's (voucher terms). */
    JsonObject addSubscription(int userId, JsonObject offer, Instant start, String payment, Object[] period) {
        String ft = period == null ? str(offer, "FrequencyType") : (String) period[0];
        int f = period == null ? Json.integer(offer, "Frequency", 1) : (Integer) period[1];
        Instant end = addPeriod(start, ft, f);
        long id = newOrderId();
        boolean recurring = period == null && Boolean.TRUE.equals(Json.bool(offer, "IsSubscriptionOffer"));
        JsonObject cur = obj("Id", id, "Name", str(offer, "Title"), "BillingPeriod", str(offer, "BillingPeriod"),
                "Currency", str(offer, "Currency"), "Frequency", String.valueOf(f), "OfferCode", Json.integer(offer, "OfferToId"),
                "OfferType", Boolean.TRUE.equals(Json.bool(offer, "IsSubscriptionOffer")) ? "Subscription" : "Pass",
                "PaymentMethodType", payment, "PlanDetails", array(offer, "PlanIncludes"),
                "Price", period == null ? Json.integer(offer, "Price", 0) / 100.0 : 0.0,
                "ProductId", str(offer, "ExternalProductId"), "StartDate", Json.time(start), "EndDate", Json.time(end),
                "ValidThru", Json.time(end), "RenewDate", recurring ? Json.time(end) : null,
                "IsAutoRepeated", recurring, "Cancelable", recurring, "CancelRequested", false, "IsPending", false);
        subscriptions.computeIfAbsent(userId, k -> new ArrayList<>()).add(cur);
        return cur;
    }

    boolean hasPackage(Integer userId) {
        if (userId == null) return false;
        Instant now = Instant.now();
        for (JsonObject s : subscriptions.getOrDefault(userId, List.of())) {
            if (!Boolean.TRUE.equals(Json.bool(s, "IsPending")) && Json.parseTime(str(s, "ValidThru"), "ValidThru").isAfter(now))
                return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- catalogue look-ups

    static JsonObject byKey(JsonArray list, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (value.equalsIgnoreCase(str(o, key))) return o;
        }
        return null;
    }

    JsonObject channel(String idOrCms) {
        JsonObject c = byKey(channels, "Id", idOrCms);
        if (c == null) c = byKey(channels, "CmsChannelId", idOrCms);
        return c == null ? byKey(channels, "ContentId", idOrCms) : c;
    }

    JsonObject competition(String idOrCode) {
        JsonObject c = byKey(competitions, "Id", idOrCode);
        return c == null ? byKey(competitions, "Code", idOrCode) : c;
    }

    JsonObject team(String idOrCode) {
        JsonObject t = byKey(teams, "Id", idOrCode);
        return t == null ? byKey(teams, "Code", idOrCode) : t;
    }

    JsonObject teamBySportBilly(int sbId) {
        return byKey(teams, "SportBillyId", String.valueOf(sbId));
    }

    JsonObject vod(String idOrCms) {
        JsonObject v = byKey(vods, "Id", idOrCms);
        return v == null ? byKey(vods, "CmsContentId", idOrCms) : v;
    }

    Instant eventStart(JsonObject ev) {
        return anchor.plus(Duration.ofMinutes(Json.integer(ev, "StartOffsetMinutes", 0)));
    }

    Instant vodTime(JsonObject v) {
        return Instant.now().truncatedTo(ChronoUnit.HOURS).minus(Duration.ofDays(Json.integer(v, "DaysAgo", 0)));
    }

    /**
     * Whether a content item (schedule entry, event or VOD, all carrying Genre / Competition /
     * HomeTeam / AwayTeam) belongs to a property: class competition|league, team or genre.
     */
    boolean matchesProperty(JsonObject facets, String propertyClass, String property) {
        if (blank(propertyClass) || blank(property)) return true;
        String pc = propertyClass.toLowerCase(Locale.ROOT);
        if (pc.contains("team")) {
            JsonObject t = team(property);
            String id = t == null ? property : str(t, "Id");
            return id.equalsIgnoreCase(str(facets, "HomeTeam", "")) || id.equalsIgnoreCase(str(facets, "AwayTeam", ""));
        }
        if (pc.contains("genre") || pc.contains("sport")) return property.equalsIgnoreCase(str(facets, "Genre", ""));
        JsonObject c = competition(property);
        return (c == null ? property : str(c, "Id")).equalsIgnoreCase(str(facets, "Competition", ""));
    }

    // ---------------------------------------------------------------- TV guide

    private static final DateTimeFormatter SLOT_ID = DateTimeFormatter.ofPattern("yyyyMMddHHmm").withZone(ZoneOffset.UTC);

    /**
     * The guide of every channel for slots overlapping [from, to): the daily schedules cycled from
     * 00:00 UTC of each day, with the events of events.json cut into them.
     */
    List<Prog> guide(Instant from, Instant to) {
        if (to.isBefore(from)) return List.of();
        if (Duration.between(from, to).toDays() > 21) to = from.plus(Duration.ofDays(21));
        LocalDate first = from.atZone(ZoneOffset.UTC).toLocalDate().minusDays(1);
        LocalDate last = to.atZone(ZoneOffset.UTC).toLocalDate();
        List<Prog> out = new ArrayList<>();
        for (JsonElement ce : channels) {
            JsonObject ch = ce.getAsJsonObject();
            List<Prog> slots = new ArrayList<>();
            JsonArray schedule = array(ch, "Schedule");
            for (LocalDate d = first; !d.isAfter(last) && schedule.size() > 0; d = d.plusDays(1)) {
                Instant t = d.atStartOfDay().toInstant(ZoneOffset.UTC);
                Instant dayEnd = t.plus(Duration.ofDays(1));
                for (long i = d.toEpochDay() % schedule.size(); t.isBefore(dayEnd); i++) {
                    JsonObject p = schedule.get((int) (i % schedule.size())).getAsJsonObject();
                    Instant end = t.plus(Duration.ofMinutes(Math.max(5, Json.integer(p, "Minutes", 30))));
                    if (end.isAfter(dayEnd)) end = dayEnd;
                    slots.add(new Prog(str(ch, "Id") + "-" + SLOT_ID.format(t), ch, p, t, end, null));
                    t = end;
                }
            }
            for (JsonElement ee : events) {
                JsonObject ev = ee.getAsJsonObject();
                if (!str(ch, "Id").equals(str(ev, "ChannelId"))) continue;
                Instant s = eventStart(ev), e = s.plus(Duration.ofMinutes(Json.integer(ev, "Minutes", 120)));
                List<Prog> cut = new ArrayList<>();
                for (Prog p : slots) {
                    if (!p.end().isAfter(s) || !p.start().isBefore(e)) cut.add(p);
                    else {
                        if (p.start().isBefore(s)) cut.add(p.withTimes(p.start(), s));
                        if (p.end().isAfter(e)) cut.add(p.withTimes(e, p.end()));
                    }
                }
                cut.add(new Prog("epg-" + str(ev, "EventId"), ch, ev, s, e, ev));
                slots = cut;
            }
            slots.sort(Comparator.comparing(Prog::start));
            for (Prog p : slots) if (p.end().isAfter(from) && p.start().isBefore(to)) out.add(p);
        }
        return out;
    }

    /** Guide around now (3 days back, 7 ahead): the range look-ups by id search. */
    List<Prog> guideAroundNow() {
        Instant now = Instant.now();
        return guide(now.minus(Duration.ofDays(3)), now.plus(Duration.ofDays(7)));
    }

    Prog prog(String epgId) {
        if (blank(epgId)) return null;
        for (Prog p : guideAroundNow()) if (p.epgId().equalsIgnoreCase(epgId)) return p;
        return null;
    }

    /** Facets (Genre, Competition, HomeTeam, AwayTeam) of a guide slot. */
    static JsonObject facets(Prog p) {
        return p.src();
    }
}
