/*
 * Holds the DataStore Preferences keys as static constants, each either built with stringKey or
 * booleanKey or assigned from one already built. An alias is the same Key object as its target, so
 * a value written through one name is read through any other. Static fields initialise in
 * declaration order, and an alias has to be declared after the key it copies.
 */
package com.zalvara.connect.presentation.utils;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Preferences keys of the app's DataStore. The string names are what gets stored, so renaming one
 * leaves values saved under the old name unread. Several constants name the same stored key: the
 * screens were written against different names for one setting.
 */
public abstract class PreferenceKeys {

    /**
     * All eleven constants on these lines are one stored entry, so clearing it through
     * INIT_RESPONSE, for example, also empties what initUi reads.
     */
    public static final Preferences.Key<String> BEIN_INIT = PreferencesKeys.stringKey("bein_init");
    public static final Preferences.Key<String> initUi = BEIN_INIT;
    public static final Preferences.Key<String> INIT_UI = BEIN_INIT;
    public static final Preferences.Key<String> initKey = BEIN_INIT;
    public static final Preferences.Key<String> initUiKey = BEIN_INIT;
    public static final Preferences.Key<String> INIT = BEIN_INIT;
    public static final Preferences.Key<String> INIT_DATA = BEIN_INIT;
    public static final Preferences.Key<String> initData = BEIN_INIT;
    public static final Preferences.Key<String> initDataKey = BEIN_INIT;
    public static final Preferences.Key<String> INIT_RESPONSE = BEIN_INIT;
    public static final Preferences.Key<String> ACCESS_INIT = BEIN_INIT;

    public static final Preferences.Key<String> BEIN_LOGIN_USER = PreferencesKeys.stringKey("bein_login_user");
    public static final Preferences.Key<String> loginUser = BEIN_LOGIN_USER;
    public static final Preferences.Key<String> LOGIN_USER = BEIN_LOGIN_USER;
    public static final Preferences.Key<String> loginKey = BEIN_LOGIN_USER;
    public static final Preferences.Key<String> USER = BEIN_LOGIN_USER;
    public static final Preferences.Key<String> user = BEIN_LOGIN_USER;
    public static final Preferences.Key<String> userKey = BEIN_LOGIN_USER;
    public static final Preferences.Key<String> ACCESS_USER = BEIN_LOGIN_USER;
    public static final Preferences.Key<String> INIT_USER = BEIN_LOGIN_USER;

    // The signed-in user as well: sign-up saves it, favourites and communications read it, deletion clears it.
    public static final Preferences.Key<String> BEIN_USER_ACCOUNT = BEIN_LOGIN_USER;
    /**
     * These four go through BEIN_USER_ACCOUNT to the same entry as BEIN_LOGIN_USER, so the login
     * user and account aliases can never hold different values.
     */
    public static final Preferences.Key<String> USER_DATA = BEIN_USER_ACCOUNT;
    public static final Preferences.Key<String> userData = BEIN_USER_ACCOUNT;
    public static final Preferences.Key<String> userDataKey = BEIN_USER_ACCOUNT;
    public static final Preferences.Key<String> USER_ACCOUNT_INFO_PREF = BEIN_USER_ACCOUNT;

    public static final Preferences.Key<String> BEIN_PHONE_LANG = PreferencesKeys.stringKey("bein_phone_lang");
    public static final Preferences.Key<String> language = BEIN_PHONE_LANG;
    public static final Preferences.Key<String> LANGUAGE = BEIN_PHONE_LANG;
    public static final Preferences.Key<String> SAVED_LANGUAGE = BEIN_PHONE_LANG;
    public static final Preferences.Key<String> SELECTED_LANGUAGE = BEIN_PHONE_LANG;
    public static final Preferences.Key<String> MOBILE_COUNTRY_LANGUAGE = BEIN_PHONE_LANG;

    public static final Preferences.Key<String> BEIN_COMMUNICATION_LANG = PreferencesKeys.stringKey("bein_communication_lang");
    /**
     * The phone language and the communication language are separate entries; LOCAL_DATA reads the
     * communication one, not the one behind LANGUAGE.
     */
    public static final Preferences.Key<String> LOCAL_DATA = BEIN_COMMUNICATION_LANG;

