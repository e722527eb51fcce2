/*
 * Wraps an HTTP DRM callback and passes provisioning requests through unchanged. License responses
 * may come back as raw key bytes or as JSON. When the JSON has a License field, that field is
 * Base64-decoded so the DRM engine still gets raw bytes.
 */
package com.cyneria.digimultidrmlibrary;

import android.util.Base64;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;

import java.util.UUID;

import org.json.JSONObject;

public class DigiMediaDrmCallback implements MediaDrmCallback{

    private final HttpMediaDrmCallback wrapped;

    public DigiMediaDrmCallback(HttpMediaDrmCallback httpMediaDrmCallback) {
        wrapped = httpMediaDrmCallback;
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        return wrapped.executeProvisionRequest(uuid, request);
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
        byte[] res = wrapped.executeKeyRequest(uuid, request);
        return parseResponse(res);
    }

    /**
     * Returns the decoded License field when one is present, and the untouched bytes otherwise. A
     * binary or non-JSON body makes the JSON parse throw, and a JSON body without License makes
     * get throw. Either way the exception is caught, license stays empty, and the original bytes
     * go back. For {"License":"QUJD"} the result is the three bytes of ABC.
     */
    private byte[] parseResponse(byte[] res){
        String license = "";
        try {
            JSONObject json = new JSONObject(new String(new String(res)));
            license = json.get("License").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(license.isEmpty()) {
            return res;
        }else{
            return Base64.decode(license.getBytes(), Base64.DEFAULT);
        }
    }
}
