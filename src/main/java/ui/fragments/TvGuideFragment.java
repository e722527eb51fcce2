/*
 * Shows a seven-day TV guide in which each channel row holds a horizontal list of programs. On
 * view creation it builds the day and hour tabs, measures a scroll offset, then posts one request
 * for the whole week and keeps the result in guideAllWeek. The selected day tab filters that into
 * guideSelectedDay, which feeds the channel adapter. Picking an hour or a day works out, per
 * channel, which program to show and stores it in the adapter's rcPositions. Each vertical scroll
 * then reapplies those positions to the rows on screen, and the first such scroll selects the
 * current hour tab.
 */
package ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.google.android.material.tabs.TabLayout;

import data.TvGuideData;

import helper.HeaderHelper;
import helper.Helper;

import interfaces.ProgramAdapterClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import network.ApiCall;
import network.IResponseListener;

import objects.BaseResponseData;
import objects.Channel;
import objects.ChannelInfo;
import objects.Program;
import objects.TvGuide;

import okhttp3.Response;

import ui.adapters.TVGuideChannelAdapter;

public class TvGuideFragment extends Fragment {

    /**
     * Every channel returned for the requested week; null until a response arrives.
     */
    List<TvGuide> guideAllWeek;
    /**
     * The channels that have programs on the selected day, rebuilt by setSelectedDayGuide; its
     * indexes match the adapter rows.
     */
    List<TvGuide> guideSelectedDay;

    @BindView(R.id.tabsDay)
    TabLayout tabsDay;
    @BindView(R.id.tabsTime)
    TabLayout tabsTime;
    @BindView(R.id.rvChannel)
    RecyclerView rvChannel;
    @BindView(R.id.pb)
    View pbTVGuide;
    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;

    List<Channel> channelList;
    /**
     * Start offset, in pixels, used when scrolling program lists on tablets; set once by
     * calculateOffset.
     */
    int mOffset;
    /**
     * Hour of day when the guide was requested (0–23), so it is also a valid index into the 24
     * hour tabs.
     */
    int mCurrentHour;
    TVGuideChannelAdapter mChannelAdapter;
    /**
     * Index of the selected hour tab, reused by every scroll pass.
     */
    int mSelectedTime;
    /**
     * Set when the day changes so that the next onScrolled, once the new adapter has laid out its
     * rows, recomputes positions before scrolling.
     */
    boolean mIsDayChanged = false;
    /**
     * True until the first scroll pass after a request, which then selects the current hour tab.
     */
    boolean mFirstLoad = true;

    /**
     * Shared by every adapter this fragment creates; all three callbacks have empty bodies.
     */
    public static final ProgramAdapterClickListener mListener = new ProgramAdapterClickListener() {
        @Override
        public void onProgramClick(Program guide) {
        }

        @Override
        public void onProgramClick(ChannelInfo channelInfo) {
        }

        @Override
        public void onProgramClick(int rcIndex, int tabIndex) {
        }
    };

    /**
     * Puts the given id into the argument bundle under the key "Name".
     */
    public static TvGuideFragment newInstance(String TVG_CATEGORY_ID) {
        Bundle data = new Bundle();
        data.putString("Name", TVG_CATEGORY_ID);
        TvGuideFragment fragment = new TvGuideFragment();
        fragment.setArguments(data);
        return fragment;
    }

    public static TvGuideFragment newInstance(Bundle data) {
        TvGuideFragment fragment = new TvGuideFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tv_guide, null);

        // Views must be bound before prepareTabs, which adds tabs to tabsDay and tabsTime, and
        // before getGuide, which shows pbTVGuide.
        ButterKnife.bind(this, rootView);
        prepareTabs();
        calculateOffset();
        getGuide();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void calculateOffset() {
        int width = Helper.getScreenWidthAsPixels(getActivity());
        float channelWidth = getActivity().getResources().getDimension(R.dimen.tv_guide_channel_item_height);
        float programWidth = getActivity().getResources().getDimension(R.dimen.tv_guide_program_item_width);
        float margin = getActivity().getResources().getDimension(R.dimen.activity_horizontal_margin);
        // Half of the width left after the program item, margin and channel column. Example: 1080
        // − 600 − 40 − 200 = 240, so the offset is 120.
        mOffset = (int) ((width - programWidth - margin - channelWidth) / 2);
    }

