package com.zalvara.sportbilly.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zalvara.sportbilly.model.Token;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stats-service token is kept until it expires and is never handed out after. */
@RunWith(RobolectricTestRunner.class)
public class TokenHelperTest {

    @Test
    public void storedTokenIsReturnedUntilItExpires() {
        Context context = RuntimeEnvironment.getApplication();
        Token fresh = new Token();
        fresh.setAccess_token("abc");
        fresh.setExpires_in(3600);
        TokenHelper.saveToken(context, fresh);
        TokenHelper.mToken = null; // read back from preferences, as after a restart
        assertEquals("abc", TokenHelper.getToken(context).getAccess_token());

        Token expired = new Token();
        expired.setAccess_token("old");
        expired.setExpires_in(-1);
        TokenHelper.saveToken(context, expired);
        TokenHelper.mToken = null;
        assertNull(TokenHelper.getToken(context));
    }
}
