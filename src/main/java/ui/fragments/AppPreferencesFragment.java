/*
 * Builds the main settings list from preferences_settings and routes each entry: some open nested
 * fragments in R.id.container, some start activities, and the notification entry opens the system
 * notification settings. onCreate finds every preference by key and attaches listeners, then
 * requests the footer links. The contact, piracy-report and legal entries get click listeners only
 * after that request succeeds and the links are saved into the cached app config. onResume
 * reapplies the list divider, the title, the language summary and the show-events switch each time
 * the screen returns.
 */
package ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.zalvara.connect.apac.R;

import helper.CacheManager;
import helper.Helper;
import helper.SPreferencesHelper;

import network.ApiCall;
import network.IResponseListener;

import objects.AppConfigObject;
import objects.BaseResponseData;
import objects.ConfigExtraUrls;

import okhttp3.Response;

import ui.LoginActivity;
import ui.QrCodeReaderActivity;
import ui.SelectLanguageActivity;
import ui.SettingsActivity;

public class AppPreferencesFragment extends PreferenceFragmentCompat {

    /**
     * These fields are filled in onCreate and stay null until then, so every listener and onResume
     * depend on onCreate having run with keys that exist in the XML.
     */
    private SwitchPreference prefShowEvents = null;
    private Preference prefNotification = null;
    private Preference prefVideoSettings = null;
    private Preference prefTvLogin = null;
    private Preference prefLanguage = null;
    private Preference prefContactUs = null;
    private Preference prefReportPiracy = null;
    private Preference prefLegal = null;
    private Preference prefAbout = null;
    /**
     * Holds the divider added by the last onResume, so the next onResume can remove it before
     * adding a fresh one.
     */
    private DividerItemDecoration listDivider = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preferences are loaded here in onCreate, not in onCreatePreferences, which is left
        // empty.
        addPreferencesFromResource(R.xml.preferences_settings);

        prefShowEvents = (SwitchPreference) findPreference("prefShowEvents");
        prefNotification = findPreference("prefNotification");
        prefVideoSettings = findPreference("prefVideoSettings");
        prefTvLogin = findPreference("prefTvLogin");
        prefLanguage = findPreference("prefLanguage");
        prefContactUs = findPreference("prefContactUs");
        // In the XML this preference has the key prefReport, which differs from the field name.
        prefReportPiracy = findPreference("prefReport");
        prefLegal = findPreference("prefLegal");
        prefAbout = findPreference("prefAbout");

        prefShowEvents.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The switch delivers a Boolean, which is copied into the app's own store under
                // prefShowEvents; returning true lets the switch keep the new state.
                boolean isEnabled = (boolean) newValue;

