/*
 * Shows a vertical mix of home sections from a list of menu items: channel lists, video lists, a
 * banner and a countdown. getItemViewType turns each item's menu type into an int, and
 * onCreateViewHolder inflates the layout matching that int. onBindViewHolder then switches on the
 * same type, parses the item's data string with Helper.getObject and fills the holder. Countdown
 * holders run a Handler loop that updates the remaining time, and onViewRecycled cancels that
 * loop. Any other type gets an empty layout and no binding.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.bumptech.glide.Glide;

import data.LiveEventsData;

import helper.Enums;
import helper.Helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import objects.Banner;
import objects.Countdown;
import objects.MenuItem;
import objects.Videos;

public class VideoTabAdapter extends RecyclerView.Adapter {
    /**
     * The list reference is kept, not copied, so clearAll and the caller work on the same items.
     */
    List<MenuItem> menuItems;
    FragmentManager mFragmentManager;
    /**
     * It is cast to Activity in setBanner and used to start the banner's link, so it has to be an
     * Activity.
     */
    Context mContext;



    public VideoTabAdapter(List<MenuItem> test, FragmentManager mFragmentManager, Context context) {
        this.menuItems = test;
        this.mFragmentManager = mFragmentManager;
        this.mContext = context;
    }

    /**
     * Leaves mFragmentManager null; nothing in this adapter reads it.
     */
    public VideoTabAdapter(List<MenuItem> menuItems, Context context) {
        this.menuItems = menuItems;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        RecyclerView.ViewHolder result = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each branch compares against the hash of one enum constant, which is what
        // getItemViewType returns. So a Channels item always gets a ChannelViewHolder, and the
        // casts in onBindViewHolder hold.
        if (viewType == Enums.MenuItemTypeEnum.Channels.hashCode()) {
            view = inflater.inflate(R.layout.fragment_home_onlive_container, parent, false);
            result = new ChannelViewHolder(view);

        } else if (viewType == Enums.MenuItemTypeEnum.Banner.hashCode()) {
            view = inflater.inflate(R.layout.layout_home_banner, parent, false);
            result = new BannerViewHolder(view);

        } else if (viewType == Enums.MenuItemTypeEnum.CountDown.hashCode()) {
            view = inflater.inflate(R.layout.layout_home_countdown, parent, false);
            result = new CountDownViewHolder(view);

        }else  if (viewType == Enums.MenuItemTypeEnum.Videos.hashCode()) {
            view = inflater.inflate(R.layout.layout_home_videos_container, parent, false);
            result = new VideosViewHolder(view);

        } else {
            // Any other menu type gets a placeholder row, which onBindViewHolder then leaves
            // blank.
            View v = inflater.inflate(R.layout.layout_empty, parent, false);
            return new EmptyViewHolder(v);
        }

        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MenuItem currentmenuItem = menuItems.get(position);

        // Types without a case fall through with nothing bound, which matches the empty holder
        // created for them.
        switch (currentmenuItem.getType()) {

            case Channels:
                addChannels((ChannelViewHolder)holder,currentmenuItem);
                break;
            case Videos:
                addVideos((VideosViewHolder)holder,currentmenuItem);
                break;
            case Banner:
                setBanner((BannerViewHolder)holder,currentmenuItem);
                break;
            case CountDown:
                setCountDown((CountDownViewHolder)holder,currentmenuItem);
                break;

        }

    }

    /**
     * The view type is the hash code of the item's menu type.
     */
    @Override
    public int getItemViewType(int position) {
        return menuItems.get(position).getType().hashCode();
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops a recycled countdown holder from ticking on and writing stale times into a view
        // that is about to show another item.
        if (holder instanceof CountDownViewHolder) {
            CountDownViewHolder cdHolder = (CountDownViewHolder) holder;
            cdHolder.mHandlerRefresh.removeCallbacks(cdHolder.countDownRunnable);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        private EmptyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    class BannerViewHolder extends RecyclerView .ViewHolder {


        @BindView(R.id.bannerContainer) ConstraintLayout bannerContainer;

        @BindView(R.id.imBackground) ImageView imBackground;
        @BindView(R.id.tvHeader) TextView tvHeader;
        @BindView(R.id.tvBody) TextView tvBody;
        @BindView(R.id.tvFooter) TextView tvFooter;

        @BindView(R.id.btnSubscribe) Button btnSubscribe;


        BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class CountDownViewHolder extends RecyclerView .ViewHolder {


        @BindView(R.id.cdContainer) RelativeLayout cdContainer;
        @BindView(R.id.tvTitle) TextView tvTitle;
        @BindView(R.id.tvSubTitle) TextView tvSubTitle;
        @BindView(R.id.tvDays) TextView tvDays;
        @BindView(R.id.tvHours) TextView tvHours;
        @BindView(R.id.tvMinutes) TextView tvMinutes;

        @BindView(R.id.tvDaysTitle) TextView tvDaysTitle;
        @BindView(R.id.tvHoursTitle) TextView tvHoursTitle;
        @BindView(R.id.tvMinutesTitle) TextView tvMinutesTitle;

         private Date startDate ;
         private Calendar cal ;
        public CountDownViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            cal= Calendar.getInstance();
            cal.set(2019,9,9,20,30);
             startDate =cal.getTime();
        }
         private int Count;
        /**
         * Built with the no-argument constructor, so it posts to the looper of the thread that
         * builds the holder, the UI thread in normal RecyclerView use. This one handler schedules
         * every tick.
         */
        private final Handler mHandlerRefresh = new Handler();
        private int mRefreshEventsDuration = 1 *10 * 1000;

        /**
         * Target time in epoch milliseconds; 0 or any past value shows the countdown as ended.
         */
        private long mStartDate;


        /**
         * Removing any pending tick first keeps a rebound holder to a single loop. The first
         * update runs after 100 ms.
         */
        public void startCountDown(long timeMillis) {
            mStartDate=timeMillis;
            mHandlerRefresh.removeCallbacks(countDownRunnable);
            mHandlerRefresh.postDelayed(countDownRunnable, 100);
        }

        private Runnable countDownRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d("Refresher","countDownRunnable");
               setRemainingTime();
            }
        };

        /**
         * Each call reschedules itself only while time remains. The loop ends on its own once the
         * target is reached, or when onViewRecycled removes it.
         */
        private void setRemainingTime() {

            long currentDate=Calendar.getInstance().getTimeInMillis();
            long remainingTime = mStartDate-currentDate;
            if (remainingTime<=0)
            {
                tvDays.setText("00");
                tvHours.setText("00");
                tvMinutes.setText("00");
                return;
            }

            // Hours and minutes are the remainders after whole days and whole hours. For
            // 93,784,000 ms left: toDays gives 1; toHours gives 26, minus 24, which is 2;
            // toMinutes gives 1563, minus 1560, which is 3. The row shows 1, 2 and 3.
            long days = TimeUnit.MILLISECONDS.toDays(remainingTime);
            long hours = TimeUnit.MILLISECONDS.toHours(remainingTime) -
                    TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(remainingTime));

            long minutes = TimeUnit.MILLISECONDS.toMinutes(remainingTime) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(remainingTime));



            tvDays.setText(String.valueOf(days));
            tvHours.setText(String.valueOf(hours));
            tvMinutes.setText(String.valueOf(minutes));

            // refresh every 5 seconds until the start date is reached
            mHandlerRefresh.postDelayed(countDownRunnable, 5*1000);

        }
    }

    /**
     * Parses the item's data string into a Banner, sizes the background image from the screen
     * width, loads its picture with Glide and sets the three text lines.
     */
    private void setBanner(BannerViewHolder holder, MenuItem currentmenuItem) {

        final Banner banner = (Banner) Helper.getObject(currentmenuItem.getData().toString(), Banner.class);


        // Height is a share of screen width: 0.15 on phones and 0.1 on tablets. A 1080 px phone
        // gives 162 px, and a 1600 px tablet gives 160 px.
        int screenWidth= Helper.getScreenWidthAsPixels((Activity) mContext);
        float tabLetAndPhoneRatio= 0.15f;
        if(Helper.isTablet(mContext))
            tabLetAndPhoneRatio=0.1f;

        int layoutHeight = (int)((tabLetAndPhoneRatio )*screenWidth);

        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        layoutHeight);
        holder.imBackground.setLayoutParams(lp);


        Glide.with(holder.imBackground.getContext()).load(banner.getImageUrl()).into(holder.imBackground);
        holder.tvHeader.setText(banner.getHeaderText());
        holder.tvBody.setText(banner.getBodyText());
        holder.tvFooter.setText(banner.getFooterText());

        // A tap anywhere on the banner opens its deep-link URL with an ACTION_VIEW intent, so the
        // system picks the app that handles it.
        holder.bannerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launchBrowser = new Intent("android.intent.action.VIEW",
                        Uri.parse(banner.getDeeplinkingUrl()));
                mContext.startActivity(launchBrowser);
            }
        });
    }

    /**
     * Shows the title texts, then parses the start date and hands its epoch milliseconds to the
     * holder's countdown loop.
     */
    private void setCountDown(CountDownViewHolder holder, final MenuItem currentmenuItem) {

        final Countdown countdown = (Countdown) Helper.getObject(currentmenuItem.getData().toString(), Countdown.class);


        holder.tvTitle.setText(countdown.getTitle());
        holder.tvSubTitle.setText(countdown.getSubtitle());

        try {

            // The start date is read as UTC in the form yyyy-MM-dd'T'HH:mm:ss. If parsing fails or
            // the value is missing, the exception is printed and the countdown is shown as ended,
            // with all time fields set to "00".
            SimpleDateFormat  dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            // Because the formatter is set to UTC, the parsed instant does not depend on the
            // device's time zone.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date endDate= dateFormat.parse(countdown.getStartDate());

            // The target is the event's start, so the displayed days, hours and minutes count down
            // to it.
            holder.startCountDown(endDate.getTime());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            holder.startCountDown(0);
        }

    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.txtSectionHader)
        TextView txtSectionHader ;

        @BindView(R.id.txtAll)
        TextView txtAll ;

        @BindView(R.id.rwEventList)
        RecyclerView rwEventList;


        ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The 'all' link is hidden here and again in addChannels, so it never shows for a
            // channel section.
            txtAll.setVisibility(View.GONE);

        }
    }

    /**
     * Fills a channel section with a horizontal list of live events parsed from the item's data.
     */
    private void addChannels(ChannelViewHolder holder, MenuItem currentmenuItem) {

        LiveEventsData liveEventsData = (LiveEventsData) Helper.getObject(currentmenuItem.getData().toString(), LiveEventsData.class);
       // When the data or its event list is null, no adapter is set, so a recycled holder keeps
       // the list it showed before. The header is still updated below.
       if (liveEventsData!=null && liveEventsData.getLiveEvents()!=null) {
           holder.rwEventList.setLayoutManager(new LinearLayoutManager(holder.rwEventList.getContext(), RecyclerView.HORIZONTAL, false));
           HomeLiveEventsAdapter adapter = new HomeLiveEventsAdapter(liveEventsData.getLiveEvents(), mContext);
           holder.rwEventList.setAdapter(adapter);
       }

        holder.txtSectionHader.setText(currentmenuItem.getName());
        holder.txtAll.setVisibility(View.GONE);

    }

    class VideosViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.txtSectionHader)  TextView txtSectionHader ;
        @BindView(R.id.txtAll)  TextView txtAll ;

        @BindView(R.id.rclViewVideos)
        RecyclerView rclViewVideos ;


        VideosViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            txtAll.setVisibility(View.GONE);

        }
    }

    /**
     * Fills a video section, or blanks it when there are no items. The else branch clears the
     * list, header and tag so a recycled holder does not keep a previous section's content.
     */
    private void addVideos(VideosViewHolder holder, MenuItem currentmenuItem){



        Videos videos = (Videos) Helper.getObject(currentmenuItem.getData().toString(), Videos.class);

        if (videos.getItems()!=null && videos.getItems().size()>0){
            // The adapter receives the section name and id along with the items. The id is also
            // stored as the tag of the hidden 'all' link.
            HomeVideosAdapter adapter = new HomeVideosAdapter(videos.getItems(), currentmenuItem.getName(),currentmenuItem.getId(), mContext);
            holder.rclViewVideos.setLayoutManager(new LinearLayoutManager( holder.rclViewVideos.getContext(), RecyclerView.HORIZONTAL, false));
            holder.rclViewVideos.setAdapter(adapter);
            holder.txtSectionHader.setText(currentmenuItem.getName());
            holder.txtAll.setTag(currentmenuItem.getId());
            holder.txtAll.setVisibility(View.GONE);

        } else {
            holder.rclViewVideos.setAdapter(null);
            holder.txtSectionHader.setText("");
            holder.txtAll.setTag(null);
        }
    }


    /**
     * Empties the shared list in place; no change is signalled to the RecyclerView here.
     */
    public void clearAll() {
       if(menuItems!=null)
            menuItems.clear();    // clear list
    }
}