    private void getGuide() {
        Helper.makeMeVisible(pbTVGuide);
        mFirstLoad = true;
        // Request times are sent as UTC timestamps with a literal Z.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Calendar currentTime = Calendar.getInstance();
        // The hour is read before the calendar is reset to midnight.
        mCurrentHour = currentTime.get(Calendar.HOUR_OF_DAY);
        currentTime.set(Calendar.HOUR_OF_DAY, 0);
        currentTime.set(Calendar.MINUTE, 0);
        currentTime.set(Calendar.SECOND, 0);
        currentTime.set(Calendar.MILLISECOND, 0);

        // Local midnight is formatted in UTC, so at UTC+8 it is sent as 16:00Z on the previous
        // day.
        String startDate = simpleDateFormat.format(currentTime.getTime());

        // The end is midnight seven days later, which covers the seven day tabs.
        currentTime.add(Calendar.DATE, 7);
        String endDate = simpleDateFormat.format(currentTime.getTime());

        Map<String, String> postParams = new HashMap<>();
        postParams.put("StartTime", startDate);
        postParams.put("EndTime", endDate);

        HashMap<String, String> headers = HeaderHelper.getInstance().addHeader("guide", "guide").finish();

        // On an error or failure only the spinner is hidden, so no adapter exists and the tab
        // listeners keep returning early.
        ApiCall.createApiCall(getActivity()).doPostRequest("broadcast/tvguides", headers, postParams, new IResponseListener() {
            @Override
            public void serverError(Response response, String message, int code) {
                Helper.makeMeGone(pbTVGuide);
            }

            @Override
            public void onFailure(Throwable t, String message) {
                Helper.makeMeGone(pbTVGuide);
            }

            @Override
            public void onCompleted(String requestLabel) {

            }

            @Override
            public void onSuccess(BaseResponseData responseData, String requestLabel) {

                TvGuideData tvGuideData = (TvGuideData) responseData.getData();
                bindData(tvGuideData);
            }
        }, TvGuideData.class, "tvguide");
    }

    private void bindData(TvGuideData tvGuideData) {
        guideAllWeek = tvGuideData.getTvGuide();
        // Without a list no adapter is created, so the tab listeners stay inactive.
        if (guideAllWeek == null) {
            Helper.makeMeGone(pbTVGuide);
            return;
        }
        DisplayData();
    }

