/*
 * Renders a vertical home feed in which each MenuItem becomes one section: a paging showcase, live
 * channels, upcoming event tabs, videos, competitions, a banner or a countdown. getItemViewType
 * turns the item's type into a view type, and onCreateViewHolder inflates the matching layout and
 * holder. onBindViewHolder casts the holder back and passes it to one set or add method, which
 * parses the item's data and fills nested adapters, pagers and click handlers. Showcase rows share
 * a Handler supplied by the caller for auto-scrolling. Each countdown row owns its own Handler,
 * which onViewRecycled stops.
 */
package ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import data.LiveEventsData;
import data.ShowCaseData;
import data.UpComingEventsData;

import helper.Enums;
import helper.Helper;
import helper.HorizontalSpaceItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import me.relex.circleindicator.CircleIndicator;

import objects.Banner;
import objects.CompetitionGroup;
import objects.Countdown;
import objects.EventGroup;
import objects.MenuItem;
import objects.ScreenCall;
import objects.Videos;

import ui.ChannelsActivity;
import ui.LiveAndUpcomingActivity;
import ui.TournamentSportsActivity;
import ui.customview.ViewPagerCustomDuration;

/**
 * The raw RecyclerView.Adapter type means each holder is cast to its concrete class in
 * onBindViewHolder, which relies on getItemViewType and onCreateViewHolder agreeing on the type.
 */
public class HomeScreenAdapter extends RecyclerView.Adapter {

    /**
     * The list itself backs the feed: getItemCount, getItemViewType and onBindViewHolder all index
     * into it, and clearAll empties it in place.
     */
    List<MenuItem> menuItems;
    /**
     * Passed to the showcase and event-group pager adapters that these sections create.
     */
    FragmentManager mFragmentManager;
    /**
     * Used to start activities from click handlers and to build nested adapters. setBanner casts
     * it to Activity, so a banner row needs an Activity context.
     */
    Context mContext;
    /**
     * Shared by all showcase rows to schedule page auto-advance; when it is null, showcases do not
     * scroll on their own.
     */
    Handler mShowcaseScrollHandler;


    /**
     * Leaves the showcase handler null and isSport false.
     */
    public HomeScreenAdapter(List<MenuItem> items, FragmentManager fragmentManager, Context mContext) {
        this.menuItems = items;
        this.mFragmentManager = fragmentManager;
        this.mContext = mContext;
    }

    /**
     * The only constructor that stores a showcase handler, and so the only one that enables
     * auto-scroll.
     */
    public HomeScreenAdapter(List<MenuItem> items, FragmentManager fragmentManager, Context mContext, Handler showcaseScrollHandler) {
        this.menuItems = items;
        this.mFragmentManager = fragmentManager;
        this.mContext = mContext;
        this.mShowcaseScrollHandler = showcaseScrollHandler;
    }

    /**
     * When true, channel rows use the sports live-events adapter and hide their "all" link.
     */
    boolean isSport = false;

    /**
     * Sports variant: there is no showcase handler, and channel rows switch to the sports adapter.
     */
    public HomeScreenAdapter(List<MenuItem> items, FragmentManager fragmentManager, Context mContext, boolean isSport) {
        this.menuItems = items;
        this.mFragmentManager = fragmentManager;
        this.mContext = mContext;
        this.isSport = isSport;
    }

