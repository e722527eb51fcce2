/*
 * Thin wrapper over private SharedPreferences files for string values, plus a token stored as JSON
 * under a fixed key in the app's preference file. setToken writes the serialized token, and
 * getToken reads it back and decodes it with Gson, so both must use the same file and key.
 */
package com.zalvara.sportbilly.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvara.sportbilly.model.Token;
import com.google.gson.Gson;

public class PreferencesHelper {

    public static String PREFS_KEY_TOKEN_DATA = "tokenData";
    public static String SHARED_PREFS_APP =  "shared_preferences_sportbilly";


    public static SharedPreferences getSharedPreferences(Context context, String prefName)
    {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }


    public static void storeString(Context context, String prefName, String key, String value){

        SharedPreferences.Editor prefsEditor = getSharedPreferences(context, prefName).edit();
        prefsEditor.putString(key, value);
        // commit() writes synchronously before returning, so a read that follows sees the value.
        prefsEditor.commit();
    }


    public static String getString(Context context, String prefName, String key){
        SharedPreferences prefs =  getSharedPreferences(context, prefName);
        // A missing key yields an empty string rather than null.
        String value = prefs.getString(key, "");
        return value;
    }

    public static void removeString(Context context, String prefName, String key){
        SharedPreferences.Editor prefsEditor = getSharedPreferences(context, prefName).edit();
        prefsEditor.remove(key);
        prefsEditor.commit();
    }


    public static void setToken(Context context, String jsonToken) {
        storeString(context, SHARED_PREFS_APP, PREFS_KEY_TOKEN_DATA, jsonToken);
    }


    /**
     * Any exception while reading or decoding is swallowed and null is returned, so callers treat
     * null as no stored token.
     */
    public static Token getToken(Context context) {
        Token token = null;
        SharedPreferences prefs;
        try {
            prefs = getSharedPreferences(context, SHARED_PREFS_APP);
            if (prefs == null)
                return null;
            Gson gson = new Gson();
            String json = prefs.getString(PREFS_KEY_TOKEN_DATA, "");
            token = gson.fromJson(json, Token.class);
            return token;
        } catch (Exception ex) {

        }
        return token;
    }
}
