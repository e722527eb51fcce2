/*
 * Builds a screen with a toolbar, a tabbed ViewPager of channels and a sized container for match
 * data, and fills the pager from a POST to broadcast/channels. The screen name and a Program
 * travel in the arguments Bundle, the Program as Gson JSON, and onCreate reads them back before
 * onCreateView uses them. onCreateView binds the views, starts the request, sizes
 * matchDataContainer from calculatePlayerSize and sends any given Program to whenToShowPreMatch.
 * When the request succeeds without a Program, whenToShowPreMatch uses the first live event to
 * choose between showPreMatch and showPlayer, and showPlayer puts a PlayerFragment into
 * matchDataContainer. onConfigurationChanged resizes that container and hides or shows the toolbar
 * and the host's bottom navigation by orientation.
 */
package ui.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import data.LiveEventsData;

import helper.Helper;

import interfaces.ProgramAdapterClickListener;

import java.util.Objects;

import network.ApiCall;
import network.IResponseListener;

import objects.BaseResponseData;
import objects.ChannelInfo;
import objects.ExtraPlayerData;
import objects.LiveEvent;
import objects.Program;

import okhttp3.Response;

import ui.HomeScreenActivity;
import ui.adapters.ChannelsPagerAdapter;

public class ChannelsFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance and onCreate; a change to one must be matched in the
     * other.
     */
    private static final String SCREENNAME = "screenName";
    private static final String PROGRAM = "program";
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.matchDataContainer)
    RelativeLayout matchDataContainer;
    @BindView(R.id.parentView)
    RelativeLayout parentView;
    /**
     * Program decoded from the arguments in onCreate, or null when none was given; onCreateView
     * and the channel response both check it to decide whether whenToShowPreMatch runs.
     */
    private Program mProgram;
    private String screenName;
    /**
     * Context kept from onAttach and used by onOptionsItemSelected to open the profile or login
     * screen.
     */
    private Context mContex;
    /**
     * Pixel size of matchDataContainer, written by calculatePlayerSize and read in onCreateView;
     * onConfigurationChanged computes its own locals instead of these fields.
     */
    private int targetHeight;
    private int targetWidth;

    /**
     * Gson turns the program into a JSON string so it fits in the Bundle; a null program becomes
     * the text "null", which onCreate decodes back to null.
     */
    public static ChannelsFragment newInstance(String screenName, Program program) {
        ChannelsFragment fragment = new ChannelsFragment();
        Bundle args = new Bundle();
        args.putString(SCREENNAME, screenName);
        args.putString(PROGRAM, new Gson().toJson(program));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContex = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults leave an empty title and no Program when there are no arguments.
        screenName = "";
        mProgram = null;
        if (getArguments() != null) {
            screenName = getArguments().getString(SCREENNAME);
            // The key check keeps mProgram null for a Bundle built without a program.
            if (getArguments().containsKey(PROGRAM))
                mProgram = new Gson().fromJson(getArguments().getString(PROGRAM), Program.class);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_channel, container, false);
        // Fills the annotated fields from views inside v; every later use of tabLayout, toolbar or
        // matchDataContainer needs this to have run first.
        ButterKnife.bind(this, v);


        // The toolbar becomes the host's action bar with screenName as its title; the cast
        // requires the host to be an AppCompatActivity.
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(screenName);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
        }

        // The request is asynchronous, so its callback runs later and sets the pager adapter after
        // the rest of this method.
        getChannels();

        // A Program from the arguments is handled now, and the mProgram check in onSuccess then
        // stops the response from choosing its own first item.
        if (mProgram != null) {
            whenToShowPreMatch(mProgram, null);
        }

        // The tabs take their titles from the adapter that the pager gets once the channel
        // response arrives.
        tabLayout.setupWithViewPager(viewpager);
        toolbar_title.setText(screenName);

        // Must run before the LayoutParams below, which read targetWidth and targetHeight.
        calculatePlayerSize();

        // Both branches give the container the same width and height; only the tablet branch also
        // sets all margins to zero.
        if (Helper.isTablet(parentView.getContext())) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(targetWidth, targetHeight);
            lp.setMargins(0, 0, 0, 0);
            matchDataContainer.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(targetWidth, targetHeight);
            matchDataContainer.setLayoutParams(lp);
        }

        return v;
    }


    /**
     * Posts an empty body to broadcast/channels and expects LiveEventsData. On success it fills
     * the pager when the live events list exists and the channel count is positive. When no
     * Program came in the arguments, it then lets whenToShowPreMatch choose what to show from the
     * response.
     */
    private void getChannels() {


        ApiCall.createApiCall(tabLayout.getContext()).doPostRequest("broadcast/channels", "",
                LiveEventsData.class, new IResponseListener() {
            @Override
            public void onSuccess(BaseResponseData baseResponse, String message) {

                // Stops once the fragment has no host, because getChildFragmentManager and the
                // views below need one.
                if (getActivity() == null) return;
                LiveEventsData liveEventsData = (LiveEventsData) baseResponse.getData();
                if (liveEventsData != null) {
                    if (liveEventsData.getLiveEvents() != null && liveEventsData.getTotalChannelCount() > 0) {


                        // The child fragment manager ties the page fragments to this fragment's
                        // lifecycle.
                        ChannelsPagerAdapter mAdapter = new ChannelsPagerAdapter(getChildFragmentManager(), liveEventsData.getLiveEvents());
                        mAdapter.setProgramAdapterClickListener(new ProgramAdapterClickListener() {
                            @Override
                            public void onProgramClick(int epgPosition, int programPosition) {
                            }

                            // A program tapped on any page goes through the same decision as the
                            // start-up program.
                            @Override
                            public void onProgramClick(Program program) {
                                whenToShowPreMatch(program, null);


                            }

                            @Override
                            public void onProgramClick(ChannelInfo channelInfo) {

                            }
                        });
                        viewpager.setAdapter(mAdapter);

                        // With mProgram null this passes null, which sends whenToShowPreMatch into
                        // its first-item branch.
                        if (mProgram == null) whenToShowPreMatch(mProgram, liveEventsData);
                    }


                }
            }

            // The progress bar is handed to Helper.makeMeGone here, not in onSuccess.
            @Override
            public void onCompleted(String message) {
                Helper.makeMeGone(progressBar);
            }

            @Override
            public void onFailure(Throwable t, String errorMessage) {

            }

            @Override
            public void serverError(Response response, String errorResponse, int errorCode) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // A logged-in user gets the profile screen and anyone else the login screen; either
            // way the item counts as handled.
            case R.id.action_profile:
                if (Helper.isUserLogin(mContex))
                    Helper.openProfileScreen(mContex);
                else
                    Helper.openLoginScreen(mContex);

                return true;
            // Home is consumed without doing anything, in line with setHomeButtonEnabled(false) in
            // onCreateView.
            case android.R.id.home:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds ExtraPlayerData from the channel and its first program, then replaces whatever is in
     * matchDataContainer with a PlayerFragment tagged Player. Every content field reads index 0,
     * so the live event needs at least one program.
     */
    private void showPlayer(LiveEvent liveEvent) {

        ExtraPlayerData extraPlayerData = new ExtraPlayerData();
        extraPlayerData.setChanneld(liveEvent.getId());
        extraPlayerData.setChannelName("");
        extraPlayerData.setContentName(liveEvent.getPrograms().get(0).getName());
        extraPlayerData.setContentDesc(liveEvent.getPrograms().get(0).getDescription());
        extraPlayerData.setContentLogo(liveEvent.getLogo());
        extraPlayerData.setContentGenre("genre");
        extraPlayerData.setHouseNo("houseNo");
        extraPlayerData.setLive(liveEvent.getPrograms().get(0).isLive());
        // Duration is end minus start in milliseconds; for example, a program from 20:00 to 21:30
        // gives 5,400,000.
        extraPlayerData.setContentDuration(Helper.getAsDate(liveEvent.getPrograms().get(0).getEndTime()).getTime() - Helper.getAsDate(liveEvent.getPrograms().get(0).getStartTime()).getTime());

        // commitAllowingStateLoss lets the replace go through even after the state has been saved,
        // which can happen when this is called from the network callback; the change is then not
        // kept in that saved state.
        getChildFragmentManager().beginTransaction().
                replace(R.id.matchDataContainer, PlayerFragment.newInstance(extraPlayerData, ""), "Player")
                .commitAllowingStateLoss();
    }

    private void showPreMatch(Program program) {
    }

    /**
     * Removes the child fragment tagged preMatch if one exists; nothing happens when none is
     * found.
     */
    private void removePreMatch() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("preMatch");
        if (fragment != null)
            getChildFragmentManager().beginTransaction().remove(fragment).commit();


    }


    /**
     * Without a program it looks at the first program of the first live event. If that program has
     * a match with an id, showPreMatch runs; otherwise showPlayer gets the first live event, and
     * an absent or empty list does nothing. With a program, showPreMatch runs only when the
     * program has a match.
     */
    private void whenToShowPreMatch(Program program, LiveEventsData liveEventsData) {

        if (program == null) {
            //means this is the first time and we are going to display playing something from null
            if (liveEventsData == null || liveEventsData.getLiveEvents().size() <= 0) {
                //there are no items AT ALL!
            } else {
                // Reads index 0 of both lists, so the first live event needs at least one program
                // here.
                if (liveEventsData.getLiveEvents().get(0).getPrograms().get(0).getMatch() != null && liveEventsData.getLiveEvents().get(0).getPrograms().get(0).getMatch().getSportBillyId() != null) {
                    //show pre match view!
                    showPreMatch(liveEventsData.getLiveEvents().get(0).getPrograms().get(0));

                } else {
                    showPlayer(liveEventsData.getLiveEvents().get(0));
                }

            }

        } else {
            if (program == null) {
                //we do not need the pre match
                removePreMatch();

            } else {

                if (program.getMatch() != null) {
                    //we need to show the pre match
                    showPreMatch(program);

                }

            }
        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation comes from the fragment's current resources, not from newConfig.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //hide the main app bar and the action bar
            Helper.makeMeGone(((HomeScreenActivity) Objects.requireNonNull(getActivity())).bottomNavigationView);
            Helper.makeMeGone(toolbar);
            // Landscape lets the container fill its parent; the cast above requires the host to be
            // a HomeScreenActivity.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            matchDataContainer.setLayoutParams(lp);
        } else {

            //show main and action bar
            int targetWidth = Helper.getScreenWidthAsPixels(Objects.requireNonNull(getActivity()));
            // These locals shadow the fields, so the fields keep the values from
            // calculatePlayerSize. Height is width times match_data_ratio: for example, 1080 px
            // with a ratio of 0.5625 gives 607 after the int cast. No tablet 0.75 factor is
            // applied here.
            int targetHeight = (int) (targetWidth * Helper.getValueFromResource(R.dimen.match_data_ratio, parentView.getContext()).getFloat());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(targetWidth, targetHeight);
            matchDataContainer.setLayoutParams(lp);
            // Restores the bars hidden in the landscape branch.
            Helper.makeMeVisible(((HomeScreenActivity) getActivity()).bottomNavigationView);
            Helper.makeMeVisible(toolbar);
        }

    }

    /**
     * Fills targetWidth and targetHeight: tablets get three quarters of the screen width, other
     * devices the full width, and height is width times the match_data_ratio float. For example, a
     * 1600 px tablet gives a width of 1200, and with a ratio of 0.5 a height of 600.
     */
    void calculatePlayerSize() {
        // calculate width depending on device type
        if (Helper.isTablet(parentView.getContext())) {// if tablet
            targetWidth = (int) (Helper.getScreenWidthAsPixels(getActivity()) * 0.75f) + 0;
        } else {
            targetWidth = Helper.getScreenWidthAsPixels(getActivity());
        }

        TypedValue typedValue = new TypedValue();
        getResources().getValue(R.dimen.match_data_ratio, typedValue, true);

        typedValue.getFloat();

        //height from the aspect ratio
        targetHeight = (int) (targetWidth * Helper.getValueFromResource(R.dimen.match_data_ratio, parentView.getContext()).getFloat());

    }
}
