// Stand-in for the app's backend, which can't be had here: the POST api/<path> endpoints of localapi.LocalApiServer.
package localapi;

import static localapi.Json.arr;
import static localapi.Json.array;
import static localapi.Json.blank;
import static localapi.Json.containsIgnoreCase;
import static localapi.Json.obj;
import static localapi.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/** The endpoint table and the endpoint logic, over a {@link Store}. */
final class Api {
    /** Who may call: anyone, any known token (guest or user), or a logged-in user's token. */
    enum Access { PUBLIC, TOKEN, USER }

    /** One request: JSON body (or multipart parts), the caller's session and this server's base URL. */
    static final class Call {
        final JsonObject body;
        final Map<String, String> form;
        final Store.Session session;
        final String baseUrl;

        Call(JsonObject body, Map<String, String> form, Store.Session session, String baseUrl) {
            this.body = body;
            this.form = form;
            this.session = session;
            this.baseUrl = baseUrl;
        }

        String s(String key) {
            return str(body, key);
        }
    }

    record Endpoint(Access access, Function<Call, JsonElement> fn) {}

    final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Store st;

    Api(Store store) {
        this.st = store;
        Access P = Access.PUBLIC, T = Access.TOKEN, U = Access.USER;
        on("config/init", P, this::init);
        on("config/app", P, this::init);
        on("config/disaster", P, c -> obj("Urls", List.of(
                c.baseUrl + "disaster/cdnLink/" + countryOf(c) + ".json", c.baseUrl + "disaster/EPG/" + countryOf(c) + ".json")));
        on("account/login-args", P, c -> st.config.get("LoginArgs"));
        on("account/login", P, this::login);
        on("account/logout", T, c -> {
            st.sessions.remove(c.session.token);
            return obj("Result", true);
        });
        on("account/sign-up", P, this::signUp);
        on("account/check-credential", P, this::checkCredential);
        on("account/verify-otp", P, c -> {
            String key = Store.credentialKey(c.s("PhoneNumber"));
            // A wrong code is an error (the verify screens go on for any answer with data).
            if (!st.checkOtp("signup:" + key, c.s("VerificationCode"), true)) throw new ApiError("INVALID_OTP", "The code is wrong or has expired.");
            st.verifiedCredentials.add(key);
            return obj("Success", true, "Message", "Your number is verified.");
        });
        on("account/check-verified", P, c -> {
            // During sign-up (no account yet) the address stays unverified until its link's page has made the account.
            boolean signingUp = !blank(c.s("EMail")) && st.findAccount(c.s("EMail")) == null;
            JsonObject a = signingUp ? null : accountOrFail(c.s("EMail"));
            boolean v = !signingUp && Boolean.TRUE.equals(Json.bool(a, "IsVerified"));
            return obj("Success", v, "Message", v ? "Your email is verified." : "Please confirm your email address.");
        });
        on("account/resend-email", P, c -> {
            if (!blank(c.s("Email")) && st.findAccount(c.s("Email")) == null) {
                issue("signup:", c.s("Email"));
                return ok("We sent a new confirmation email.");
            }
            JsonObject a = accountOrFail(c.s("Email"));
            if (Boolean.TRUE.equals(Json.bool(a, "IsVerified"))) return ok("Your email is already verified.");
            issue("email:", str(a, "Email"));
            return ok("We sent a new confirmation email.");
        });
        on("account/forgot-password", P, c -> {
            accountOrFail(c.s("EmailOrPhone"));
            String[] otp = issue("reset:", c.s("EmailOrPhone"));
            return obj("Success", true, "Message", "We sent a reset code to " + c.s("EmailOrPhone") + ".", "ReferenceCode", otp[1],
                    "ResetKeyValidityPeriodSeconds", Store.OTP_VALIDITY_SECONDS);
        });
        on("account/verify-reset-otp", T, c -> {
            if (!st.checkOtp("reset:" + Store.credentialKey(c.s("PhoneNumber")), c.s("VerificationCode"), false))
                throw new ApiError("INVALID_OTP", "The code is wrong or has expired.");
            return obj("Success", true, "Message", "Code accepted.");
        });
        on("account/reset-password", T, c -> {
            JsonObject a = accountOrFail(c.s("EmailOrPhone"));
            if (!st.checkOtp("reset:" + Store.credentialKey(c.s("EmailOrPhone")), c.s("ResetKey"), true))
                throw new ApiError("INVALID_RESET_KEY", "The reset code is wrong or has expired.");
            a.addProperty("Password", checkPassword(c.s("Password")));
            st.dropSessions(a.get("Id").getAsInt());
            return ok("Your password has been reset.");
        });
        on("account/change-password", U, c -> {
            JsonObject a = user(c);
            requirePassword(a, c.s("CurrentPassword"));
            a.addProperty("Password", checkPassword(c.s("NewPassword")));
            return ok("Your password has been changed.");
        });
        on("account/validate-password", U, c -> {
            requirePassword(user(c), c.s("Password"));
            return ok("Password confirmed.");
        });
        on("account/user", U, c -> userJson(user(c), c.session));
        on("account/account", T, this::account);
        on("account/edit-profile", U, this::editProfile);
        on("account/send-otp-for-update", U, c -> {
            String phone = c.s("PhoneNumber");
            if (blank(phone)) throw new ApiError("INVALID_REQUEST", "Enter a phone number.");
            JsonObject other = st.findAccount(phone);
            if (other != null && other != user(c)) throw new ApiError("CREDENTIAL_ALREADY_EXISTS", "This number is used by another account.");
            String[] otp = issue("update:", phone);
            return obj("Message", "We sent a code to " + phone + ".", "ReferenceCode", otp[1], "ResetKeyValidityPeriodSeconds", Store.OTP_VALIDITY_SECONDS);
        });
        on("account/delete-ott-account", U, this::deleteAccount);
        on("account/social-account", U, c -> obj("SocialMediaInfos", socialInfos(user(c))));
        on("account/link-social-medias", U, this::linkSocial);
        on("account/unlink-social-medias", U, this::unlinkSocial);
        on("account/login-to-tv", U, c -> {
            String code = c.s("AuthCode");
            if (blank(code) || !code.trim().matches("[A-Za-z0-9-]{4,64}"))
                throw new ApiError("INVALID_TV_CODE", "This TV code is not valid. Scan the code on your TV again.");
            if (!st.usedTvCodes.add(code.trim().toUpperCase(Locale.ROOT)))
                throw new ApiError("TV_CODE_ALREADY_USED", "This TV code has already been used.");
            return ok("Your TV is now logged in.");
        });
        on("account/subscriptions", U, this::subscriptions);
        on("layout/menu", T, c -> obj("Items", menu(c.s("Genre"), c)));
        on("layout/rails", T, this::rails);
        on("layout/search", T, this::search);
        on("layout/search-suggestions", T, this::suggestions);
        on("content/contentdata", T, this::contentData);
        on("content/competitions", T, c -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : st.competitions) items.add(Json.copy(e.getAsJsonObject(), "HasTeam"));
            return obj("Items", items, "Filter", genreFilter());
        });
        on("content/competition", T, c -> {
            JsonObject comp = st.competition(c.s("LeagueId"));
            if (comp == null) throw new ApiError("COMPETITION_NOT_FOUND", "This competition is not available.");
            return obj("Competition", Json.put(comp.deepCopy(), "MenuItems", relatedMenus("competition", str(comp, "Id"), c)));
        });
        on("content/teams", T, c -> {
            JsonObject comp = st.competition(c.s("CompetitionId"));
            if (comp == null) throw new ApiError("COMPETITION_NOT_FOUND", "This competition is not available.");
            JsonArray items = new JsonArray();
            for (JsonElement e : Json.filter(st.teams, t -> str(comp, "Id").equals(str(t, "CompetitionId")))) {
                JsonObject t = e.getAsJsonObject();
                items.add(obj("Id", str(t, "Id"), "Code", str(t, "Code"), "Name", str(t, "Name"), "Logo", str(t, "Logo")));
            }
            return obj("Items", items);
        });
        on("content/team", T, c -> {
            JsonObject t = st.team(c.s("TeamId"));
            if (t == null) throw new ApiError("TEAM_NOT_FOUND", "This team is not available.");
            JsonObject item = obj("Id", str(t, "Id"), "Code", str(t, "Code"), "Name", str(t, "Name"), "Logo", str(t, "Logo"),
                    "Poster", str(t, "Poster"), "MenuItems", relatedMenus("team", str(t, "Id"), c));
            return obj("Items", List.of(item));
        });
        on("content/catchups", T, this::catchups);
        on("content/event", T, this::event);
        on("content/muxdata", T, c -> obj("Items", muxData(c.s("EpgId"))));
        on("broadcast/tvguides", T, c -> tvGuide(c, null));
        // The asked channel's row first, then the others: the player's guide picks that row, its channel list shows them all.
        on("broadcast/tvguide", T, c -> {
            JsonObject asked = st.channel(c.s("ChannelId"));
            if (asked == null) throw new ApiError("CHANNEL_NOT_FOUND", "This channel is not available.");
            JsonArray items = new JsonArray();
            JsonArray all = tvGuide(c, null).getAsJsonObject().getAsJsonArray("Items");
            for (JsonElement e : all) if (str(e.getAsJsonObject().getAsJsonObject("Channel"), "Id").equals(str(asked, "Id"))) items.add(e);
            for (JsonElement e : all) if (!items.contains(e)) items.add(e);
            return obj("Items", items);
        });
        on("broadcast/channels", T, this::channels);
        on("personalization/favourites", T, this::favouritesMenu);
        on("personalization/favourite-selection", T, c -> {
            String g = c.s("Genre");
            JsonArray comps = new JsonArray(), teams = new JsonArray();
            // Genre as the genres' category code (ContentCategoryCd), the favourites' CategoryCd.
            for (JsonElement e : st.competitions)
                if (blank(g) || g.equalsIgnoreCase(str(e.getAsJsonObject(), "Genre")))
                    comps.add(Json.put(e.getAsJsonObject().deepCopy(), "Genre", str(e.getAsJsonObject(), "Genre").toUpperCase(Locale.ROOT)));
            for (JsonElement e : st.teams)
                if (blank(g) || g.equalsIgnoreCase(str(e.getAsJsonObject(), "Genre")))
                    teams.add(Json.put(Json.copy(e.getAsJsonObject(), "CompetitionId", "SportBillyId"), "Genre", str(e.getAsJsonObject(), "Genre").toUpperCase(Locale.ROOT)));
            return obj("Competitions", comps, "Teams", teams);
        });
        on("personalization/genres", T, c -> obj("Genres", array(st.competitionsFile, "Genres")));
        on("personalization/get-favourites", U, c -> obj("FavoriteItems", arr(favs(c))));
        on("personalization/edit-favourites", U, this::editFavourites);
        on("play/play", T, this::play);
        on("play/check-multi-play", T, c -> {
            String key = c.s("MultiplaySessionKey");
            boolean live = !blank(key) && st.playSessions.getOrDefault(subject(c), List.of()).contains(key);
            return obj("Success", live, "Message", live ? "OK" : "You are watching on too many devices. This stream was stopped.");
        });
        on("subscription/offers", T, c -> {
            String code = c.s("CatalogCode");
            JsonArray cats = array(st.offers, "ProductCatalogs");
            if (blank(code)) return obj("ProductCatalogs", cats);
            JsonArray f = Json.filter(cats, o -> code.equalsIgnoreCase(str(o, "CatalogCode")));
            if (f.isEmpty()) throw new ApiError("CATALOG_NOT_FOUND", "No plans are available for " + code + ".");
            return obj("ProductCatalogs", f);
        });
        on("subscription/addtobasket", U, this::addToBasket);
        on("subscription/complete-purchase", U, this::completePurchase);
        on("subscription/cancelorder", U, this::cancelOrder);
        on("subscription/validate-voucher", T, c -> {
            JsonObject v = voucher(c);
            return obj("Voucher", obj("Frequency", Json.integer(v, "Frequency"), "FrequencyType", str(v, "FrequencyType"), "Name", str(v, "Name")));
        });
        on("subscription/redeem-voucher", U, c -> {
            JsonObject v = voucher(c);
            JsonObject offer = st.offer(Json.integer(v, "OfferToId", -1));
            st.usedVouchers.add(str(v, "Code").toUpperCase(Locale.ROOT));
            st.addSubscription(uid(c), offer, Instant.now(), "Voucher", new Object[] {str(v, "FrequencyType"), Json.integer(v, "Frequency", 1)});
            return obj("isSuccess", true);
        });
    }

    private void on(String path, Access a, Function<Call, JsonElement> fn) {
        endpoints.put(path, new Endpoint(a, fn));
    }

    // ================================================================ helpers

    private static JsonObject ok(String message) {
        return obj("Message", message, "Success", true);
    }

    private static int uid(Call c) {
        return c.session.userId;
    }

    private JsonObject user(Call c) {
        JsonObject a = c.session.userId == null ? null : st.accounts.get(c.session.userId);
        if (a == null) throw ApiError.loginRequired();
        return a;
    }

    private JsonObject accountOrFail(String emailOrPhone) {
        if (blank(emailOrPhone)) throw new ApiError("INVALID_REQUEST", "Enter an email address or phone number.");
        JsonObject a = st.findAccount(emailOrPhone);
        if (a == null) throw new ApiError("ACCOUNT_NOT_FOUND", "We could not find an account for " + emailOrPhone + ".");
        return a;
    }

    private String[] issue(String purpose, String credential) {
        String key = Store.credentialKey(credential);
        String[] otp = st.issueOtp(purpose + key);
        st.lastOtp.put(key, otp[0]);
        return otp;
    }

    static String checkPassword(String p) {
        if (p == null || p.length() < 6) throw new ApiError("INVALID_PASSWORD_FORMAT", "Passwords need at least 6 characters.");
        return p;
    }

    private static void requirePassword(JsonObject a, String given) {
        String pw = str(a, "Password");
        if (pw == null || !pw.equals(given)) throw new ApiError("INVALID_PASSWORD", "The password is not correct.");
    }

    private String countryOf(Call c) {
        String cc = c.s("CountryCode");
        if (blank(cc)) cc = c.session != null ? c.session.country : str(st.config, "DefaultCountry");
        return cc.trim().toUpperCase(Locale.ROOT);
    }

    private String subject(Call c) {
        return c.session.userId != null ? "u" + c.session.userId : "g" + c.session.token;
    }

    // ================================================================ config and accounts

    private JsonObject country(String codeOrGeo) {
        JsonArray all = array(st.config, "Countries");
        JsonObject c = Store.byKey(all, "Code", codeOrGeo);
        if (c == null) c = Store.byKey(all, "GeoLocationId", codeOrGeo);
        return c;
    }

    private JsonElement init(Call c) {
        JsonObject dflt = country(str(st.config, "DefaultCountry"));
        // no geolocation here: a first start (no Country) gets no CurrentCountry and picks one
        JsonObject cur = blank(c.s("Country")) ? null : country(c.s("Country").trim());
        JsonObject used = cur == null ? dflt : cur;
        String lang = c.s("Language") == null ? "" : c.s("Language").trim().toUpperCase(Locale.ROOT);
        JsonArray langs = array(used, "Languages");
        if (Store.byKey(langs, "Code", lang) == null) lang = langs.isEmpty() ? "EN" : str(langs.get(0).getAsJsonObject(), "Code");
        // a signed-in user's restart keeps the user's session: the init answers with its token
        Store.Session s = c.session != null && c.session.userId != null ? c.session : st.newSession(null, str(used, "Code"), lang);
        return obj("AccessToken", s.token, "AvailableCountries", array(st.config, "Countries"), "CurrentCountry", cur,
                "Language", lang, "RealGeoId", str(dflt, "GeoLocationId"));
    }

    /** The User model (and, with a session, the LoginUser extras) for an account. */
    JsonObject userJson(JsonObject a, Store.Session s) {
        int id = a.get("Id").getAsInt();
        String email = str(a, "Email", ""), phone = str(a, "PhoneNumber", "");
        JsonObject social = Json.object(a, "Social");
        List<JsonObject> fav = st.favourites.getOrDefault(id, List.of());
        String favComp = fav.stream().filter(f -> Json.integer(f, "Type", 0) == 0).map(f -> str(f, "Value")).findFirst().orElse(null);
        String favTeam = fav.stream().filter(f -> Json.integer(f, "Type", 0) == 1).map(f -> str(f, "Value")).findFirst().orElse(null);
        JsonArray linked = new JsonArray();
        for (JsonElement e : array(st.config, "SocialMediaInfos")) {
            if (social != null && social.has(str(e.getAsJsonObject(), "SocialMediaType"))) linked.add(e);
        }
        JsonObject u = obj("Id", id, "AccountNumber", 100000 + id, "PartyId", 200000 + id, "PartyRoleId", 300000 + id,
                "ServiceAccountId", 400000 + id, "ProfileId", "P" + id, "InfoKey", "IK" + id,
                "Email", email, "Username", email.isEmpty() ? phone : email, "LoginId", email.isEmpty() ? phone : email,
                "Name", str(a, "Name"), "Surname", str(a, "Surname"), "Title", "", "Language", str(a, "Language"),
                "IsVerified", Json.bool(a, "IsVerified"), "HasPackage", st.hasPackage(id), "SpoilerMode", Json.bool(a, "SpoilerMode"),
                "LoginType", Json.integer(a, "LastLoginType", email.isEmpty() ? 2 : 1), "ReferenceLoginType", Json.integer(a, "LastLoginType", 1),
                "PhoneNumber", phone, "FacebookId", social == null ? null : str(social, "1"),
                "FavCompetition", favComp, "FavTeam", favTeam, "FavNationalTeam", null,
                "CommPreferences", List.of(obj("Type", 1, "IsEnabled", Json.bool(a, "MarketingEmail")), obj("Type", 2, "IsEnabled", true)),
                "SocialMediaList", linked);
        if (!phone.isEmpty())
            u.add("Phone", obj("ContactMediumId", 500000 + id, "IsRegister", true, "AreaNo", "", "PartRoleContactMedRId", 600000 + id,
                    "ContactMediumTypeCd", "MOBILE", "PhoneNumber", phone, "CountryNumber", str(a, "CountryNumber", ""), "ContactMediumTechTypeCd", "SMS"));
        if (s != null) {
            u.addProperty("SessionKey", s.token);
            u.addProperty("Token", s.token);
        }
        return u;
    }

    private JsonElement login(Call c) {
        int type = Json.integer(c.body, "LoginType", 1);
        String username = c.s("Username");
        JsonObject a;
        if (type == 1 || type == 2) {
            if (blank(username) || blank(c.s("Password")))
                throw new ApiError("INVALID_CREDENTIALS", "Log in failed", "Enter your " + (type == 1 ? "email" : "phone number") + " and password.", 200);
            a = st.findAccount(username);
            if (a != null && (type == 1) != username.contains("@")) a = null;
            if (a == null || str(a, "Password") == null || !str(a, "Password").equals(c.s("Password")))
                throw new ApiError("INVALID_CREDENTIALS", "Log in failed", "The username or password is not correct.", 200);
        } else {
            String token = c.s("PartnerToken");
            if (blank(token)) throw new ApiError("INVALID_PARTNER_TOKEN", "Log in failed", "The sign-in provider did not return a token.", 200);
            String key = switch (type) { case 4 -> "3"; case 5 -> "2"; case 6 -> "1"; default -> "P" + type; };
            a = st.findBySocial(key, token.trim());
            if (a == null && !blank(username) && username.contains("@")) a = st.findAccount(username);
            if (a == null) {
                a = st.createAccount(username != null && username.contains("@") ? username : "", null, "", "", null, false);
                a.addProperty("IsVerified", true);
            }
            Json.object(a, "Social").addProperty(key, token.trim());
        }
        a.addProperty("LastLoginType", type);
        Store.Session s = st.newSession(a.get("Id").getAsInt(), c.session != null ? c.session.country : str(st.config, "DefaultCountry"),
                str(a, "Language"));
        JsonObject u = userJson(a, s);
        u.addProperty("AccessToken", s.token);
        return obj("User", u);
    }

    private JsonElement checkCredential(Call c) {
        String cred = c.s("EMailOrPhoneNumber");
        if (blank(cred)) throw new ApiError("INVALID_REQUEST", "Enter an email address or phone number.");
        if (st.findAccount(cred) != null)
            throw new ApiError("CREDENTIAL_ALREADY_EXISTS", "Account exists", "An account already exists for " + cred + ". Please log in.", 200);
        String[] otp = issue("signup:", cred);
        return obj("Message", "We sent a verification code to " + cred + ".", "ReferenceCode", otp[1],
                "ResetKeyValidityPeriodSeconds", Store.OTP_VALIDITY_SECONDS);
    }

    private JsonElement signUp(Call c) {
        String email = c.s("Email"), phone = c.s("PhoneNumber"), code = c.s("VerificationCode");
        if (blank(email) && blank(phone)) throw new ApiError("INVALID_REQUEST", "Enter an email address or phone number.");
        if (!blank(email) && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError("INVALID_EMAIL", "Enter a valid email address.");
        checkPassword(c.s("Password"));
        // The app's step for the other credential signs up again, signed in: the caller's own account is completed.
        JsonObject own = c.session == null || c.session.userId == null ? null : st.accounts.get(c.session.userId);
        JsonObject byEmail = blank(email) ? null : st.findAccount(email), byPhone = blank(phone) ? null : st.findAccount(phone);
        boolean completing = own != null && (byEmail == own || byPhone == own);
        if ((byEmail != null && byEmail != own) || (byPhone != null && byPhone != own))
            throw new ApiError("CREDENTIAL_ALREADY_EXISTS", "An account already exists. Please log in.");
        String phoneKey = Store.credentialKey(phone);
        if (!blank(phone) && byPhone == null && !st.verifiedCredentials.contains(phoneKey) && !st.checkOtp("signup:" + phoneKey, code, true))
            throw new ApiError("INVALID_OTP", "Please verify your phone number first.");
        boolean emailVerified = !blank(email) && (st.verifiedCredentials.contains(Store.credentialKey(email))
                || st.checkOtp("signup:" + Store.credentialKey(email), code, true));
        JsonObject a = completing ? own : st.createAccount(email, c.s("Password"), c.s("FirstName"), c.s("LastName"), phone,
                Boolean.TRUE.equals(Json.bool(c.body, "CommunicationPreferences")));
        if (completing) {
            if (byEmail == null && !blank(email)) a.addProperty("Email", email.trim());
            if (byPhone == null && !blank(phone)) a.addProperty("PhoneNumber", phoneKey);
            a.addProperty("Password", c.s("Password"));
            a.addProperty("Name", str(c.body, "FirstName", ""));
            a.addProperty("Surname", str(c.body, "LastName", ""));
        }
        if (byEmail != null) return userJson(a, null);
        a.addProperty("IsVerified", emailVerified || blank(email));
        if (!emailVerified && !blank(email)) issue("email:", email);
        return userJson(a, null);
    }

    private JsonElement account(Call c) {
        JsonObject a = c.session.userId == null ? null : st.accounts.get(c.session.userId);
        JsonArray headers = new JsonArray();
        // An unverified user's list starts with the verify-email row (header type 22).
        if (a != null && !Boolean.TRUE.equals(Json.bool(a, "IsVerified")))
            headers.add(obj("Title", "Verify your email", "Type", 22, "Setting", new JsonArray()));
        for (JsonElement he : array(st.config, "Settings")) {
            JsonObject h = he.getAsJsonObject();
            if (a == null && Boolean.TRUE.equals(Json.bool(h, "UserOnly"))) continue;
            JsonArray subs = new JsonArray();
            for (JsonElement se : array(h, "Setting")) {
                JsonObject sm = se.getAsJsonObject();
                if (a == null && Boolean.TRUE.equals(Json.bool(sm, "UserOnly"))) continue;
                int type = Json.integer(sm, "Type", 0);
                subs.add(obj("Title", str(sm, "Title"), "Type", type,
                        "Checked", type == 16 ? Boolean.valueOf(a != null && Boolean.TRUE.equals(Json.bool(a, "SpoilerMode")))
                                : type == 17 || type == 18 ? Boolean.FALSE : null));
            }
            headers.add(obj("Title", str(h, "Title"), "Type", Json.integer(h, "Type"), "Setting", subs));
        }
        return obj("Settings", headers, "User", a == null ? null : userJson(a, c.session));
    }

    private JsonElement editProfile(Call c) {
        JsonObject a = user(c);
        Integer type = Json.integer(c.body, "UpdateType");
        if (type == null) throw new ApiError("INVALID_REQUEST", "UpdateType is required.");
        switch (type) {
            case 0 -> {
                String lang = c.s("Language");
                if (blank(lang)) throw new ApiError("INVALID_REQUEST", "Choose a language.");
                a.addProperty("Language", lang.trim().toUpperCase(Locale.ROOT));
            }
            case 1 -> {
                if (blank(c.s("Firstname")) && blank(c.s("Lastname"))) throw new ApiError("INVALID_REQUEST", "Enter your name.");
                if (c.s("Firstname") != null) a.addProperty("Name", c.s("Firstname").trim());
                if (c.s("Lastname") != null) a.addProperty("Surname", c.s("Lastname").trim());
            }
            case 2 -> {
                String email = c.s("Email");
                if (blank(email) || !email.contains("@")) throw new ApiError("INVALID_EMAIL", "Enter a valid email address.");
                JsonObject other = st.findAccount(email);
                if (other != null && other != a) throw new ApiError("CREDENTIAL_ALREADY_EXISTS", "This email is used by another account.");
                a.addProperty("Email", email.trim());
                a.addProperty("IsVerified", false);
                issue("email:", email);
            }
            case 3 -> {
                String phone = c.s("Phone");
                if (!st.checkOtp("update:" + Store.credentialKey(phone), c.s("SmsVerificationCode"), true))
                    throw new ApiError("INVALID_OTP", "The code is wrong or has expired.");
                a.addProperty("PhoneNumber", Store.credentialKey(phone));
            }
            case 4 -> a.addProperty("MarketingEmail", Boolean.TRUE.equals(Json.bool(c.body, "MarketingEmail")));
            case 5 -> a.addProperty("SpoilerMode", Boolean.TRUE.equals(Json.bool(c.body, "SpoilerMode")));
            default -> throw new ApiError("INVALID_REQUEST", "Unknown UpdateType " + type + ".");
        }
        return ok("Your profile has been updated.");
    }

    private JsonElement deleteAccount(Call c) {
        JsonObject a = user(c);
        int id = uid(c);
        Instant now = Instant.now();
        for (JsonObject s : st.subscriptions.getOrDefault(id, List.of())) {
            if (!Json.parseTime(str(s, "ValidThru"), "ValidThru").isAfter(now)) continue;
            if (Boolean.TRUE.equals(Json.bool(s, "IsAutoRepeated")))
                throw new ApiError("ACCOUNT_HAVING_ACTIVE_PRODUCT_CANNOT_BE_DELETED", "Cancel your subscription before deleting your account.");
            throw new ApiError("ACCOUNT_CANNOT_BE_DELETED_UNTIL_PRODUCT_DROP_COMPLETE",
                    "Your account can be deleted after your plan ends on " + str(s, "ValidThru") + ".");
        }
        st.accounts.remove(id, a);
        st.favourites.remove(id);
        st.subscriptions.remove(id);
        st.dropSessions(id);
        // The device keeps its session as a guest's, so it can still log out and start over.
        st.sessions.put(c.session.token, new Store.Session(c.session.token, null, c.session.country, c.session.language));
        return ok("Your account has been deleted.");
    }

    private JsonArray socialInfos(JsonObject a) {
        JsonObject social = Json.object(a, "Social");
        JsonArray out = new JsonArray();
        for (JsonElement e : array(st.config, "SocialMediaInfos")) {
            JsonObject info = e.getAsJsonObject().deepCopy();
            boolean linked = social != null && social.has(str(info, "SocialMediaType"));
            info.add("userLinkedSocialMedias", linked ? arr(List.of(e.getAsJsonObject().deepCopy())) : new JsonArray());
            out.add(info);
        }
        return out;
    }

    private JsonElement linkSocial(Call c) {
        JsonObject a = user(c);
        int type = Json.integer(c.body, "SocialMediaType", 0);
        if (type < 1 || type > 3) throw new ApiError("INVALID_REQUEST", "Unknown social media type " + type + ".");
        String code = c.s("Code");
        if (blank(code)) throw new ApiError("INVALID_PARTNER_TOKEN", "The sign-in provider did not return a token.");
        JsonObject owner = st.findBySocial(String.valueOf(type), code.trim());
        if (owner != null && owner != a) throw new ApiError("SOCIAL_ACCOUNT_IN_USE", "This social account is linked to another user.");
        Json.object(a, "Social").addProperty(String.valueOf(type), code.trim());
        return ok("Your social account is linked.");
    }

    private JsonElement unlinkSocial(Call c) {
        JsonObject a = user(c);
        JsonObject social = Json.object(a, "Social");
        String key = String.valueOf(Json.integer(c.body, "SocialMediaType", 0));
        if (!social.has(key)) throw new ApiError("SOCIAL_ACCOUNT_NOT_LINKED", "This social account is not linked.");
        if (str(a, "Password") == null && social.size() == 1)
            throw new ApiError("CANNOT_UNLINK_LAST_LOGIN", "Set a password first: this is your only way to log in.");
        social.remove(key);
        return ok("Your social account is unlinked.");
    }

    // ================================================================ content rendering

    private JsonObject teamOf(JsonObject facets, String key) {
        return st.team(str(facets, key));
    }

    JsonObject channelJson(JsonObject ch) {
        return obj("Id", str(ch, "Id"), "CmsChannelId", str(ch, "CmsChannelId"), "ContentId", str(ch, "ContentId"),
                "Headline", str(ch, "Headline"), "IsOverflow", false, "Logo", str(ch, "Logo"), "Name", str(ch, "Name"),
                "SortOrder", Json.integer(ch, "SortOrder"));
    }

    JsonObject epgJson(Store.Prog p, Instant now) {
        JsonObject s = p.src();
        JsonObject home = teamOf(s, "HomeTeam"), away = teamOf(s, "AwayTeam");
        boolean live = p.liveAt(now);
        return obj("EpgId", p.epgId(), "ChannelId", str(p.channel(), "Id"), "Title", str(s, "Title"), "Subtitle", str(s, "Subtitle"),
                "Genre", str(s, "Genre"), "StartTime", Json.time(p.start()), "EndTime", Json.time(p.end()), "IsLive", live,
                "Poster", str(s, "Poster", str(p.channel(), "Poster")), "ShowLogo", home != null,
                "HomeTeamName", home == null ? null : str(home, "Name"), "HomeTeamLogo", home == null ? null : str(home, "Logo"),
                "AwayTeamName", away == null ? null : str(away, "Name"), "AwayTeamLogo", away == null ? null : str(away, "Logo"),
                "VideoTag", live ? "LIVE" : str(s, "VideoTag"));
    }

    private JsonObject progItem(Store.Prog p, Instant now) {
        JsonObject epg = epgJson(p, now), ev = p.event();
        JsonObject item = obj("Id", p.epgId(), "EpgId", p.epgId(), "ChannelId", Integer.valueOf(str(p.channel(), "Id")),
                "CmsContentId", str(p.channel(), "CmsChannelId"), "EventId", ev == null ? null : str(ev, "EventId"),
                "EventName", ev == null ? null : str(ev, "Title"), "Name", str(epg, "Title"), "ProgramName", str(epg, "Title"),
                "DisplayName", str(p.channel(), "Name"), "Logo", str(p.channel(), "Logo"), "ImagePath", str(epg, "Poster"),
                "EPGStartTime", str(epg, "StartTime"), "EventStartTime", str(epg, "StartTime"), "EventEndTime", str(epg, "EndTime"),
                "IsFree", isFree(p), "ShowLogos", epg.get("ShowLogo"), "CountdownDate", p.start().isAfter(now) ? str(epg, "StartTime") : null,
                "VisitorTeamName", str(epg, "AwayTeamName"), "VisitorTeamLogo", str(epg, "AwayTeamLogo"), "EPG", epg, "Epg", epg);
        for (String k : List.of("Title", "Subtitle", "Genre", "StartTime", "IsLive", "Poster", "HomeTeamName", "HomeTeamLogo",
                "AwayTeamName", "AwayTeamLogo", "VideoTag"))
            if (epg.has(k)) item.add(k, epg.get(k));
        return item;
    }

    private JsonObject vodJson(JsonObject v) {
        JsonObject home = teamOf(v, "HomeTeam"), away = teamOf(v, "AwayTeam");
        return obj("Id", str(v, "Id"), "CmsContentId", str(v, "CmsContentId"), "Title", str(v, "Title"), "Subtitle", str(v, "Subtitle"),
                "StartTime", Json.time(st.vodTime(v)), "Duration", Json.integer(v, "Duration"), "IsFree", Json.bool(v, "IsFree"),
                "Headline", str(v, "Headline"), "VideoTag", str(v, "VideoTag"), "Genre", str(v, "Genre"), "Poster", str(v, "Poster"),
                "HomeTeamName", home == null ? null : str(home, "Name"), "HomeTeamLogo", home == null ? null : str(home, "Logo"),
                "AwayTeamName", away == null ? null : str(away, "Name"), "AwayTeamLogo", away == null ? null : str(away, "Logo"),
                "ShowLogos", home != null);
    }

    private JsonObject vodItem(JsonObject v) {
        JsonObject item = vodJson(v);
        item.addProperty("Name", str(v, "Title"));
        item.addProperty("ImagePath", str(v, "Poster"));
        // A past event's video: the rails show when it was on (EventStartTime).
        item.addProperty("EventStartTime", Json.time(st.vodTime(v)));
        if (v.has("EventId")) item.addProperty("EventId", str(v, "EventId"));
        return item;
    }

    private JsonObject channelItem(JsonObject ch, List<Store.Prog> guide, Instant now) {
        JsonArray program = new JsonArray();
        for (Store.Prog p : guide)
            if (p.channel() == ch && p.end().isAfter(now) && program.size() < 2) program.add(epgJson(p, now));
        return obj("Id", str(ch, "Id"), "ChannelId", Integer.valueOf(str(ch, "Id")), "CmsContentId", str(ch, "CmsChannelId"),
                "Name", str(ch, "Name"), "DisplayName", str(ch, "Name"), "Logo", str(ch, "Logo"), "ImagePath", str(ch, "Poster"),
                "Poster", str(ch, "Poster"), "SortOrder", Json.integer(ch, "SortOrder"), "IsFree", Json.bool(ch, "IsFree"),
                "IsLive", true, "Program", program);
    }

    private boolean isFree(Store.Prog p) {
        return Boolean.TRUE.equals(Json.bool(p.channel(), "IsFree")) || (p.event() != null && Boolean.TRUE.equals(Json.bool(p.event(), "IsFree")));
    }

    /** Items of a rail source as {facets, CategoryItem} pairs; facets carry Genre/Competition/HomeTeam/AwayTeam. */
    private List<JsonObject[]> source(String source, Instant now) {
        List<JsonObject[]> out = new ArrayList<>();
        switch (source == null ? "" : source) {
            case "live" -> {
                for (Store.Prog p : st.guide(now, now.plusSeconds(1))) out.add(new JsonObject[] {p.src(), progItem(p, now)});
            }
            case "upcoming" -> {
                List<Store.Prog> g = new ArrayList<>(st.guide(now, now.plus(Duration.ofDays(7))));
                g.sort(Comparator.comparing(Store.Prog::start));
                for (Store.Prog p : g) if (p.event() != null && p.start().isAfter(now)) out.add(new JsonObject[] {p.src(), progItem(p, now)});
            }
            case "channels" -> {
                List<Store.Prog> g = st.guide(now, now.plus(Duration.ofHours(6)));
                for (JsonElement e : st.channels) {
                    JsonObject ch = e.getAsJsonObject();
                    JsonObject facets = obj("Genre", genresOf(ch));
                    out.add(new JsonObject[] {facets, channelItem(ch, g, now)});
                }
            }
            case "highlights", "catchup" -> {
                for (JsonElement e : st.vods) {
                    JsonObject v = e.getAsJsonObject();
                    if (source.equalsIgnoreCase(str(v, "Catalog"))) out.add(new JsonObject[] {v, vodItem(v)});
                }
            }
            case "competitions" -> {
                for (JsonElement e : st.competitions) {
                    JsonObject c = e.getAsJsonObject();
                    out.add(new JsonObject[] {obj("Genre", str(c, "Genre"), "Competition", str(c, "Id")),
                            obj("Id", str(c, "Id"), "Name", str(c, "Name"), "DisplayName", str(c, "Name"), "Logo", str(c, "Logo"),
                                    "ImagePath", str(c, "Poster"), "Poster", str(c, "Poster"), "Genre", str(c, "Genre"),
                                    "URL", "zalvara://competition/" + str(c, "Id"))});
                }
            }
            default -> { }
        }
        return out;
    }

    /** A channel counts as every genre its schedule or events carry (joined, for the Genre facet). */
    private String genresOf(JsonObject ch) {
        Set<String> g = new LinkedHashSet<>();
        for (JsonElement e : array(ch, "Schedule")) g.add(str(e.getAsJsonObject(), "Genre"));
        for (JsonElement e : st.events) if (str(ch, "Id").equals(str(e.getAsJsonObject(), "ChannelId"))) g.add(str(e.getAsJsonObject(), "Genre"));
        return String.join(",", g);
    }

    private static boolean genreMatches(JsonObject facets, String genre) {
        if (blank(genre)) return true;
        for (String g : str(facets, "Genre", "").split(",")) if (g.equalsIgnoreCase(genre.trim())) return true;
        return false;
    }

    private boolean favMatches(JsonObject facets, List<JsonObject> favs) {
        for (JsonObject f : favs) {
            if (st.matchesProperty(facets, Json.integer(f, "Type", 0) == 1 ? "team" : "competition", str(f, "Value"))) return true;
        }
        return false;
    }

    private JsonArray railItems(String source, String genre, String pClass, String prop, List<JsonObject> favs) {
        JsonArray items = new JsonArray();
        int order = 1;
        for (JsonObject[] pair : source(source, Instant.now())) {
            if (!genreMatches(pair[0], genre) || !st.matchesProperty(pair[0], pClass, prop)) continue;
            if (favs != null && !favMatches(pair[0], favs)) continue;
            if (!pair[1].has("SortOrder")) pair[1].addProperty("SortOrder", order);
            order++;
            items.add(pair[1]);
        }
        return items;
    }

    private JsonArray menu(String genre, Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(st.home, "Menu")) {
            JsonObject m = e.getAsJsonObject();
            String source = str(m, "Source");
            JsonArray items = railItems(source, genre, null, null, null);
            if (!blank(genre) && items.isEmpty() && !"banner".equals(source)) continue;
            if ("banner".equals(source) && st.hasPackage(c.session.userId)) continue;
            // The app shows the last poster of the competitions row as its "see all" (the grid).
            if ("competitions".equals(source) && !items.isEmpty()) items.add(obj("Id", "all", "Name", "See all", "SortOrder", items.size() + 1));
            JsonObject item = Json.copy(m, "Source");
            Json.object(item, "Data").add("Items", items);
            out.add(item);
        }
        return out;
    }

    private JsonArray genreFilter() {
        JsonArray f = new JsonArray();
        for (JsonElement e : array(st.competitionsFile, "Genres"))
            f.add(obj("DisplayName", str(e.getAsJsonObject(), "Name"), "Genre", str(e.getAsJsonObject(), "UrlSlug")));
        return f;
    }

    private JsonElement rails(Call c) {
        JsonObject m = null;
        if (!blank(c.s("Slug"))) m = Store.byKey(array(st.home, "Menu"), "Slug", c.s("Slug"));
        // Type is the app's fixed menu type (2 on air, 3 live now, 4 upcoming, 5 recently live, 6 catalog), the Type of a home row.
        if (m == null && c.s("Type") != null) m = Store.byKey(array(st.home, "Menu"), "Type", c.s("Type"));
        if (m == null) throw new ApiError("RAIL_NOT_FOUND", "This page is not available.");
        List<JsonObject> favs = Boolean.TRUE.equals(Json.bool(c.body, "IsFavourite")) ? favs(c) : null;
        JsonArray items = railItems(str(m, "Source"), null, c.s("PropertyClass"), c.s("Property"), favs);
        Set<String> genres = new LinkedHashSet<>();
        for (JsonElement i : items) for (String g : str(i.getAsJsonObject(), "Genre", "").split(",")) if (!g.isBlank()) genres.add(g);
        JsonArray filter = Json.filter(genreFilter(), f -> genres.contains(str(f, "Genre")));
        return obj("Items", items, "SearchBarAvailable", Json.bool(st.home, "SearchBarAvailable"), "Filter", filter);
    }

    /** Related menus (rails) for a competition or team page: the menu rails that have content for it. */
    private JsonArray relatedMenus(String pClass, String prop, Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(st.home, "Menu")) {
            JsonObject m = e.getAsJsonObject();
            String source = str(m, "Source");
            if (!List.of("live", "upcoming", "highlights", "catchup").contains(source)) continue;
            JsonArray items = railItems(source, null, pClass, prop, null);
            if (items.isEmpty()) continue;
            JsonObject data = Json.object(m, "Data").deepCopy();
            data.add("Items", items);
            out.add(obj("Id", str(m, "Id"), "MenuItemCode", str(m, "MenuItemCode"), "Name", str(m, "Name"), "Type", Json.integer(m, "Type"),
                    "Slug", str(m, "Slug"), "SortOrder", Json.integer(m, "SortOrder"), "Uri", str(m, "Uri"),
                    "PropertyClass", pClass, "Property", prop, "Data", data));
        }
        return out;
    }

    /** Search results in the app's category types: 3 live now, 4 upcoming, 6 videos, 2 TV guide (channel + programmes); chips LEAGUE/TEAM with Path = logo. */
    private JsonElement search(Call c) {
        String q = c.s("SearchText") == null ? "" : c.s("SearchText").trim();
        JsonArray data = new JsonArray();
        JsonArray ct = new JsonArray();
        if (q.length() >= 2) {
            Instant now = Instant.now();
            Map<String, JsonObject> live = new LinkedHashMap<>(), upcoming = new LinkedHashMap<>();
            Map<JsonObject, JsonArray> guide = new LinkedHashMap<>();
            for (Store.Prog p : st.guide(now, now.plus(Duration.ofDays(7)))) {
                JsonObject s = p.src();
                if (!(containsIgnoreCase(str(s, "Title"), q) || containsIgnoreCase(str(s, "Subtitle"), q) || containsIgnoreCase(str(p.channel(), "Name"), q)))
                    continue;
                guide.computeIfAbsent(p.channel(), k -> new JsonArray()).add(epgJson(p, now));
                Map<String, JsonObject> into = p.liveAt(now) ? live : upcoming;
                String key = str(s, "Title") + "|" + str(p.channel(), "Id");
                if (into.containsKey(key)) continue;
                JsonObject item = progItem(p, now);
                item.add("Channel", channelJson(p.channel()));
                into.put(key, item);
            }
            JsonArray vods = new JsonArray();
            for (JsonElement e : st.vods) {
                JsonObject v = e.getAsJsonObject();
                if (containsIgnoreCase(str(v, "Title"), q) || containsIgnoreCase(str(v, "Subtitle"), q) || containsIgnoreCase(str(v, "Headline"), q))
                    vods.add(vodItem(v));
            }
            JsonArray channels = new JsonArray();
            guide.forEach((ch, epgs) -> channels.add(obj("Channel", channelJson(ch), "EpgList", epgs)));
            category(data, 3, "Live now", arr(new ArrayList<>(live.values())));
            category(data, 4, "Upcoming", arr(new ArrayList<>(upcoming.values())));
            category(data, 6, "Videos", vods);
            category(data, 2, "TV guide", channels);
            for (JsonElement e : st.competitions) {
                JsonObject o = e.getAsJsonObject();
                if (containsIgnoreCase(str(o, "Name"), q) || q.equalsIgnoreCase(str(o, "Code")))
                    ct.add(obj("Type", "LEAGUE", "Name", str(o, "Name"), "Slug", str(o, "Id"), "Path", str(o, "Logo")));
            }
            for (JsonElement e : st.teams) {
                JsonObject o = e.getAsJsonObject();
                if (containsIgnoreCase(str(o, "Name"), q) || q.equalsIgnoreCase(str(o, "Code")))
                    ct.add(obj("Type", "TEAM", "Name", str(o, "Name"), "Slug", str(o, "Id"), "Path", str(o, "Logo")));
            }
        }
        // Nothing found: Success false, and the latest videos for the no-result screen's list.
        boolean found = !data.isEmpty() || !ct.isEmpty();
        if (!found) {
            List<JsonObject> latest = new ArrayList<>();
            for (JsonElement e : st.vods) latest.add(e.getAsJsonObject());
            latest.sort(Comparator.comparing(st::vodTime).reversed());
            category(data, 6, "Videos", arr(latest.stream().limit(5).map(this::vodItem).collect(Collectors.toList())));
        }
        return obj("CompetitionsAndTeams", obj("Items", ct), "Data", data, "Success", found, "Type", 0);
    }

    private static void category(JsonArray data, int type, String name, JsonArray items) {
        if (!items.isEmpty()) data.add(obj("Type", type, "Name", name, "Count", items.size(), "Items", items));
    }

    private JsonElement suggestions(Call c) {
        String q = c.s("SearchText") == null ? "" : c.s("SearchText").trim();
        Set<String> names = new LinkedHashSet<>();
        if (!q.isEmpty()) {
            List<String> all = new ArrayList<>();
            for (JsonElement e : st.events) all.add(str(e.getAsJsonObject(), "Title"));
            for (JsonElement e : st.vods) all.add(str(e.getAsJsonObject(), "Title"));
            for (JsonElement e : st.channels) {
                all.add(str(e.getAsJsonObject(), "Name"));
                for (JsonElement p : array(e.getAsJsonObject(), "Schedule")) all.add(str(p.getAsJsonObject(), "Title"));
            }
            for (JsonElement e : st.competitions) all.add(str(e.getAsJsonObject(), "Name"));
            for (JsonElement e : st.teams) all.add(str(e.getAsJsonObject(), "Name"));
            String lq = q.toLowerCase(Locale.ROOT);
            all.stream().filter(n -> n != null && n.toLowerCase(Locale.ROOT).contains(lq))
                    .sorted(Comparator.comparing((String n) -> !n.toLowerCase(Locale.ROOT).startsWith(lq)).thenComparing(n -> n))
                    .limit(10).forEach(names::add);
        }
        JsonArray items = new JsonArray();
        names.forEach(items::add);
        return obj("Items", items, "Success", true);
    }

    private JsonElement contentData(Call c) {
        String epgId = blank(c.s("EpgId")) ? c.s("CmsContentId") : c.s("EpgId");
        Instant now = Instant.now();
        Store.Prog p = st.prog(epgId);
        JsonObject v = st.vod(c.s("CmsContentId"));
        if (v == null && p == null) v = st.vod(epgId);
        JsonObject ch = p != null ? p.channel() : st.channel(epgId);
        if (p == null && v == null && ch == null) throw new ApiError("CONTENT_NOT_FOUND", "This content is not available.");
        JsonObject out = new JsonObject();
        if (ch != null) {
            JsonArray list = new JsonArray();
            for (Store.Prog q : st.guide(now.minus(Duration.ofHours(2)), now.plus(Duration.ofHours(12))))
                if (q.channel() == ch) list.add(epgJson(q, now));
            if (p != null && !list.toString().contains("\"" + p.epgId() + "\"")) list.add(epgJson(p, now));
            out.add("TvGuide", obj("Channel", channelJson(ch), "EpgList", list));
        }
        if (v != null) out.add("Video", vodJson(v));
        return out;
    }

    private JsonElement catchups(Call c) {
        int page = Math.max(0, Json.integer(c.body, "page", 0)), size = Json.integer(c.body, "pageSize", 20);
        if (size <= 0) size = 20;
        String catalog = str(c.body, "catalogId", "CATCHUP");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : st.vods) if (catalog.equalsIgnoreCase(str(e.getAsJsonObject(), "Catalog"))) all.add(e.getAsJsonObject());
        all.sort(Comparator.comparing(st::vodTime).reversed());
        JsonArray items = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
            JsonObject v = all.get(i);
            Instant start = st.vodTime(v), end = start.plusSeconds(Json.integer(v, "Duration", 0));
            JsonObject ev = Store.byKey(st.events, "EventId", str(v, "EventId"));
            items.add(obj("Id", str(v, "Id"), "CmsContentId", str(v, "CmsContentId"), "ChannelId", ev == null ? null : str(ev, "ChannelId"),
                    "Name", str(v, "Title"), "Headline", str(v, "Headline"), "Description", str(v, "Subtitle"), "Genre", str(v, "Genre"),
                    "StartTime", Json.time(start), "RndTime", Json.time(end), "RventStartTime", Json.time(start), "RventEndTime", Json.time(end),
                    "IsLive", false, "Poster", str(v, "Poster"), "RpgPoster", str(v, "Poster"), "ShowPoster", true,
                    "PatchWallHorizontalPoster", str(v, "Poster"), "PatchWallVerticalPoster", str(v, "Poster")));
        }
        return obj("Items", items, "VideoCount", all.size());
    }

    private JsonElement event(Call c) {
        String id = c.s("EventId");
        JsonObject ev = Store.byKey(st.events, "EventId", id);
        if (ev == null && id != null && id.startsWith("epg-")) ev = Store.byKey(st.events, "EventId", id.substring(4));
        if (ev == null) throw new ApiError("EVENT_NOT_FOUND", "This event is not available.");
        Instant now = Instant.now(), start = st.eventStart(ev);
        Instant end = start.plus(Duration.ofMinutes(Json.integer(ev, "Minutes", 120)));
        JsonArray epgs = new JsonArray();
        for (Store.Prog p : st.guide(start, end)) if (p.event() == ev) epgs.add(epgJson(p, now));
        JsonArray vods = new JsonArray();
        for (JsonElement e : st.vods) if (str(ev, "EventId").equals(str(e.getAsJsonObject(), "EventId"))) vods.add(vodJson(e.getAsJsonObject()));
        JsonObject home = teamOf(ev, "HomeTeam"), away = teamOf(ev, "AwayTeam");
        return obj("Title", str(ev, "Title"), "Subtitle", str(ev, "Subtitle"), "Genre", str(ev, "Genre"), "Poster", str(ev, "Poster"),
                "EventStartTime", Json.time(start), "EventEndTime", ev.has("Minutes") ? Json.time(end) : null, "ShowLogo", home != null,
                "HomeTeamLogo", home == null ? null : str(home, "Logo"), "AwayTeamLogo", away == null ? null : str(away, "Logo"),
                "OptaId", Json.integer(ev, "OptaId"), "SportBillyId", Json.integer(ev, "SportBillyId"), "EpgList", epgs, "VodList", vods,
                "MenuItems", relatedMenus("competition", str(ev, "Competition"), c));
    }

    private JsonArray muxData(String id) {
        Store.Prog p = st.prog(id);
        JsonObject v = p == null ? st.vod(id) : null;
        if (p == null && v == null) throw new ApiError("CONTENT_NOT_FOUND", "This content is not available.");
        JsonObject facets = p != null ? p.src() : v;
        JsonObject comp = st.competition(str(facets, "Competition"));
        Map<String, String> m = new LinkedHashMap<>();
        m.put("VideoTitle", str(facets, "Title"));
        m.put("VideoSeries", comp == null ? str(facets, "Subtitle") : str(comp, "Name"));
        m.put("VideoId", p != null ? p.epgId() : str(v, "Id"));
        m.put("ChannelId", p != null ? str(p.channel(), "Id") : null);
        m.put("VideoVariantName", "main");
        m.put("VideoContentType", p != null ? "live" : "vod");
        m.put("VideoDuration", String.valueOf(p != null ? Duration.between(p.start(), p.end()).toMillis() : Json.integer(v, "Duration", 0) * 1000L));
        m.put("vt", p != null ? "live" : "on-demand");
        m.put("VideoStreamType", p != null ? "live" : "vod");
        m.put("Genre", str(facets, "Genre"));
        m.put("LeagueUrlSlug", comp == null ? null : str(comp, "Id"));
        m.put("LeagueCode", comp == null ? null : str(comp, "Code"));
        m.put("VideoTag", str(facets, "VideoTag"));
        m.put("IsFree", String.valueOf(p != null ? isFree(p) : Boolean.TRUE.equals(Json.bool(v, "IsFree"))));
        JsonArray items = new JsonArray();
        m.forEach((k, val) -> {
            if (val != null) items.add(obj("MuxType", k, "MuxValue", val));
        });
        return items;
    }

    private JsonElement tvGuide(Call c, JsonObject onlyChannel) {
        Instant now = Instant.now();
        Instant from = Json.parseTime(c.s("StartTime"), "StartTime"), to = Json.parseTime(c.s("EndTime"), "EndTime");
        if (from == null) from = now.minus(Duration.ofHours(onlyChannel == null ? 14 : 12));
        if (to == null) to = now.plus(Duration.ofHours(12));
        if (!to.isAfter(from)) throw new ApiError("INVALID_REQUEST", "EndTime must be after StartTime.");
        boolean onlyLive = Boolean.TRUE.equals(Json.bool(c.body, "OnlyLiveEvents"));
        Map<JsonObject, JsonArray> byChannel = new LinkedHashMap<>();
        for (JsonElement e : st.channels) byChannel.put(e.getAsJsonObject(), new JsonArray());
        for (Store.Prog p : st.guide(from, to)) {
            if (onlyChannel != null && p.channel() != onlyChannel) continue;
            if (onlyLive && p.event() == null) continue;
            if (!st.matchesProperty(p.src(), c.s("PropertyClass"), c.s("Property"))) continue;
            byChannel.get(p.channel()).add(epgJson(p, now));
        }
        JsonArray items = new JsonArray();
        byChannel.forEach((ch, list) -> {
            boolean filtered = onlyChannel != null ? ch != onlyChannel : !blank(c.s("Property"));
            if (!filtered || !list.isEmpty()) items.add(obj("Channel", channelJson(ch), "EpgList", list));
        });
        return obj("Items", items);
    }

    private JsonElement channels(Call c) {
        Instant now = Instant.now();
        List<Store.Prog> g = st.guide(now.minus(Duration.ofHours(3)), now.plus(Duration.ofHours(12)));
        JsonArray items = new JsonArray();
        for (JsonElement e : st.channels) {
            JsonObject ch = e.getAsJsonObject();
            JsonArray program = new JsonArray();
            for (Store.Prog p : g) {
                if (p.channel() != ch || !p.end().isAfter(now)) continue;
                JsonObject ev = p.event();
                JsonObject comp = st.competition(str(p.src(), "Competition"));
                program.add(obj("Id", p.epgId(), "ChannelId", str(ch, "Id"), "Name", str(p.src(), "Title"), "Description", str(p.src(), "Subtitle"),
                        "Genre", str(p.src(), "Genre"), "ReportingGenre", str(p.src(), "Genre"), "StartTime", Json.time(p.start()),
                        "EndTime", Json.time(p.end()), "IsLive", p.liveAt(now), "Poster", str(p.src(), "Poster", str(ch, "Poster")),
                        "EpgPoster", str(p.src(), "Poster", str(ch, "Poster")), "ShowPoster", true,
                        "FavCompetition", comp == null ? null : str(comp, "Name"), "Match", ev == null ? null : str(ev, "Title")));
            }
            items.add(obj("Id", str(ch, "Id"), "Name", str(ch, "Name"), "Logo", str(ch, "Logo"), "Poster", str(ch, "Poster"),
                    "SortOrder", Json.integer(ch, "SortOrder"), "Program", program));
        }
        return obj("Items", items, "TotalChannelCount", items.size());
    }

    // ================================================================ favourites

    private List<JsonObject> favs(Call c) {
        return st.favourites.computeIfAbsent(uid(c), k -> new ArrayList<>());
    }

    private JsonElement favouritesMenu(Call c) {
        // A guest's feed answers the code the favourites tab reads as "log in first".
        if (c.session.userId == null) throw new ApiError("LOGIN_INV_SES_KEY", "Log in", "Log in to see your favourites.", 200);
        List<JsonObject> favs = favs(c);
        JsonArray items = new JsonArray();
        int i = 0;
        for (JsonObject f : favs) {
            boolean team = Json.integer(f, "Type", 0) == 1;
            String pClass = team ? "team" : "competition";
            JsonArray content = new JsonArray();
            for (String source : List.of("live", "upcoming", "highlights", "catchup"))
                railItems(source, null, pClass, str(f, "Value"), null).forEach(content::add);
            JsonObject favItem = Json.copy(f, "ActionType");
            favItem.addProperty("Id", str(f, "Value"));
            items.add(obj("Id", 1000 + i, "MenuItemCode", 1000 + i, "Name", str(f, "Name"), "SortOrder", ++i, "Type", 6,
                    "Slug", str(f, "UrlSlug"), "PropertyClass", pClass, "Property", str(f, "Value"),
                    "Data", obj("Id", "fav-" + str(f, "Value"), "ImagePath", str(f, "LogoPath"), "Items", content, "FavoriteItems", List.of(favItem))));
        }
        return obj("FavouriteEmptyState", favs.isEmpty() ? str(st.config, "FavouriteEmptyState") : null, "Items", items);
    }

    private JsonElement editFavourites(Call c) {
        JsonArray req = array(c.body, "Favorites");
        if (!c.body.has("Favorites")) throw new ApiError("INVALID_REQUEST", "Favorites is required.");
        List<JsonObject> favs = new ArrayList<>(favs(c));
        for (JsonElement e : req) {
            JsonObject f = e.getAsJsonObject();
            int action = Json.integer(f, "ActionType", 0), type = Json.integer(f, "Type", 0);
            String value = str(f, "Value");
            if (action == 0) continue;
            if (blank(value) || (type != 0 && type != 1)) throw new ApiError("INVALID_REQUEST", "Each favourite needs a Type (0 or 1) and a Value.");
            JsonObject ref = type == 0 ? st.competition(value) : st.team(value);
            if (ref == null) throw new ApiError("FAVOURITE_NOT_FOUND", "Unknown " + (type == 0 ? "competition " : "team ") + value + ".");
            String id = str(ref, "Id");
            favs.removeIf(x -> Json.integer(x, "Type", 0) == type && id.equals(str(x, "Value")));
            if (action == 1 || action == 2) {
                favs.add(obj("Type", type, "Value", id, "Name", str(f, "Name", str(ref, "Name")), "UrlSlug", str(f, "UrlSlug", id),
                        "CategoryCd", str(f, "CategoryCd", str(ref, "Genre", "").toUpperCase(Locale.ROOT)),
                        "LogoPath", str(f, "LogoPath", str(ref, "Logo")), "SortOrder", Json.integer(f, "SortOrder", favs.size() + 1), "ActionType", 0));
            } else if (action != 3) {
                throw new ApiError("INVALID_REQUEST", "Unknown ActionType " + action + ".");
            }
        }
        favs.sort(Comparator.comparing((JsonObject x) -> Json.integer(x, "SortOrder", 0)));
        st.favourites.put(uid(c), favs);
        return ok("Your favourites have been saved.");
    }

    // ================================================================ play

    private JsonElement play(Call c) {
        Instant now = Instant.now();
        String vodId = c.s("vodId"), epgId = c.s("epgId"), channelId = c.s("channelId"), cms = c.s("cmsContentId");
        JsonObject v = !blank(vodId) ? st.vod(vodId) : null;
        if (v == null && !blank(cms)) v = st.vod(cms);
        Store.Prog p = v == null ? st.prog(epgId) : null;
        JsonObject ch = v != null ? null : p != null ? p.channel() : st.channel(channelId);
        if (v == null && ch == null) throw new ApiError("CONTENT_NOT_FOUND", "This content is not available.");
        if (p == null && ch != null)
            for (Store.Prog q : st.guide(now, now.plusSeconds(1))) if (q.channel() == ch) p = q;
        String contentId = v != null ? str(v, "Id") : str(ch, "Id");
        boolean free = v != null ? Boolean.TRUE.equals(Json.bool(v, "IsFree"))
                : Boolean.TRUE.equals(Json.bool(ch, "IsFree")) || (p != null && p.liveAt(now) && isFree(p));
        boolean entitled = free || st.hasPackage(c.session.userId);
        boolean preview = false;
        Instant previewEnd = null;
        Integer previewMinutes = Json.integer(v != null ? v : ch, "FreePreviewMinutes");
        if (!entitled) {
            if (previewMinutes != null && !Boolean.FALSE.equals(Json.bool(c.body, "checkFreePreview"))) {
                String key = subject(c) + "|" + contentId;
                previewEnd = st.freePreviews.computeIfAbsent(key, k -> now.plus(Duration.ofMinutes(previewMinutes)));
                if (!previewEnd.isAfter(now))
                    throw new ApiError("FREE_PREVIEW_HAS_EXPIRED", "Free preview ended", "Subscribe to keep watching.", 200);
                preview = true;
            } else if (c.session.userId == null) {
                throw new ApiError("MWMSG0014", "Subscribe to watch", "Log in or subscribe to watch this.", 200);
            } else {
                throw new ApiError("MEMBER_IS_NOT_ENTITLED", "Subscribe to watch", "Your plan does not include this content.", 200);
            }
        }
        List<String> keys = st.playSessions.computeIfAbsent(subject(c), k -> new ArrayList<>());
        String playKey = "mp-" + st.randomHex(8);
        keys.add(playKey);
        while (keys.size() > Store.MAX_STREAMS) keys.remove(0);
        String ticket = "ticket=" + st.randomHex(12);
        st.cdnTickets.add(ticket);
        JsonObject out = obj("Id", contentId, "Path", c.baseUrl + "media/" + contentId + "/index.m3u8", "CdnTicket", ticket, "CodecType", 1,
                "IsFree", free, "IsFreePreview", preview, "ShowFreePreview", preview,
                "FreePreviewDuration", preview ? (int) Duration.between(now, previewEnd).getSeconds() : null,
                "FreePreviewRequestTime", preview ? Json.time(now) : null, "FreePreviewExpirationTime", preview ? Json.time(previewEnd) : null,
                "MultiplaySessionKey", playKey, "Success", true, "Message", "OK",
                "FlowerSdk", st.ads.flowerSdk(contentId, v == null, c.baseUrl));
        String muxId = v != null ? str(v, "Id") : p != null ? p.epgId() : null;
        if (muxId != null) out.add("MuxData", obj("Items", muxData(muxId)));
        return out;
    }

    // ================================================================ subscription

    private JsonElement subscriptions(Call c) {
        Instant now = Instant.now();
        JsonArray current = new JsonArray(), hist = new JsonArray();
        for (JsonObject s : st.subscriptions.getOrDefault(uid(c), List.of())) {
            if (Json.parseTime(str(s, "ValidThru"), "ValidThru").isAfter(now)) current.add(s);
            else hist.add(obj("BillingPeriod", str(s, "BillingPeriod"), "Name", str(s, "Name"), "ValidThru", str(s, "ValidThru")));
        }
        for (JsonObject o : st.orders.values())
            if (Json.integer(o, "UserId", -1) == uid(c) && "PENDING".equals(str(o, "Status")))
                current.add(obj("Id", o.get("Id"), "Name", str(st.offer(Json.integer(o, "OfferToId", -1)), "Title"), "IsPending", true, "Cancelable", true));
        st.history.getOrDefault(uid(c), List.of()).forEach(hist::add);
        return obj("Current", current, "History", hist);
    }

    private JsonElement addToBasket(Call c) {
        Integer to = Json.integer(c.body, "OfferToId");
        JsonObject offer = to == null ? null : st.offer(to);
        if (offer == null) throw new ApiError("OFFER_NOT_FOUND", "This plan is not available.");
        long id = st.newOrderId();
        st.orders.put(id, obj("Id", id, "UserId", uid(c), "OfferToId", to, "Status", "PENDING", "Created", Json.time(Instant.now())));
        return obj("Response", obj("Messages", List.of("Order " + id + " created for " + str(offer, "Title") + "."), "OrderIdList", List.of(id)));
    }

    private JsonElement completePurchase(Call c) {
        Map<String, String> f = c.form;
        JsonObject order = null;
        try {
            order = st.orders.get(Long.parseLong(f.getOrDefault("customerOrderID", "").trim()));
        } catch (NumberFormatException ignored) {
            // handled below
        }
        if (order == null || Json.integer(order, "UserId", -1) != uid(c))
            throw new ApiError("ORDER_NOT_FOUND", "We could not find this order.");
        if (!"PENDING".equals(str(order, "Status"))) return obj("BankReturnCode", "DUPLICATE", "BankReturnMessage", "Order already completed.", "IsSuccess", false);
        JsonObject offer = st.offer(Json.integer(order, "OfferToId", -1));
        String sku = f.get("googleProdID");
        String reason = null;
        if (sku == null || !sku.equals(str(offer, "ExternalProductId"))) reason = "The product does not match the order.";
        else {
            try {
                JsonObject receipt = JsonParser.parseString(f.getOrDefault("receiptData", "")).getAsJsonObject();
                if (blank(str(receipt, "purchaseToken"))) reason = "The receipt has no purchase token.";
                else if (str(receipt, "productId") != null && !sku.equals(str(receipt, "productId"))) reason = "The receipt is for another product.";
            } catch (RuntimeException e) {
                reason = "The receipt is not valid JSON.";
            }
        }
        if (reason != null) return obj("BankReturnCode", "RECEIPT_INVALID", "BankReturnMessage", reason, "IsSuccess", false);
        order.addProperty("Status", "COMPLETED");
        JsonObject sub = st.addSubscription(uid(c), offer, Instant.now(), "GOOGLE", null);
        sub.addProperty("Id", order.get("Id").getAsLong());
        return obj("BankReturnCode", "00", "BankReturnMessage", "Approved", "IsSuccess", true);
    }

    private JsonElement cancelOrder(Call c) {
        Integer id = Json.integer(c.body, "CustomerOrderId");
        if (id == null) throw new ApiError("INVALID_REQUEST", "CustomerOrderId is required.");
        JsonObject order = st.orders.get(id.longValue());
        if (order != null && Json.integer(order, "UserId", -1) == uid(c) && "PENDING".equals(str(order, "Status"))) {
            order.addProperty("Status", "CANCELLED");
            return obj("isSuccess", true);
        }
        for (JsonObject s : st.subscriptions.getOrDefault(uid(c), List.of())) {
            if (Json.integer(s, "Id", -1) != id) continue;
            if (Boolean.TRUE.equals(Json.bool(s, "CancelRequested"))) throw new ApiError("ALREADY_CANCELLED", "This plan is already cancelled.");
            if (!Boolean.TRUE.equals(Json.bool(s, "Cancelable"))) throw new ApiError("NOT_CANCELABLE", "This plan ends by itself and cannot be cancelled.");
            s.addProperty("CancelRequested", true);
            s.addProperty("IsAutoRepeated", false);
            s.addProperty("Cancelable", false);
            s.addProperty("DropDate", str(s, "ValidThru"));
            s.remove("RenewDate");
            return obj("isSuccess", true);
        }
        throw new ApiError("ORDER_NOT_FOUND", "We could not find this order.");
    }

    private JsonObject voucher(Call c) {
        String code = str(c.body, "code", c.s("Code"));
        if (blank(code)) throw new ApiError("INVALID_VOUCHER", "Enter a voucher code.");
        JsonObject v = Store.byKey(array(st.offers, "Vouchers"), "Code", code.trim());
        if (v == null) throw new ApiError("INVALID_VOUCHER", "This voucher code is not valid.");
        if (st.usedVouchers.contains(str(v, "Code").toUpperCase(Locale.ROOT)))
            throw new ApiError("VOUCHER_ALREADY_USED", "This voucher has already been used.");
        return v;
    }
}