    private void DisplayData() {

        // Filtering must happen before the adapter is built from guideSelectedDay.
        setSelectedDayGuide();

        rvChannel.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvChannel.setLayoutManager(layoutManager);
        mChannelAdapter = new TVGuideChannelAdapter(getActivity(), guideSelectedDay, mListener);
        rvChannel.setAdapter(mChannelAdapter);
        rvChannel.setVisibility(View.VISIBLE);
        rvChannel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // After a day change the new rows exist by now, so positions are recomputed and
                // the rows animate. Otherwise each scroll snaps the rows that come into view to
                // their stored positions.
                if (mIsDayChanged) {
                    mIsDayChanged = false;
                    calculatePositions();
                    scrollProgramList(mSelectedTime, true);
                } else {
                    scrollProgramList(mSelectedTime, false);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        Helper.makeMeGone(pbTVGuide);

        // Shown when no channel has programs for the selected day.
        if (guideSelectedDay == null || guideSelectedDay.size() == 0) {
            tvEmptyMessage.setVisibility(View.VISIBLE);
        }
    }

    public void prepareTabs() {
        // "E" gives the short weekday name in the device locale.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("E", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        String weekDay = simpleDateformat.format(calendar.getTime());

        for (int i = 0; i < 7; i++) {
            // A label is the weekday, a line break and the day of month, for example "Mon\n5"; tab
            // 0 is today.
            tabsDay.addTab(tabsDay.newTab().setText(weekDay + "\n" + calendar.get(Calendar.DAY_OF_MONTH)));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            weekDay = simpleDateformat.format(calendar.getTime());

        }

        for (int i = 0; i < 24; i++) {
            // Labels run " 00 : 00" to " 23 : 00", so the tab index equals the hour.
            tabsTime.addTab(tabsTime.newTab().setText(String.format(Locale.getDefault(), " %02d : 00", i)));
        }

        tabsDay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs selected before the guide has loaded are ignored.
                if (rvChannel == null || mChannelAdapter == null) {
                    return;
                }
                tvEmptyMessage.setVisibility(View.GONE);
                setSelectedDayGuide();
                // Positions are not computed here because the new adapter has no view holders yet;
                // onScrolled does it after layout.
                mIsDayChanged = true;
                mChannelAdapter = new TVGuideChannelAdapter(getActivity(), guideSelectedDay, mListener);
                rvChannel.setAdapter(mChannelAdapter);
                if (guideSelectedDay == null || guideSelectedDay.size() == 0) {
                    tvEmptyMessage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tabsTime.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (rvChannel == null || mChannelAdapter == null) {
                    return;
                }
                // Positions are recomputed for the current day and hour before the rows are
                // animated to them.
                calculatePositions();
                mSelectedTime = tab.getPosition();
                scrollProgramList(mSelectedTime, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Works out, for each channel on the selected day, the index of the program to show at the
     * selected day and hour, and resets the row's touch status.
     */
    private void calculatePositions() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        int dayIndex = tabsDay.getSelectedTabPosition();
        int hourIndex = tabsTime.getSelectedTabPosition();

        Calendar currentTime = Calendar.getInstance();
        currentTime.set(Calendar.HOUR_OF_DAY, 0);
        currentTime.set(Calendar.MINUTE, 0);
        currentTime.set(Calendar.SECOND, 0);
        currentTime.set(Calendar.MILLISECOND, 0);

        // Example: day tab 2 and hour tab 20 give 20:00 local time, two days after today.
        currentTime.add(Calendar.DAY_OF_MONTH, dayIndex);
        currentTime.add(Calendar.HOUR, hourIndex);
        Date selectedDate = currentTime.getTime();

        // Index i addresses the adapter arrays because the adapter was built from this same list.
        for (int i = 0; i < guideSelectedDay.size(); i++) {
            try {
                TvGuide tvGuide = guideSelectedDay.get(i);
                int j = 0;
                int lastProgramPosition = 0;
                // Position of the program running at the selected time, otherwise the last one already finished
                for (Program p : tvGuide.getProgramsSelectedDay()) {
                    Date startDate = sdf.parse(p.getStartTime());
                    Date endDate = sdf.parse(p.getEndTime());

                    // Programs run over a half-open interval: for programs 18–19, 19–21 and 21–22
                    // with 20:00 selected, the result is 1. At 21:00 exactly, the result is 2.
                    if (startDate.compareTo(selectedDate) <= 0 && endDate.compareTo(selectedDate) > 0) {
                        lastProgramPosition = j;
                        break;
                    }
                    if (endDate.compareTo(selectedDate) <= 0) {
                        // With programs at 18–19 and 21–22 and 20:00 selected, the result is 0. If
                        // nothing has ended yet, it stays 0.
                        lastProgramPosition = j;
                    }
                    j++;
                }
                mChannelAdapter.rcPositions[i] = lastProgramPosition;
                mChannelAdapter.rcTouchStatus[i] = 0;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only visible rows are scrolled, since off-screen rows have no view holder; they are aligned
     * later, when they scroll into view. Rows whose rcTouchStatus is 1 are left where they are.
     */
    private void scrollProgramList(int hourIndex, boolean smooth) {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvChannel.getLayoutManager();
        int firstVisPos = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisPos = mLayoutManager.findLastVisibleItemPosition();

        for (int i = firstVisPos; i <= lastVisPos; i++) {
            try {
                if (mChannelAdapter.rcTouchStatus[i] != 1) {
                    int lastProgramPosition = mChannelAdapter.rcPositions[i];
                    if (smooth) {
                        TVGuideChannelAdapter.ChannelViewHolder channelVH = (TVGuideChannelAdapter.ChannelViewHolder) rvChannel.findViewHolderForAdapterPosition(i);
                        RecyclerView rcProgramList = channelVH.itemView.findViewById(R.id.program_list);
                        rcProgramList.smoothScrollToPosition(lastProgramPosition);
                    } else {
                        // Phones put the program at the start of the row; tablets put it mOffset
                        // pixels in.
                        if (!Helper.isTablet(getActivity())) {
                            TVGuideChannelAdapter.ChannelViewHolder channelVH = (TVGuideChannelAdapter.ChannelViewHolder) rvChannel.findViewHolderForAdapterPosition(i);
                            RecyclerView rcProgramList = channelVH.itemView.findViewById(R.id.program_list);
                            LinearLayoutManager mScrollLayout = (LinearLayoutManager) rcProgramList.getLayoutManager();
                            mScrollLayout.scrollToPositionWithOffset(lastProgramPosition, 0);
                        } else {
                            TVGuideChannelAdapter.ChannelViewHolder channelVH = (TVGuideChannelAdapter.ChannelViewHolder) rvChannel.findViewHolderForAdapterPosition(i);
                            RecyclerView rcProgramList = channelVH.itemView.findViewById(R.id.program_list);
                            LinearLayoutManager mScrollLayout = (LinearLayoutManager) rcProgramList.getLayoutManager();
                            mScrollLayout.scrollToPositionWithOffset(lastProgramPosition, mOffset);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Selecting the hour tab fires the time listener, which computes positions and animates
        // the rows to the current hour.
        if (mFirstLoad) {
            mFirstLoad = false;
            TabLayout.Tab tab = tabsTime.getTabAt(mCurrentHour);
            tab.select();
        }
    }

    public void setSelectedDayGuide() {
        int selectedDay = tabsDay.getSelectedTabPosition();
        guideSelectedDay = new ArrayList<>();
        for (TvGuide tvGuide : guideAllWeek) {
            // A channel is kept only if getProgramListByDate returns a list and
            // getProgramsSelectedDay is then non-empty.
            List<Program> programsSelectedDay = tvGuide.getProgramListByDate(selectedDay);
            if (programsSelectedDay != null) {
                programsSelectedDay = tvGuide.getProgramsSelectedDay();
                if (programsSelectedDay.size() > 0) {
                    guideSelectedDay.add(tvGuide);
                }
            }
        }
    }

    /**
     * Moves back to the current hour and to today. Selecting a tab that is already selected calls
     * only onTabReselected, which does nothing here.
     */
    public void resetGuide() {
        TabLayout.Tab mTab = tabsTime.getTabAt(mCurrentHour);
        mTab.select();
        TabLayout.Tab dTab = tabsDay.getTabAt(0);
        dTab.select();
    }
}
