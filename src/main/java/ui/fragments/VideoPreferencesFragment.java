/*
 * Settings screen for video options, with a playback switch and an audio-language entry. onCreate
 * loads the preference tree from XML, hides the audio entry by country code, opens the language
 * picker on tap and stores the playback flag when it changes. onResume redraws the list divider,
 * applies tablet padding, sets the host title and refreshes the audio summary.
 */
package ui.fragments;

import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.zalvara.connect.apac.R;

import helper.Helper;
import helper.SPreferencesHelper;

import ui.SelectLanguageActivity;
import ui.SettingsActivity;

public class VideoPreferencesFragment extends PreferenceFragmentCompat {

    SwitchPreference prefVideoPlayback = null;
    Preference prefAudioLanguage = null;
    private DividerItemDecoration listDivider = null;

    /**
     * Left empty because the preference tree is added in onCreate, after super.onCreate has set up
     * the preference manager.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preferences_video_settings);

        prefVideoPlayback = (SwitchPreference) findPreference("prefVideoPlayback");
        prefAudioLanguage = findPreference("prefAudioLanguage");

        // The audio language setting is only shown for TH
        String countryCode = Helper.getPrefString(getActivity() , "prefCountryCode");
        if (!countryCode.equals("TH")) {
            prefAudioLanguage.setVisible(false);
        }

        prefAudioLanguage.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent selectLanguageActivity = new Intent(getActivity(), SelectLanguageActivity.class);
                selectLanguageActivity.putExtra("isForAudio", true);
                startActivity(selectLanguageActivity);

                return true;
            }
        });

        prefVideoPlayback.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The listener runs before the switch takes newValue, so isChecked still shows the
                // old state and the stored flag is its inverse: an unchecked switch stores true
                // and a checked one stores false. Returning true lets the switch accept the
                // change.
                if (!prefVideoPlayback.isChecked()) {
                    SPreferencesHelper.storeBoolean(getActivity(), "prefVideoPlayback", true);
                }else{
                    SPreferencesHelper.storeBoolean(getActivity(), "prefVideoPlayback", false);

                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.recyclerview_divider_shape));
        // Each resume builds a new divider, so removing the one from the previous resume keeps
        // decorations from stacking.
        if (listDivider != null) {
            getListView().removeItemDecoration(listDivider);
        }
        listDivider = dividerItemDecoration;
        getListView().addItemDecoration(dividerItemDecoration);

        if (Helper.isTablet(getActivity())) {
            // Tablets get 150 px of start and end inset around the list.
            getListView().setPaddingRelative(150, 0, 150, 0);
        }
        ((SettingsActivity) getActivity()).setTitle(getResources().getString(R.string.title_video_settings));
        // Read again on each resume so a choice made in the language picker shows on return.
        prefAudioLanguage.setSummary(Helper.getPreferenceSummary(getActivity(), "prefAudioLanguageSummary"));
    }
}
