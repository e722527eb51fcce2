/*
 * Shows an about screen inside the settings host: the app version and build, device hardware, OS
 * API level and model, the stored account name and the chosen region. onCreateView binds the views
 * through ButterKnife and fills the fixed texts once. onResume refreshes the title and region
 * every time the fragment comes back to the foreground, so a region picked in
 * SelectLocationActivity appears on return.
 */
package ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;

import helper.DeviceHelper;
import helper.Helper;

import ui.SelectLocationActivity;
import ui.SettingsActivity;

public class AboutFragment extends Fragment {

    @BindView(R.id.textViewVersion)
    TextView textViewVersion;
    @BindView(R.id.textViewDeviceInfo)
    TextView textViewDeviceInfo;
    @BindView(R.id.layoutRegion)
    LinearLayoutCompat layoutRegion;
    @BindView(R.id.textViewRegion)
    TextView textViewRegion;
    @BindView(R.id.textViewAccount)
    TextView textViewAccount;

    /**
     * Set from getActivity() in onCreateView and reused by onResume, so onResume relies on the
     * view having been created first.
     */
    Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, null);
        ButterKnife.bind(this, view);

        mContext = getActivity();

        // Joins the resource label, " : ", the version name, "b" and the version code; for example
        // name 2.1 and code 40 give "<label> : 2.1b40".
        textViewVersion.setText(getResources().getString(R.string.str_version) + " : "
                + Helper.getAppVersionName(mContext) + "b" + Helper.getAppVersionCode(mContext));

        textViewDeviceInfo.setText("Hardware : "
                + DeviceHelper.getDeviceHardwareVersion()
                + ", OS API : " + DeviceHelper.getDeviceFirmwareVersion() + "\n"
                + getResources().getString(R.string.str_model) + " : "
                + DeviceHelper.getDeviceModel() + "\n");

        // The account line is filled only when the helper reports that the stored user name key
        // exists; otherwise the layout's default text stays.
        if (Helper.isPreferencesKeyExist(mContext, "beinconnect", "userName")) {
            textViewAccount.setText(Helper.getPrefString(mContext, "userName"));
        }

        layoutRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SelectLocationActivity.class));
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        ((SettingsActivity) getActivity()).setTitle(getResources().getString(R.string.title_about));

        // The cast above requires the host to be SettingsActivity, else a ClassCastException is
        // thrown; a blank or whitespace-only region summary leaves the previous region text in
        // place.
        if (!Helper.IsNullOrWhiteSpace(Helper.getPreferenceSummary(mContext, "prefCountrySummary"))) {
            textViewRegion.setText(Helper.getPreferenceSummary(mContext, "prefCountrySummary"));
        }
    }
}