    /**
     * Returns the same list the adapter renders, not a copy.
     */
    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    /**
     * Holds a paging showcase; its timer Runnable advances the pager through
     * mShowcaseScrollHandler.
     */
    class ShowCaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewPager)
        ViewPagerCustomDuration viewPager;
        @BindView(R.id.pageIndicatorView)
        CircleIndicator pageIndicatorView;


        ShowCaseViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        /**
         * Moves to the next page and wraps to the first after the last: with 4 pages, item 3 goes
         * to 0. It then reposts itself 5000 ms later, removing any pending copy first so only one
         * copy is queued per holder. The first post comes from addShowCase after 10 s.
         */
        Runnable mTimerRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d("SHOWCASESCROLL", "mTimerRunnable");
                if (viewPager.getCurrentItem() + 1 == viewPager.getAdapter().getCount())
                    viewPager.setCurrentItem(0, true);
                else
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                if (mShowcaseScrollHandler != null) {
                    mShowcaseScrollHandler.removeCallbacks(mTimerRunnable);
                    mShowcaseScrollHandler.postDelayed(mTimerRunnable, 5000);
                }

            }
        };
    }

    /**
     * Holds a live channel row. In sports mode the "all" link is made INVISIBLE at creation, so it
     * keeps its space in the layout, although addChannels still attaches its click handler.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rwEventList)
        RecyclerView rwEventList;
        @BindView(R.id.txtSectionHader)
        TextView txtSectionHader;
        @BindView(R.id.txtAll)
        TextView txtAll;

        ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (isSport) {
                txtAll.setVisibility(View.INVISIBLE);
            }


        }
    }

    /**
     * Holds upcoming events as a ViewPager of event groups with tabs built from that pager.
     */
    class UpcomingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.eventsViewPager)
        ViewPager eventsViewPager;
        @BindView(R.id.tabEvenstGroup)
        TabLayout tabEvenstGroup;
        @BindView(R.id.txtSectionHader)
        TextView txtSectionHader;
        @BindView(R.id.txtAll)
        TextView txtAll;

        UpcomingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holds a horizontal list of videos with a header and an "all" link.
     */
    class VideosViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rclViewVideos)
        RecyclerView rclViewVideos;
        @BindView(R.id.txtSectionHader)
        TextView txtSectionHader;
        @BindView(R.id.txtAll)
        TextView txtAll;

        VideosViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holds a horizontal competitions list; the spacing decoration added in addCompetitions stays
     * on the list across rebinds.
     */
    class CompetitionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rclCompetitions)
        RecyclerView rclCompetitions;
        @BindView(R.id.txtSectionHader)
        TextView txtSectionHader;
        @BindView(R.id.txtAll)
        TextView txtAll;

        public CompetitionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    /**
     * Holds a banner row; setBanner sizes and loads the background image and makes the container
     * clickable.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bannerContainer)
        ConstraintLayout bannerContainer;
        @BindView(R.id.imBackground)
        ImageView imBackground;
        @BindView(R.id.tvHeader)
        TextView tvHeader;
        @BindView(R.id.tvBody)
        TextView tvBody;
        @BindView(R.id.tvFooter)
        TextView tvFooter;
        @BindView(R.id.btnSubscribe)
        Button btnSubscribe;


        BannerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);


        }
    }

    /**
     * Holds a countdown row and its own refresh Handler, which re-renders the remaining days,
     * hours and minutes.
     */
    class CountDownViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cdContainer)
        RelativeLayout cdContainer;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.imgBg)
        ImageView imageView;
        @BindView(R.id.tvDays)
        TextView tvDays;
        @BindView(R.id.tvHours)
        TextView tvHours;
        @BindView(R.id.tvMinutes)
        TextView tvMinutes;
        @BindView(R.id.tvDaysTitle)
        TextView tvDaysTitle;
        @BindView(R.id.tvHoursTitle)
        TextView tvHoursTitle;
        @BindView(R.id.tvMinutesTitle)
        TextView tvMinutesTitle;

        /**
         * Created without a Looper argument, so it posts to the thread that constructed the
         * holder. It drives countDownRunnable, and onViewRecycled removes its callbacks so a
         * recycled row stops updating.
         */
        private final Handler mHandlerRefresh = new Handler();
        private int mRefreshEventsDuration = 10000;
        /**
         * Target instant in epoch milliseconds, set by startCountDown; a value of 0 makes the row
         * show as finished.
         */
        private long mStartDate;
        private Date startDate;
        private Calendar cal;
        private int Count;

        public CountDownViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, 2019);
            cal.set(Calendar.MONTH, 9);
            cal.set(Calendar.DAY_OF_MONTH, 9);
            cal.set(Calendar.HOUR_OF_DAY, 20);
            cal.set(Calendar.MINUTE, 30);
            startDate = cal.getTime();

        }

        /**
         * Restarts the countdown for a new target. Removing pending callbacks first keeps a rebind
         * from stacking update chains, and the first update runs after 100 ms.
         */
        public void startCountDown(long startDate) {
            mStartDate = startDate;
            mHandlerRefresh.removeCallbacks(countDownRunnable);
            mHandlerRefresh.postDelayed(countDownRunnable, 100);

        }

        /**
         * Each unit shown is the remainder after the larger units are taken out. For 98,740,000 ms
         * left: days is 1, hours is 27 - 24 = 3, and minutes is 1645 - 27 * 60 = 25, so the row
         * reads 1, 3, 25.
         */
        private void setRemainingTime() {
            long st = Calendar.getInstance().getTimeInMillis();

            long millis = mStartDate - st;
            // A target that is past or equal to now, including the 0 passed on a parse failure,
            // shows "00" and returns without reposting, which ends the update chain.
            if (millis <= 0) {
                tvDays.setText("00");
                tvHours.setText("00");
                tvMinutes.setText("00");
                return;
            }

            long days = TimeUnit.MILLISECONDS.toDays(millis);
            long hours = TimeUnit.MILLISECONDS.toHours(millis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millis));

            long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis));

            tvDays.setText(String.valueOf(days));
            tvHours.setText(String.valueOf(hours));
            tvMinutes.setText(String.valueOf(minutes));
            // The next update is scheduled 5 s later only while time remains, so each bind keeps
            // one self-renewing chain.
            mHandlerRefresh.postDelayed(countDownRunnable, 5000);

        }

        /**
         * Kept as one instance so that startCountDown and onViewRecycled can remove the same
         * pending callback.
         */
        private Runnable countDownRunnable = new Runnable() {
            public void run() {
                Log.d("Refresher", "countDownRunnable");
                setRemainingTime();
            }
        };
    }


    /**
     * Fallback holder for item types this adapter does not render; onBindViewHolder binds nothing
     * to it.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Picks the layout and holder by comparing viewType with each enum constant's hashCode, which
     * is the same value getItemViewType returns. Any other value gets layout_empty and an
     * EmptyViewHolder instead of failing.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == Enums.MenuItemTypeEnum.Showcases.hashCode()) {
            // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
            // still applying the parent's layout params.
            view = inflater.inflate(R.layout.fragment_home_showcase_container, parent, false);
            viewHolder = new ShowCaseViewHolder(view);
        } else if (viewType == Enums.MenuItemTypeEnum.Channels.hashCode()) {

            view = inflater.inflate(R.layout.fragment_home_onlive_container, parent, false);
            viewHolder = new ChannelViewHolder(view);
        } else if (viewType == Enums.MenuItemTypeEnum.UpcomingEpg.hashCode()) {
            view = inflater.inflate(R.layout.layout_home_upcomings_container, parent, false);
            viewHolder = new UpcomingViewHolder(view);

        } else if (viewType == Enums.MenuItemTypeEnum.Banner.hashCode()) {
            view = inflater.inflate(R.layout.layout_home_banner, parent, false);
            viewHolder = new BannerViewHolder(view);

        } else if (viewType == Enums.MenuItemTypeEnum.CountDown.hashCode()) {
            view = inflater.inflate(R.layout.layout_home_countdown, parent, false);
            viewHolder = new CountDownViewHolder(view);

        } else if (viewType == Enums.MenuItemTypeEnum.Videos.hashCode()) {
            view = inflater.inflate(R.layout.layout_home_videos_container, parent, false);
            viewHolder = new VideosViewHolder(view);

        } else if (viewType == Enums.MenuItemTypeEnum.Competition.hashCode()) {
            view = inflater.inflate(R.layout.layout_home_competition_container, parent, false);
            viewHolder = new CompetitionViewHolder(view);

        } else {
            view = inflater.inflate(R.layout.layout_empty, parent, false);
            viewHolder = new EmptyViewHolder(view);
        }

        return viewHolder;
    }


    /**
     * The cast on each case succeeds because the holder was created from the same type's hashCode.
     * Types with no case are left as inflated.
     */
    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position) {


        final MenuItem menuItem = menuItems.get(position);

        switch (menuItem.getType()) {
            case Showcases:
                // Showcase data is parsed here; every other type's method parses its own data.
                addShowCase((ShowCaseViewHolder) holder, (ShowCaseData) Helper.getObject(menuItem.getData().toString(), ShowCaseData.class));
                break;
            case Channels:
                addChannels((ChannelViewHolder) holder, menuItem);
                break;
            case UpcomingEpg:
                addUpcomings((UpcomingViewHolder) holder, menuItem);
                break;
            case Videos:
                addVideos((VideosViewHolder) holder, menuItem);
                break;
            case Banner:
                setBanner((BannerViewHolder) holder, menuItem);
                break;
            case CountDown:
                setCountDown((CountDownViewHolder) holder, menuItem);
                break;
            case Competition:
                addCompetitions((CompetitionViewHolder) holder, menuItem);
                break;
        }

    }

    /**
     * The enum constant's hashCode is stable for the life of the process, which is all
     * RecyclerView needs to match holders to rows.
     */
    @Override
    public int getItemViewType(int position) {
        return menuItems.get(position).getType().hashCode();
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    /**
     * Stops a countdown holder's pending refresh when the holder is recycled; the refresh restarts
     * when setCountDown next binds it.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof CountDownViewHolder) {
            CountDownViewHolder cdHolder = (CountDownViewHolder) holder;
            cdHolder.mHandlerRefresh.removeCallbacks(cdHolder.countDownRunnable);
        }
    }

    /**
     * Sizes the background image from the screen width, loads it with Glide, and makes the
     * container open the deep link, when there is one, with an ACTION_VIEW intent.
     */
    private void setBanner(BannerViewHolder holder, MenuItem menuItem) {

        final Banner banner = ((Banner) Helper.getObject(menuItem.getData().toString(), Banner.class));

        int screenWidth = Helper.getScreenWidthAsPixels((Activity) mContext);
        // Tablets get a shorter strip. A phone 1080 px wide gives 1080 * 0.15 = 162 px of height;
        // a tablet 1600 px wide gives 160 px.
        float heightPercent = (Helper.isTablet(mContext)) ? 0.1f : 0.15f;
        ConstraintLayout.LayoutParams params = new ConstraintLayout
                .LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                (int) (screenWidth * heightPercent)
        );

        holder.imBackground.setLayoutParams(params);

        Glide.with(holder.imBackground.getContext()).load(banner.getImageUrl()).into(holder.imBackground);

        // The deep link is checked on each click, so a banner without one ignores taps rather than
        // firing an empty intent.
        holder.bannerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (banner.getDeeplinkingUrl() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getDeeplinkingUrl()));
                    mContext.startActivity(intent);
                }
            }
        });

    }

    /**
     * Fills the title, subtitle and background, starts the refresh chain from the parsed start
     * date, then sets or clears the container's click handler.
     */
    private void setCountDown(CountDownViewHolder holder, MenuItem menuItem) {

        final Countdown countdown = ((Countdown) Helper.getObject(menuItem.getData().toString(), Countdown.class));
        holder.tvTitle.setText(countdown.getTitle());
        holder.tvSubTitle.setText(countdown.getSubtitle());
        Glide.with(holder.cdContainer.getContext()).load(countdown.getBackgroundImageUrl()).into(holder.imageView);

        try {
            // The start date has no zone part and is read as UTC. A parse failure is logged and
            // the countdown is shown as ended, with all time fields set to "00".
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date startAt = format.parse(countdown.getStartDate());
            holder.startCountDown(startAt.getTime());

        } catch (Exception ex) {
            ex.printStackTrace();
            holder.startCountDown(0);
        }

        if (countdown.getRedirectUrl() != null) {
            holder.cdContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(countdown.getRedirectUrl()));
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Clearing the listener keeps a recycled row from opening the previous item's redirect
            // URL.
            holder.cdContainer.setOnClickListener(null);
        }
    }


    /**
     * Gives the pager a new showcase adapter on every bind, keeps up to 3 pages alive on each
     * side, passes 200 to setScrollDuration and links the indicator. Auto-advance starts 10 s
     * later, and only when a handler was supplied.
     */
    private void addShowCase(ShowCaseViewHolder holder, ShowCaseData showCaseData) {

        HomeShowcasePagerAdapter adapter = new HomeShowcasePagerAdapter(showCaseData.getShowcaseItems(), mFragmentManager);
        holder.viewPager.setAdapter(adapter);
        holder.viewPager.setOffscreenPageLimit(3);
        holder.viewPager.setScrollDuration(200);
        holder.pageIndicatorView.setViewPager(holder.viewPager);
        if (mShowcaseScrollHandler != null) {
            // Removing first keeps a single pending timer per holder when it is rebound.
            mShowcaseScrollHandler.removeCallbacks(holder.mTimerRunnable);
            mShowcaseScrollHandler.postDelayed(holder.mTimerRunnable, 10 * 1000);
        }
    }


    /**
     * Fills a horizontal list of live events, choosing the sports or the regular adapter by
     * isSport. It sets the header from the item name and points the "all" link at
     * ChannelsActivity.
     */
    private void addChannels(ChannelViewHolder holder, MenuItem menuItem) {

        LiveEventsData liveEventsData = (LiveEventsData) Helper.getObject(menuItem.getData().toString(), LiveEventsData.class);

        // With no parsed data or no event list, the list keeps whatever layout manager and adapter
        // it already had, while the header and link are still set.
        if (liveEventsData != null && liveEventsData.getLiveEvents() != null) {


            holder.rwEventList.setLayoutManager(new LinearLayoutManager(holder.rwEventList.getContext(), LinearLayoutManager.HORIZONTAL, false));
            if (!isSport) {
                HomeLiveEventsAdapter homeLiveEventsAdapter = new HomeLiveEventsAdapter(liveEventsData.getLiveEvents(), mContext);
                holder.rwEventList.setAdapter(homeLiveEventsAdapter);
            } else {
                HomeSportsLiveEventsAdapter sportsLiveEventsAdapter = new HomeSportsLiveEventsAdapter(liveEventsData.getLiveEvents(), mContext);
                holder.rwEventList.setAdapter(sportsLiveEventsAdapter);

            }
        }
        holder.txtSectionHader.setText(menuItem.getName());

        holder.txtAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChannelsActivity.class);
                mContext.startActivity(intent);
            }
        });

    }


    /**
     * setupWithViewPager builds the tabs from the pager's adapter, so setupViewPager has to run
     * before it.
     */
    private void addUpcomings(final UpcomingViewHolder holder, final MenuItem menuItem) {

        UpComingEventsData upComingEventsData = (UpComingEventsData) Helper.getObject(menuItem.getData().toString(), UpComingEventsData.class);


        // With no groups, nothing on the holder is touched, including the header text and the
        // link.
        if (upComingEventsData.getEventGroups() != null && upComingEventsData.getEventGroups().size() > 0) {
            setupViewPager(upComingEventsData.getEventGroups(), holder.eventsViewPager);
            holder.tabEvenstGroup.setupWithViewPager(holder.eventsViewPager);

            holder.txtSectionHader.setText(menuItem.getName());

            holder.txtAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the activity from the link's own context rather than from mContext.
                    Intent intent = new Intent(holder.txtAll.getContext(), LiveAndUpcomingActivity.class);
                    ContextCompat.startActivity(holder.txtAll.getContext(), intent, null);
                }
            });

        }
    }

    /**
     * Shows competitions in a horizontal list, replacing the layout manager and adapter on each
     * bind. The "all" link opens the competitions screen through Helper.callScreen, with the
     * item's uri as the catalog id and its id as the data.
     */
    private void addCompetitions(final CompetitionViewHolder holder, final MenuItem menuItem) {
        CompetitionGroup competitionGroup = (CompetitionGroup) Helper.getObject(menuItem.getData().toString(), CompetitionGroup.class);
        if (competitionGroup != null && competitionGroup.getItems() != null) {
            holder.rclCompetitions.setLayoutManager(new LinearLayoutManager(holder.rclCompetitions.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // recycled holders already carry the spacing decoration
            if (holder.rclCompetitions.getItemDecorationCount() == 0) {
                holder.rclCompetitions.addItemDecoration(new HorizontalSpaceItemDecoration(mContext.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin)));
            }
            HomeCompetitionsAdapter homeCompetitionsAdapter = new HomeCompetitionsAdapter(mContext, competitionGroup);
            holder.rclCompetitions.setAdapter(homeCompetitionsAdapter);
        }
        holder.txtSectionHader.setText(menuItem.getName());
        holder.txtAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenCall screen = new ScreenCall();
                screen.setScreenCode(Enums.ScreenCode.Competitions);
                screen.setCatalogId(menuItem.getUri());
                screen.setData(menuItem.getId());
                Helper.callScreen(screen);
            }
        });
    }

    /**
     * When items exist, shows the video list with a header and a tagged "all" link. Otherwise it
     * clears the adapter, header, tag and listener, so a recycled row shows nothing from its
     * previous item.
     */
    private void addVideos(final VideosViewHolder holder, final MenuItem menuItem) {
        Videos videos = (Videos) Helper.getObject(menuItem.getData().toString(), Videos.class);

        if (videos.getItems() != null && videos.getItems().size() > 0) {
            HomeVideosAdapter homeVideosAdapter = new HomeVideosAdapter(videos.getItems(), menuItem.getName(), menuItem.getId(), mContext);
            holder.rclViewVideos.setLayoutManager(new LinearLayoutManager(holder.rclViewVideos.getContext(), LinearLayoutManager.HORIZONTAL, false));
            holder.rclViewVideos.setAdapter(homeVideosAdapter);

            holder.txtSectionHader.setText(menuItem.getName());
            holder.txtAll.setTag(menuItem.getId());
            holder.txtAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScreenCall screen = new ScreenCall();
                    screen.setScreenCode(Enums.ScreenCode.Video);
                    screen.setCatalogId(menuItem.getUri());
                    screen.setData(menuItem.getId());
                    Helper.callScreen(screen);
                    // When hosted in TournamentSportsActivity, that activity is finished after the
                    // video screen is requested.
                    if (v.getContext() instanceof TournamentSportsActivity){
                        ((Activity)v.getContext()).finish();

                    }

                }
            });
        } else {
            holder.rclViewVideos.setAdapter(null);
            holder.txtSectionHader.setText("");
            holder.txtAll.setTag(null);
            holder.txtAll.setOnClickListener(null);
        }

    }

    /**
     * Creates a new pager adapter over the groups on every call, so each bind replaces the
     * previous pages.
     */
    private void setupViewPager(List<EventGroup> eventGroups, ViewPager viewPager) {
        EventGroupsPagerAdapter adapter = new EventGroupsPagerAdapter(mFragmentManager, eventGroups);
        viewPager.setAdapter(adapter);
    }

    /**
     * Empties in place the list that the caller and getMenuItems share. It does not notify the
     * RecyclerView, so the caller must call a notify method afterwards.
     */
    public void clearAll() {
        if (menuItems != null)
            menuItems.clear();
    }
}
