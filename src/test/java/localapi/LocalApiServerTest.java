/*
 * Starts a LocalApiServer before each test and calls its JSON endpoints with HttpURLConnection.
 * The tests cover password login, guest init, TV guide filtering, favourites editing, phone
 * sign-up with a one-time code and session errors. Every call goes through post, which wraps the
 * status and the parsed JSON envelope in a Reply. The guestToken and login helpers chain calls so
 * that each authenticated request first gets a token from config/init or account/login. Several
 * failures still answer 200, so the tests check the Data and Message fields of the envelope, not
 * only the status.
 */
package localapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives the local stand-in backend over real HTTP, the way the app's Retrofit client does. */
public class LocalApiServerTest {
    /**
     * A new server is started before each test and stopped after it.
     */
    private LocalApiServer server;

    @Before
    public void setUp() {
        server = LocalApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Pairs a response's HTTP status with its whole JSON body; data() returns the Data object, or
     * null when the body has no Data member.
     */
    private static final class Reply {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }

        JsonObject data() {
            return body.getAsJsonObject("Data");
        }
    }

    /**
     * The URL is built as baseUrl + "api/" + path, so baseUrl must end with a slash. A non-null
     * token is sent as a Bearer Authorization header.
     */
    private Reply post(String path, String token, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        int status = c.getResponseCode();
        // HttpURLConnection throws from getInputStream for status 400 and above, so those bodies
        // are read from getErrorStream. In both cases the body must be a JSON object, or parsing
        // fails.
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            JsonObject body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return new Reply(status, body);
        }
    }

    /**
     * A config/init call without a token returns a guest AccessToken, which the account endpoints
     * below are called with.
     */
    private String guestToken() throws IOException {
        return post("config/init", null, "{\"Country\":\"HK\",\"Language\":\"EN\"}").data().get("AccessToken").getAsString();
    }

    /**
     * The user and password are inserted into the JSON as they are, so they must not contain
     * quotes or backslashes. The session token comes from Data.User.AccessToken.
     */
    private String login(String user, String password) throws IOException {
        Reply r = post("account/login", guestToken(),
                "{\"Username\":\"" + user + "\",\"Password\":\"" + password + "\",\"LoginType\":1}");
        return r.data().getAsJsonObject("User").get("AccessToken").getAsString();
    }

    @Test
    public void loginWithGoodPasswordReturnsSessionThatReadsTheUser() throws IOException {
        Reply login = post("account/login", guestToken(), "{\"Username\":\"demo@zalvara.test\",\"Password\":\"Passw0rd!\",\"LoginType\":1}");
        assertEquals(200, login.status);
        JsonObject user = login.data().getAsJsonObject("User");
        assertEquals("demo@zalvara.test", user.get("Email").getAsString());
        // RequestTime must be a UTC instant with exactly three fraction digits and a trailing Z.
        assertTrue(login.body.get("RequestTime").getAsString().matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}Z"));

        // The user call uses the token from the login reply rather than the guest token, so this
        // checks that login issued a session bound to that user.
        Reply me = post("account/user", user.get("AccessToken").getAsString(), "{}");
        assertEquals(1001, me.data().get("Id").getAsInt());
        assertTrue(me.body.get("HasAuth").getAsBoolean());
    }

    @Test
    public void loginWithWrongPasswordAnswersMessageWithoutData() throws IOException {
        Reply r = post("account/login", guestToken(), "{\"Username\":\"demo@zalvara.test\",\"Password\":\"wrong\",\"LoginType\":1}");
        // A wrong password is not an HTTP error: the status is 200, Data is absent and only the
        // Message is filled.
        assertEquals(200, r.status);
        assertNull(r.body.get("Data"));
        JsonObject msg = r.body.getAsJsonObject("Message");
        assertEquals("INVALID_CREDENTIALS", msg.get("Code").getAsString());
        assertEquals(2, msg.get("Type").getAsInt());
    }

    @Test
    public void tvGuideKeepsOnlySlotsInsideTheWindowForTheCompetition() throws IOException {
        // The window runs from the current hour, truncated, to six hours later. A run at 13:47,
        // for example, queries 13:00Z to 19:00Z.
        Instant from = Instant.now().truncatedTo(ChronoUnit.HOURS), to = from.plus(6, ChronoUnit.HOURS);
        Reply r = post("broadcast/tvguides", guestToken(),
                "{\"StartTime\":\"" + from + "\",\"EndTime\":\"" + to + "\",\"PropertyClass\":\"competition\",\"Property\":\"APL\"}");
        JsonArray items = r.data().getAsJsonArray("Items");
        assertFalse(items.isEmpty());
        for (JsonElement item : items) {
            JsonArray epgs = item.getAsJsonObject().getAsJsonArray("EpgList");
            assertFalse(epgs.isEmpty());
            for (JsonElement e : epgs) {
                JsonObject epg = e.getAsJsonObject();
                // A slot counts as inside when it overlaps the window. It must end after from and
                // start before to, so a slot that began before from and is still running is kept.
                assertTrue(Instant.parse(epg.get("EndTime").getAsString()).isAfter(from));
                assertTrue(Instant.parse(epg.get("StartTime").getAsString()).isBefore(to));
            }
        }
    }

    @Test
    public void editedFavouritesAreReadBack() throws IOException {
        String token = login("free@zalvara.test", "Secret123");
        // The first edit sends two items with ActionType 1, and the second sends comp-ecc with
        // ActionType 3. The read-back list keeps only team-lions, so the second edit removed
        // comp-ecc.
        Reply edit = post("personalization/edit-favourites", token,
                "{\"Favorites\":[{\"ActionType\":1,\"Type\":1,\"Value\":\"team-lions\"},{\"ActionType\":1,\"Type\":0,\"Value\":\"comp-ecc\"}]}");
        assertTrue(edit.data().get("Success").getAsBoolean());
        post("personalization/edit-favourites", token, "{\"Favorites\":[{\"ActionType\":3,\"Type\":0,\"Value\":\"comp-ecc\"}]}");

        JsonArray favs = post("personalization/get-favourites", token, "{}").data().getAsJsonArray("FavoriteItems");
        assertEquals(1, favs.size());
        assertEquals("team-lions", favs.get(0).getAsJsonObject().get("Value").getAsString());
        // The request never sent a Name, so the server supplies the display name for team-lions
        // itself.
        assertEquals("Lions FC", favs.get(0).getAsJsonObject().get("Name").getAsString());
    }

    @Test
    public void signUpWithPhoneNeedsTheIssuedCode() throws IOException {
        String guest = guestToken();
        assertNotNull(post("account/check-credential", guest, "{\"EMailOrPhoneNumber\":\"+65 8000 1111\"}").data().get("ReferenceCode"));
        // lastOtp is keyed by the number with its spaces removed but the plus kept, while sign-up
        // and login below send the number without the plus.
        String code = server.lastOtp("+6580001111");
        assertEquals(6, code.length());
        // A wrong code is rejected first, and the issued code still succeeds afterwards, so one
        // failed attempt does not void it.
        Reply bad = post("account/sign-up", guest, "{\"FirstName\":\"Ana\",\"Password\":\"secret12\",\"PhoneNumber\":\"6580001111\",\"VerificationCode\":\"x\"}");
        assertEquals("INVALID_OTP", bad.body.getAsJsonObject("Message").get("Code").getAsString());
        Reply ok = post("account/sign-up", guest,
                "{\"FirstName\":\"Ana\",\"Password\":\"secret12\",\"PhoneNumber\":\"6580001111\",\"VerificationCode\":\"" + code + "\"}");
        assertEquals("Ana", ok.data().get("Name").getAsString());
        // The new account logs in by phone number with LoginType 2, where the email logins above
        // use 1.
        Reply login = post("account/login", guest, "{\"Username\":\"6580001111\",\"Password\":\"secret12\",\"LoginType\":2}");
        assertNotNull(login.data().getAsJsonObject("User").get("AccessToken"));
    }

    @Test
    public void missingTokenGives401AndAnEndedSessionTheAppsExpiredSessionCode() throws IOException {
        // With no Authorization header the server answers a real 401, unlike the ended session
        // below, which answers 200 with a Message.
        Reply none = post("layout/rails", null, "{\"Type\":1}");
        assertEquals(401, none.status);
        assertEquals("UNAUTHORIZED", none.body.getAsJsonObject("Message").get("Code").getAsString());
        assertEquals("LOGIN_INV_SES_KEY", post("account/user", "not-a-token", "{}").body.getAsJsonObject("Message").get("Code").getAsString());

        String token = login("demo@zalvara.test", "Passw0rd!");
        // A restart's init keeps the signed-in user's session.
        assertEquals(token, post("config/init", token, "{\"Country\":\"HK\"}").data().get("AccessToken").getAsString());
        // The logout reply is not checked; the next call with the same token shows its effect.
        post("account/logout", token, "{}");
        Reply ended = post("account/user", token, "{}");
        assertEquals(200, ended.status);
        // a dialog message (not the sheet, 2, or the error screen, 3): the app's logout dialog
        assertEquals(1, ended.body.getAsJsonObject("Message").get("Type").getAsInt());
        assertEquals("LOGIN_INV_SES_KEY", ended.body.getAsJsonObject("Message").get("Code").getAsString());
    }
}
