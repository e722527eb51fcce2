/*
 * Shows a slide-in TV guide for one channel over the player, parked at the left edge with only its
 * button visible while closed. onCreateView hides the container, binds the views, reads the
 * channel id from the arguments and fetches today's programmes; after 100 ms it moves the panel to
 * its closed spot and then reveals it. The button toggles the panel, and opening scrolls to the
 * current programme and passes the stored DVR duration to the adapter. Programme clicks go to the
 * registered listener and close the panel, and the loaded programmes also answer which show covers
 * a given time.
 */
package ui.fragments;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvara.connect.apac.R;
import com.google.gson.JsonObject;

import data.TvGuideData;

import helper.Helper;

import interfaces.PanelStatusListener;
import interfaces.ProgramAdapterClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import network.ApiCall;
import network.IResponseListener;

import objects.BaseResponseData;
import objects.ChannelInfo;
import objects.ExtraPlayerData;
import objects.Program;

import okhttp3.Response;

import ui.adapters.TvGuideOnPlayerAdapter;
import ui.customview.VerticalTextView;

public class Fragment_TvGuideOnPlayer extends Fragment implements ProgramAdapterClickListener {
    @BindView(R.id.btnCloseTvGuide)
    VerticalTextView btnCloseTvGuide;
    @BindView(R.id.tvGuideOpenContainer)
    RelativeLayout tvGuideOpenContainer;
    @BindView(R.id.lstVwGuide)
    RecyclerView lstVwGuide;
    /**
     * Spinner shown while the guide request is in flight.
     */
    @BindView(R.id.pb)
    View progress;
    private ViewGroup fragmentContainerOnPlayer;
    private Activity mActivity;
    private boolean isListOpen;
    private int screenWith, screenHeight;
    /**
     * Taken from the ChannelId argument, or empty when that key is absent; it is sent with the
     * guide request and copied into lookup results.
     */
    private String mChannelId;
    /**
     * Null until the first response that carries at least one guide entry; showTvGuide and
     * getProgrammeNameFromDvr both check for that.
     */
    private TvGuideOnPlayerAdapter mAdapter;
    /**
     * Only stored by setDVRduration; it reaches the adapter the next time the panel opens.
     */
    private long mDVRduration;
    private ProgramAdapterClickListener mProgramAdapterClickListener;
    private PanelStatusListener mPanelStatusListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tvguide_on_player, container, false);
        this.fragmentContainerOnPlayer=container;
        mActivity = getActivity();
        // Hidden before binding so the panel is not seen at x = 0 before the delayed placement
        // moves it aside.
        Helper.makeMeInvisible(fragmentContainerOnPlayer);
        ButterKnife.bind(this, rootView);
        screenWith = Helper.getRealScreenWidthAsPixels(mActivity);
        screenHeight = Helper.getRealScreenHeightAsPixels(mActivity);
        btnCloseTvGuide.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may be detached by the time this runs; then nothing is placed and
                // the container stays hidden.
                if(getContext()==null)
                    return;
                if (Helper.isTablet(getContext()) || getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // A negative x leaves only the button width on screen at the left; with a 1920
                    // px width and a 60 px button, x = -1860.
                    tvGuideOpenContainer.setX(-screenWith+
                            getContext().getResources().getDimensionPixelSize(R.dimen.player_all_channels_button_width));
                }
                else
                {
                    tvGuideOpenContainer.setX(-screenHeight+
                            getContext().getResources().getDimensionPixelSize(R.dimen.player_all_channels_button_width));
                }
                Helper.makeMeVisible(fragmentContainerOnPlayer);
            }
        },100);
        // getArguments must return a bundle here, because it is read without a check.
        Bundle bundle=getArguments();
        mChannelId=bundle.getString("ChannelId","");
        getGuide();
        return rootView;
    }

    @OnClick(R.id.btnCloseTvGuide)
    void hideOrShowList() {
        if (isListOpen)
            hideTvGuide();
        else
            showTvGuide();
    }

    public void showTvGuide() {
        isListOpen = true;
        // Slides from the current x, so opening during a close reverses smoothly.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(tvGuideOpenContainer.getX(), 0);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tvGuideOpenContainer.setX((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setRepeatCount(0);
        valueAnimator.start();
        // 1000 identifies the TV guide panel
        if(mPanelStatusListener!=null) mPanelStatusListener.onPanelOpened(1000);
        if (mAdapter!=null) {
            // The scroll is posted 100 ms later, while the DVR update and refresh below run at
            // once.
            lstVwGuide.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lstVwGuide.smoothScrollToPosition(mAdapter.getCurrentProgramIndex());
                }
            },100);
            mAdapter.setDvrDuration(mDVRduration);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void hideTvGuide() {
        isListOpen = false;
        // Always starts from x = 0 and ends at minus (container width - button width); a 1080 px
        // container with a 48 px button ends at x = -1032.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, -fragmentContainerOnPlayer.getWidth() + btnCloseTvGuide.getWidth());
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tvGuideOpenContainer.setX((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.setRepeatCount(0);
        valueAnimator.start();
        if(mPanelStatusListener!=null) mPanelStatusListener.onPanelClosed(1000);
    }

    public boolean isListOpen() {
        return isListOpen;
    }

    /**
     * Requests the window from today's local 00:00:00 to the same time tomorrow, written in UTC.
     * The spinner is shown until a response arrives.
     */
    private void getGuide() {
        Helper.makeMeVisible(progress);
        // The pattern writes a literal Z, so the formatter is switched to UTC to make that true;
        // at local UTC+8, local midnight is written as 16:00:00.000Z on the previous day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String startTime = format.format(calendar.getTime());
        // Adds one calendar day in local time, so the end is the next local midnight; on a day
        // with a daylight-saving shift the span is 23 or 25 hours, not 24.
        calendar.add(Calendar.DATE, 1);
        String endTime = format.format(calendar.getTime());
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("ChannelId", mChannelId);
        jsonObject.addProperty("StartTime", startTime);
        jsonObject.addProperty("EndTime", endTime);
        // Sent as the string "false", not as a JSON boolean.
        jsonObject.addProperty("OnlyLiveEvents", "false");
        ApiCall.createApiCall(lstVwGuide.getContext()).
                doPostRequest("broadcast/tvguide",jsonObject, TvGuideData.class, "TvGuide", new IResponseListener() {
                    @Override
                    public void onSuccess(BaseResponseData data, String message) {
                        TvGuideData tvGuideData = (TvGuideData) data.getData();
                        // The spinner is hidden here as well as in onCompleted, so it goes away
                        // even when the guide comes back empty.
                        Helper.makeMeGone(progress);
                        // Only the first guide entry's programmes are shown; a missing or empty
                        // guide leaves mAdapter as it was.
                        if (tvGuideData != null && tvGuideData.getTvGuide() != null && tvGuideData.getTvGuide().size() > 0) {
                            mAdapter = new TvGuideOnPlayerAdapter(tvGuideData.getTvGuide().get(0).getPrograms());
                            mAdapter.setProgramAdapterClickListener(Fragment_TvGuideOnPlayer.this);
                            lstVwGuide.setLayoutManager(new LinearLayoutManager(mActivity));
                            lstVwGuide.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
                            lstVwGuide.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String message) {

                    }

                    @Override
                    public void onCompleted(String message) {
                        Helper.makeMeGone(progress);
                    }

                    @Override
                    public void serverError(Response response, String message, int errorCode) {

                    }
                }
        );
    }

    public void setProgramAdapterClickListener(ProgramAdapterClickListener mProgramAdapterClickListener) {
        this.mProgramAdapterClickListener = mProgramAdapterClickListener;
    }

    public void setPanelStatusListener(PanelStatusListener mPanelStatusListener) {
        this.mPanelStatusListener = mPanelStatusListener;
    }

    /**
     * The click is passed on, and the panel closed, only when a listener is registered; otherwise
     * the panel stays open.
     */
    @Override
    public void onProgramClick(Program program) {
        if(mProgramAdapterClickListener!=null)
        {
            mProgramAdapterClickListener.onProgramClick(program);
            hideTvGuide();
        }
    }

    @Override
    public void onProgramClick(int position, int programPosition) {

    }

    @Override
    public void onProgramClick(ChannelInfo channelInfo) {

    }

    /**
     * Scans the adapter's programmes in order and returns details of the first one whose start is
     * strictly before and whose end is strictly after the given time, so a time exactly on a
     * boundary matches neither neighbour. It returns null when no guide is loaded or nothing
     * matches. A 10:00 to 11:30 programme gets a duration of 5,400,000 ms.
     */
    public ExtraPlayerData getProgrammeNameFromDvr(Date dateWithDvr) {
        ExtraPlayerData extraPlayerData=new ExtraPlayerData();
        if (mAdapter != null && mAdapter.getProgrammes() != null) {
            for (Program programRP : mAdapter.getProgrammes()) {
                Date startTimeProgramme = Helper.getAsDate(programRP.getStartTime());
                Date endTimeProgramme = Helper.getAsDate(programRP.getEndTime());
                // A programme with a null start or end date is passed over.
                if (endTimeProgramme!=null && (endTimeProgramme.getTime() > dateWithDvr.getTime())
                        && (startTimeProgramme!=null && startTimeProgramme.getTime() < dateWithDvr.getTime())) {
                    extraPlayerData.setContentName(programRP.getName());
                    extraPlayerData.setContentDesc(programRP.getDescription());
                    extraPlayerData.setContentGenre(programRP.getGenre());
                    // The channel id comes from this fragment's argument, not from the programme.
                    extraPlayerData.setChanneld(mChannelId);
                    extraPlayerData.setContentStartTime(startTimeProgramme);
                    extraPlayerData.setHouseNo(programRP.getId());
                    extraPlayerData.setContentEndTime(endTimeProgramme);
                    extraPlayerData.setContentDuration(endTimeProgramme.getTime() - startTimeProgramme.getTime());
                    extraPlayerData.setLive(programRP.isLive());
                    return extraPlayerData;
                }
            }
        }
        return null;
    }


    public long getDVRduration() {
        return mDVRduration;
    }

    public void setDVRduration(long DVRduration) {
        this.mDVRduration = DVRduration;
    }
}
