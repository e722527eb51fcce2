/*
 * Shows a settings screen with three legal entries whose links come from the cached app
 * configuration. onCreate loads the preferences from XML, finds each entry by key and attaches a
 * click handler. The licenses entry opens its decoded link in an in-app web view, while the terms
 * and privacy entries open their links in a browser. onResume adds a list divider, widens the side
 * padding on tablets and sets the activity title.
 */
package ui.fragments;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.zalvara.connect.apac.R;

import helper.CacheManager;
import helper.Helper;

import ui.SettingsActivity;

public class LegalPreferencesFragment extends PreferenceFragmentCompat {

    Preference prefTerms =null;
    Preference prefPrivacy = null;
    Preference prefLicenses = null;
    private DividerItemDecoration listDivider = null;

    /**
     * Left empty; the preferences are loaded in onCreate instead.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to run before the findPreference calls, which look up entries from this resource by
        // key.
        addPreferencesFromResource(R.xml.preferences_legal);


        prefTerms = (Preference) findPreference("prefTerms");
        prefPrivacy = (Preference) findPreference("prefPrivacy");
        prefLicenses = (Preference) findPreference("prefLicenses");

        prefLicenses.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                // The stored link is URL-decoded first, and a null or blank result means the click
                // does nothing except report itself handled.
                String licensesLink = Uri.decode(CacheManager.getInstance().getAppConfig(getActivity().getApplicationContext()).getOpenSourceLicenseLink());
                if (!Helper.IsNullOrWhiteSpace(licensesLink)) {
                    Helper.goWebviewActivity(getActivity(), licensesLink.toString());
                }
                return true;
            }
        });

        prefTerms.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                // Unlike the licenses entry, the terms link is passed on without decoding or a
                // blank check; the privacy entry below works the same way.
                Helper.openInBrowser(getActivity(), CacheManager.getInstance().getAppConfig(getActivity()).getTermsConditionsLink());
                return true;
            }
        });

        prefPrivacy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                Helper.openInBrowser(getActivity(), CacheManager.getInstance().getAppConfig(getActivity()).getPrivacyPolicyLink());
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.recyclerview_divider_shape));
        // onResume runs each time the screen returns to the front, so the divider from an earlier
        // resume is removed first to keep only one divider on the list.
        if (listDivider != null) {
            getListView().removeItemDecoration(listDivider);
        }
        listDivider = dividerItemDecoration;
        getListView().addItemDecoration(dividerItemDecoration);

        if (Helper.isTablet(getActivity())) {
            // Tablets get 150 pixels of start and end padding, given in raw pixels rather than
            // scaled by density.
            getListView().setPaddingRelative(150, 0, 150, 0);
        }

        ((SettingsActivity)getActivity()).setTitle(getResources().getString(R.string.title_legal));

    }
}
