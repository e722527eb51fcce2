/*
 * Shows TV guide entries in a RecyclerView, one row per entry, and only the first program of each
 * entry is used. Each bind picks one of two modes from Helper.checkIsLive. A program on air gets a
 * progress bar, and any other program gets a reminder checkbox. That checkbox's checked state is
 * rebuilt on every bind from the alarm list stored as JSON in shared preferences. Tablet rows
 * split match and non-match layouts and use the full channel logo. Phone rows build a single
 * title, "home versus away" when both team names are present, and use the short logo. Images load
 * through Glide once each target view has been posted.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import helper.AlarmHelper;
import helper.Helper;
import helper.SPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import objects.Alarm;
import objects.Channel;
import objects.ExtraPlayerData;
import objects.Match;
import objects.NotificationData;
import objects.Program;
import objects.TvGuide;

public class EventAdapter extends RecyclerView.Adapter {
    /**
     * The list is held by reference and is not copied, so outside changes to it show up only after
     * the adapter is notified.
     */
    private List<TvGuide> mDataList;
    private Context mContext;
    /**
     * Shows the live label only for programs flagged live. The two-argument constructor leaves it
     * false, so that label always stays hidden.
     */
    boolean isLiveTagEnabled = false;

    public EventAdapter(Context context, List<TvGuide> items) {
        this.mContext = context;
        this.mDataList = items;
    }

    public EventAdapter(Context context, List<TvGuide> items, boolean isLiveTagEnabled) {
        this.mContext = context;
        this.mDataList = items;
        this.isLiveTagEnabled = isLiveTagEnabled;
    }

    /**
     * The check compares references only. Passing the same list instance again after changing its
     * contents does not trigger a refresh.
     */
    public void setData(List<TvGuide> data) {
        if (mDataList != data) {
            mDataList = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_event_row_item, parent, false);
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventViewHolder eHolder = (EventViewHolder) holder;

        // Only the first program of each guide entry is shown, and an entry with an empty program
        // list throws when it is bound.
        final TvGuide guide = mDataList.get(position);
        final Program program = guide.getPrograms().get(0);

        eHolder.tvDescription.setText(program.getName());
        // The date view's own context is passed in, which keeps the formatted time consistent with
        // that view's resources.
        eHolder.tvDate.setText(Helper.getTimeForUpcomingLiveEvents(eHolder.tvDate.getContext(), program.getStartTime()));

        // INVISIBLE keeps the label's space in the layout, so rows line up the same whether or not
        // the label is shown.
        if(isLiveTagEnabled && program.isLive())
            eHolder.tvLive.setVisibility(View.VISIBLE);
        else
            eHolder.tvLive.setVisibility(View.INVISIBLE);

        // A non-null result carries the duration and the current progress used by the bar. A null
        // result sends the row to the reminder branch instead.
        final Helper.OnAirProgress progress = Helper.checkIsLive(program.getStartTime(), program.getEndTime());
        if (progress != null) {

            eHolder.rlContainerProgress.setVisibility(View.VISIBLE);
            eHolder.imInfo.setVisibility(View.GONE);
            eHolder.prLive.setMax(progress.duration);
            eHolder.prLive.setProgress(progress.currentProgress);
            // The secondary progress is set to the full duration, so the secondary track fills the
            // whole bar behind the current progress.
            eHolder.prLive.setSecondaryProgress(progress.duration);
            // The position is kept in the tag and read back at click time. Because every bind
            // rewrites it, a recycled container always points at its current row.
            eHolder.rlContainerProgress.setTag(position);
            eHolder.rlContainerProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    TvGuide guide = mDataList.get(pos);
                    Program program = guide.getPrograms().get(0);
                    Channel channel = guide.getChannel();

                    ExtraPlayerData data = new ExtraPlayerData();
                    data.setChanneld(channel.getId());
                    data.setChannelName(channel.getName());
                    data.setContentName(program.getName());
                    data.setContentDesc(program.getDescription());
                    data.setContentLogo(channel.getLogo());
                    data.setHouseNo(program.getId());
                    data.setLive(program.isLive());
                    // The duration is end minus start in milliseconds, so a program running from
                    // 20:00 to 21:30 gives 5,400,000.
                    long duration = Helper.getTimeAsDate(program.getEndTime()).getTime() - Helper.getTimeAsDate(program.getStartTime()).getTime(); //duration in millis
                    data.setContentDuration(duration);
                }
            });
        } else {
            eHolder.rlContainerProgress.setVisibility(View.GONE);
            eHolder.imInfo.setVisibility(View.VISIBLE);
            eHolder.imInfo.setTag(program);
            // The checked state and the alarm id are reset first, because a recycled holder may
            // still carry these values from another row.
            eHolder.imInfo.setChecked(false);
            eHolder.imInfo.setTag(R.string.event_id_tag, null);
            // The notification id is derived from the program and is what stored alarms are
            // matched against below.
            eHolder.imInfo.setTag(R.string.notification_id_tag, Helper.generateUniqNotifId(program));
            Gson gson = new Gson();
            // The preference key and the default value are both the alarmList string. The null
            // check below covers the case where parsing yields no list.
            String json = SPreferencesHelper.getString(mContext, mContext.getString(R.string.alarmList), mContext.getString(R.string.alarmList));
            ArrayList<Alarm> alarms = gson.fromJson(json, new TypeToken<ArrayList<Alarm>>() {
            }.getType());

            if (alarms != null)
                for (int i = 0; i < alarms.size(); i++) {
                    // The first stored alarm whose notification id matches marks the box checked
                    // and records that alarm's id for later removal.
                    if (alarms.get(i).getNotificationId().equals(eHolder.imInfo.getTag(R.string.notification_id_tag).toString())) {
                        eHolder.imInfo.setChecked(true);
                        eHolder.imInfo.setTag(R.string.event_id_tag, alarms.get(i).getAlarmId());
                        break;
                    }
                }

            eHolder.imInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Program program = (Program) eHolder.imInfo.getTag();
                    Channel channel = guide.getChannel();
                    NotificationData data = new NotificationData(channel.getId(), null, channel.getName(), channel.getLogo(), "Play", program);

                    // The click has already toggled the box, so a checked box means a reminder was
                    // just requested. notifyItemChanged rebinds the row, and the rebind rereads
                    // the stored alarms and resets the checked state and the tags.
                    if (eHolder.imInfo.isChecked()) {
                        AlarmHelper.createAlarm(mContext, program, data);
                        notifyItemChanged(eHolder.getAdapterPosition());
                        eHolder.imInfo.setChecked(!eHolder.imInfo.isChecked());
                    } else {
                        // Unchecking removes an alarm only when the last bind found a stored match
                        // and saved its id under event_id_tag. Otherwise the click changes nothing
                        // that is stored.
                        if (eHolder.imInfo.getTag(R.string.event_id_tag) != null) {
                            AlarmHelper.removeAlarm(mContext, Integer.parseInt(eHolder.imInfo.getTag(R.string.event_id_tag).toString()));
                            notifyItemChanged(eHolder.getAdapterPosition());
                        }
                    }
                }
            });

        }
        // Tablets get the full channel logo and phones get the short one.
        String channelLogo = Helper.isTablet(mContext) ? guide.getChannel().getLogo() : guide.getChannel().getLogoShort();

        if(Helper.isTablet(mContext)){
            // A match layout needs a match whose home and away team names are both non-blank.
            // Otherwise the event layout shows the description as its title and the name as its
            // text, and the separate description line is hidden.
            if(program.getMatch() == null || Helper.IsNullOrWhiteSpace(program.getMatch().getHomeTeam().getName()) || Helper.IsNullOrWhiteSpace(program.getMatch().getAwayTeam().getName())){
                eHolder.rlContainerMatch.setVisibility(View.GONE);
                eHolder.rlContainerEvent.setVisibility(View.VISIBLE);
                eHolder.tvEventTitle.setText(program.getDescription());
                eHolder.tvEventDesc.setText(program.getName());
                eHolder.tvDescription.setVisibility(View.GONE);
            }else{
                eHolder.rlContainerMatch.setVisibility(View.VISIBLE);
                eHolder.rlContainerEvent.setVisibility(View.GONE);
                eHolder.tvDescription.setVisibility(View.VISIBLE);
                final Match match = program.getMatch();
                eHolder.tvHome.setText(match.getHomeTeam().getName());
                eHolder.tvAway.setText(match.getAwayTeam().getName());
                // Each Glide load is posted to its target view's queue and uses the application
                // context, so the request is not tied to an activity's lifecycle.
                eHolder.imHomeLogo.post(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(mContext.getApplicationContext())
                                .load(match.getHomeTeam().getLogo())
                                .into(eHolder.imHomeLogo);
                    }
                });
                eHolder.imAwayLogo.post(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(mContext.getApplicationContext())
                                .load(match.getAwayTeam().getLogo())
                                .into(eHolder.imAwayLogo);
                    }
                });
            }
        }else{
            // The phone title defaults to the description. With a valid match it becomes, for
            // example, "Lions", the versus string, and "Tigers" joined by spaces, and the
            // description line then shows the description instead of the name set earlier.
            String match = program.getDescription();

            if(program.getMatch() != null && !Helper.IsNullOrWhiteSpace(program.getMatch().getHomeTeam().getName()) && !Helper.IsNullOrWhiteSpace(program.getMatch().getAwayTeam().getName())) {
                Match m = program.getMatch();
                match = m.getHomeTeam().getName() + " " + mContext.getString(R.string.versus) + " " + m.getAwayTeam().getName();
                eHolder.tvDescription.setText(program.getDescription());
            }
            eHolder.tvTitle.setText(match);
        }

        eHolder.imChannelLogo.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(mContext.getApplicationContext())
                        .load(channelLogo)
                        .into(eHolder.imChannelLogo);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * The id is simply the position, so an item's id changes whenever items shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The fields are public so the binding class can assign them. Optional views are null on
     * layouts that lack them.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rlContainerMatch)
        public RelativeLayout rlContainerMatch;
        @BindView(R.id.rlContainerEvent)
        public RelativeLayout rlContainerEvent;
        @BindView(R.id.rlContainerProgress)
        public RelativeLayout rlContainerProgress;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.tvDate)
        public TextView tvDate;
        @BindView(R.id.tvDescription)
        public TextView tvDescription;
        @BindView(R.id.imChannelLogo)
        public ImageView imChannelLogo;
        @BindView(R.id.imInfo)
        public CheckBox imInfo;
        @BindView(R.id.prgsPlay)
        public ProgressBar prLive;

        @BindView(R.id.tvHome)
        public TextView tvHome;
        @BindView(R.id.tvAway)
        public TextView tvAway;
        @BindView(R.id.tvState)
        public TextView tvState;
        @BindView(R.id.imHomeLogo)
        public ImageView imHomeLogo;
        @BindView(R.id.imAwayLogo)
        public ImageView imAwayLogo;

        @BindView(R.id.tvEventTitle)
        public TextView tvEventTitle;
        @BindView(R.id.tvEventDesc)
        public TextView tvEventDesc;

        @BindView(R.id.tvLive)
        public TextView tvLive;

        public EventViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