    /**
     * The constant names are plural while the stored name is singular; only the stored name
     * decides which saved value is read.
     */
    public static final Preferences.Key<String> BEIN_SUPPORT_LINKS = PreferencesKeys.stringKey("bein_support_link");
    public static final Preferences.Key<String> supportLinks = BEIN_SUPPORT_LINKS;
    public static final Preferences.Key<String> SUPPORT_LINKS = BEIN_SUPPORT_LINKS;

    public static final Preferences.Key<String> BEIN_HOME_FILTER = PreferencesKeys.stringKey("bein_home_filter");

    public static final Preferences.Key<String> BEIN_BASE_URL = PreferencesKeys.stringKey("bein_base_url");

    /**
     * Its stored name lacks the prefix the other keys share, and it is a separate entry from
     * savedToken below, so writing one leaves the other unchanged.
     */
    public static final Preferences.Key<String> accessToken = PreferencesKeys.stringKey("TOKEN");

    public static final Preferences.Key<String> savedToken = PreferencesKeys.stringKey("bein_saved_token");

    /**
     * Four constants, one entry; HELPER_LOG_DATA and helperLogData differ only in case and both
     * write here.
     */
    public static final Preferences.Key<String> HELPER_LOG = PreferencesKeys.stringKey("bein_helper_log");
    public static final Preferences.Key<String> HELPER_LOG_DATA = HELPER_LOG;
    public static final Preferences.Key<String> helperLogData = HELPER_LOG;
    public static final Preferences.Key<String> helperLogDataKey = HELPER_LOG;

    public static final Preferences.Key<String> countryCodeKey = PreferencesKeys.stringKey("bein_country_code");

    public static final Preferences.Key<String> userIdKey = PreferencesKeys.stringKey("bein_user_id");

    public static final Preferences.Key<String> SUB_MENU_LABEL = PreferencesKeys.stringKey("bein_sub_menu_label");

    public static final Preferences.Key<String> SELECTED_CHANNEL_ID = PreferencesKeys.stringKey("bein_selected_channel_id");

    /**
     * A boolean key read before anything is written yields null from DataStore, so each reader has
     * to choose its own default.
     */
    public static final Preferences.Key<Boolean> BEIN_NO_SPOILER = PreferencesKeys.booleanKey("bein_no_spoiler");
    public static final Preferences.Key<Boolean> SPOILER_MODE = BEIN_NO_SPOILER;
    public static final Preferences.Key<Boolean> spoilerMode = BEIN_NO_SPOILER;
    public static final Preferences.Key<Boolean> spoilerModeKey = BEIN_NO_SPOILER;
    public static final Preferences.Key<Boolean> SHOW_SPOILER = BEIN_NO_SPOILER;
    public static final Preferences.Key<Boolean> RECEIVE_SPOILER = BEIN_NO_SPOILER;
    /**
     * The numbered aliases are spread over three settings: preference1 aliases BIOMETRIC,
     * preference2 this spoiler key and preference3 the Wi-Fi key.
     */
    public static final Preferences.Key<Boolean> preference2 = BEIN_NO_SPOILER;

    public static final Preferences.Key<Boolean> BEIN_TOUCH_FACEID = PreferencesKeys.booleanKey("bein_touch_faceid");
    public static final Preferences.Key<Boolean> BIOMETRIC = BEIN_TOUCH_FACEID;
    public static final Preferences.Key<Boolean> FAST_LOGIN = BEIN_TOUCH_FACEID;
    public static final Preferences.Key<Boolean> preference1 = BEIN_TOUCH_FACEID;

    public static final Preferences.Key<Boolean> BEIN_WIFI_ONLY = PreferencesKeys.booleanKey("bein_wifi_only");
    public static final Preferences.Key<Boolean> IS_NETWORK_PREFERENCES_ENABLED = BEIN_WIFI_ONLY;
    public static final Preferences.Key<Boolean> preference3 = BEIN_WIFI_ONLY;

    /**
     * Separate from the stored user string, so setting or clearing one does not change the other,
     * and the two can disagree.
     */
    public static final Preferences.Key<Boolean> IS_USER_CONNECTED = PreferencesKeys.booleanKey("bein_is_logged_in");
    public static final Preferences.Key<Boolean> isLoggedInKey = IS_USER_CONNECTED;
    public static final Preferences.Key<Boolean> loggedInKey = IS_USER_CONNECTED;

}