                SPreferencesHelper.storeBoolean(getActivity(), "prefShowEvents", isEnabled);
                return true;
            }
        });


        prefNotification.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                goToPushSettingPage(getActivity());
                return true;
            }
        });

        prefVideoSettings.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Replacing the container and adding the transaction to the back stack means Back
                // returns to this list, whose onResume then restores its title.
                getActivity().getSupportFragmentManager().beginTransaction().
                        replace(R.id.container, new VideoPreferencesFragment(),
                                "VideoSettingsPreferences").addToBackStack(null).commit();
                return true;
            }
        });

        prefTvLogin.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // A signed-in user goes straight to the QR reader. Otherwise LoginActivity opens
                // with the iscomefrompreference extra and FLAG_ACTIVITY_CLEAR_TOP, which closes
                // any activities above an existing LoginActivity in the task.
                if (Helper.isUserLogin(getActivity().getApplicationContext())) {
                    Intent intent = new Intent(getActivity(), QrCodeReaderActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("iscomefrompreference", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                return true;
            }
        });

        prefLanguage.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(new Intent(getActivity(), SelectLanguageActivity.class));
                return true;
            }
        });

        prefAbout.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                getActivity().getSupportFragmentManager().beginTransaction().
                        replace(R.id.container, new AboutFragment(), "AboutFragment").
                        addToBackStack(null).commit();
                return true;
            }
        });

        getConfigExtraUrls();
    }

    /**
     * Posts an empty body to layout/footer and parses the reply as ConfigExtraUrls. onCompleted,
     * serverError and onFailure do nothing, so a failed request leaves the three link entries
     * without click listeners.
     */
    private void getConfigExtraUrls() {
        ApiCall apiObj = ApiCall.createApiCall(getContext());
        apiObj.doPostRequest("layout/footer", "", ConfigExtraUrls.class, new IResponseListener() {
            @Override
            public void onCompleted(String requestType) {

            }

            @Override
            public void onSuccess(BaseResponseData data, String requestType) {
                ConfigExtraUrls obj = (ConfigExtraUrls) data.getData();
                // Only the four link fields of the cached config are replaced. The whole config is
                // written back before the listeners are set, so a click reads the updated copy.
                AppConfigObject appConfigObject = CacheManager.getInstance().getAppConfig(getActivity());
                appConfigObject.setContactUsLink(obj.getContactUsLink());
                appConfigObject.setPrivacyPolicyLink(obj.getPrivacyPolicyLink());
                appConfigObject.setReportPiracyLink(obj.getReportPiracyLink());
                appConfigObject.setTermsConditionsLink(obj.getTermsConditionsLink());

                CacheManager.getInstance().setAppConfig(getActivity(), appConfigObject);
                setPrefsExtraUrls();
            }

            @Override
            public void serverError(Response response, String message, int requestCode) {

            }

            @Override
            public void onFailure(Throwable error, String requestType) {

            }
        });
    }

    /**
     * The two link listeners read their link from the cache at click time instead of capturing it,
     * so a later cache update is used without calling this again; the legal entry opens a nested
     * fragment and needs no link.
     */
    public void setPrefsExtraUrls() {
        prefContactUs.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Helper.openInBrowser(getActivity(), CacheManager.getInstance().getAppConfig(getActivity()).getContactUsLink());
                return true;
            }
        });

        prefReportPiracy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Helper.openInBrowser(getActivity(), CacheManager.getInstance().getAppConfig(getActivity()).getReportPiracyLink());
                return true;
            }
        });

        prefLegal.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                getActivity().getSupportFragmentManager().beginTransaction().
                        replace(R.id.container, new LegalPreferencesFragment(),
                                "LegalPreferencesFragment").addToBackStack(null).commit();
                return true;
            }
        });
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Without removing the previous decoration, each resume would stack one more divider on
        // the list.
        if (listDivider != null) {
            getListView().removeItemDecoration(listDivider);
        }
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getContext().getResources().getDrawable(R.drawable.recyclerview_divider_shape));
        getListView().addItemDecoration(decoration);
        listDivider = decoration;

        ((SettingsActivity) getActivity()).setTitle(getResources().getString(R.string.title_activity_settings));

        // The language summary is replaced only when a non-blank one is stored; otherwise the
        // summary from the XML stays.
        if (!Helper.IsNullOrWhiteSpace(Helper.getPreferenceSummary(getActivity(), "prefLanguageSummary"))) {
            prefLanguage.setSummary(Helper.getPreferenceSummary(getActivity(), "prefLanguageSummary"));
        }

        // When no prefShowEvents key is stored yet, the switch takes the current country's
        // isShowScore value and that value is saved, so later resumes read the stored choice. For
        // example, a country with score display off starts the switch unchecked, and turning it on
        // stores true.
        if (!Helper.isPreferencesKeyExist(getActivity(), "prefShowEvents")) {
            prefShowEvents.setChecked(CacheManager.getInstance().getAppConfig(getActivity()).getCurrentCountry().isShowScore());
            SPreferencesHelper.storeBoolean(getActivity(), "prefShowEvents", CacheManager.getInstance().getAppConfig(getActivity()).getCurrentCountry().isShowScore());
        } else {
            prefShowEvents.setChecked(SPreferencesHelper.getBoolean(getActivity(), "prefShowEvents"));
        }
    }

    /**
     * Opens the system notification settings for this app; any exception while starting the
     * activity is caught and dropped, so nothing happens when no screen handles the intent.
     */
    public void goToPushSettingPage(Context context) {
        try {
            // From API 26 the package is passed in Settings.EXTRA_APP_PACKAGE; below that, the
            // app_package and app_uid extras carry the package name and the app's uid.
            Intent intent = new Intent();
            //for Android 8 and above
            if (Build.VERSION.SDK_INT >= 26) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            }
            //for Android 5-7
            else {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            }
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
