/*
 * Checks Utils.getDrmUuid, which maps a scheme name or a UUID string to ExoPlayer's DRM UUID
 * constants and throws ParserException for an unknown name such as fairplay.
 */
package com.cyneria.digimultidrmlibrary;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;

import java.util.UUID;

import org.junit.Test;

/** The DRM scheme named by a stream picks the key system the player asks for. */
public class DrmUuidTest {

    @Test
    public void namesAndUuidsMapToTheKeySystem() throws ParserException {
        assertEquals(C.WIDEVINE_UUID, Utils.getDrmUuid("Widevine"));
        // Both "Widevine" and the lower-case "playready" are accepted.
        assertEquals(C.PLAYREADY_UUID, Utils.getDrmUuid("playready"));
        UUID clearKey = C.CLEARKEY_UUID;
        // A UUID's own string form maps back to that same UUID.
        assertEquals(clearKey, Utils.getDrmUuid(clearKey.toString()));
    }

    @Test(expected = ParserException.class)
    public void unknownSchemeIsRejected() throws ParserException {
        Utils.getDrmUuid("fairplay");
    }
}
