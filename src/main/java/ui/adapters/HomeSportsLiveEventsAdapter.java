/*
 * Shows one card per live sports channel in a RecyclerView, with the channel's current programme,
 * a progress bar for it, and the next programme with a reminder checkbox. onCreateViewHolder
 * chooses a separate single-item layout when the list holds exactly one event. onBindViewHolder
 * fills the card from the event's first two programmes and tags the card with a ChannelInfo that a
 * tap hands to the player. handleAlarm sets the checkbox state by matching the programme's
 * notification id against the alarm list read as JSON through SPreferencesHelper. alarmClick
 * creates or removes the alarm when the user toggles the box.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import objects.Alarm;
import objects.ChannelInfo;
import objects.LiveEvent;
import objects.NotificationData;
import objects.Program;

public class HomeSportsLiveEventsAdapter extends RecyclerView.Adapter<HomeSportsLiveEventsAdapter.ViewHolder> {

    /**
     * Backing list, kept by reference; getItemCount and onBindViewHolder read it directly, so it
     * must not be null once the adapter is attached.
     */
    List<LiveEvent> mEvents;
    /**
     * Used only to load the no-programme text; the row code takes its other contexts from the
     * views.
     */
    Context mContext;
    public HomeSportsLiveEventsAdapter(List<LiveEvent> events, Context context) {
        mEvents = events;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The layout depends on the size of the whole list, not on the position: exactly one event
        // gives the single-item layout, and any other size or a null list gives the regular one.
        // Both layouts must contain every id the holder binds.
        if (mEvents != null) {
            if (mEvents.size() == 1) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_livesports_single_item, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_livesports_item, parent, false);
            }
        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_livesports_item, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes mEvents directly, so the list must not change size without
        // notifying the adapter.
        LiveEvent event = mEvents.get(position);
        Glide.with(holder.imgChannelLogo.getContext()).load(event.getLogo()).into(holder.imgChannelLogo);
        // The league image is loaded from the event poster, not from the league data of a
        // programme.
        Glide.with(holder.imgLeagueLogo.getContext()).load(event.getPoster()).into(holder.imgLeagueLogo);


        // Reset the current-program views so a recycled holder shows nothing from another event.
        Helper.makeMeInvisible(holder.liveNowIndicator);
        holder.txtNowHour.setText("");
        holder.txtNowTitle.setText("");
        holder.txtNowLeagueName.setText("");
        Glide.with(holder.imgHomeLogo.getContext()).clear(holder.imgHomeLogo);
        Glide.with(holder.imgAwayLogo.getContext()).clear(holder.imgAwayLogo);
        holder.imgHomeLogo.setContentDescription(null);
        holder.imgAwayLogo.setContentDescription(null);
        // Zeroing the bar means an event with no programmes shows an empty bar and not the values
        // of a recycled row.
        holder.prgsPlay.setProgress(0);
        holder.prgsPlay.setSecondaryProgress(0);
        // With the tag and listener cleared, a card for an event without programmes does nothing
        // when tapped and cannot play another event's channel.
        holder.parentView.setTag(null);
        holder.parentView.setOnClickListener(null);

        if (event.getPrograms() != null) {
            if (event.getPrograms().size() > 0) {
                //Bind Live Now program content to the view.
                Program liveNow = event.getPrograms().get(0);
                Helper.makeMeInvisible(holder.liveNowIndicator);
                //First show indicator on current programme if it is live now.
                if (liveNow.isLive()) {
                    Helper.makeMeVisible(holder.liveNowIndicator);
                }
                // Title and league text come first from the programme itself and are overwritten
                // below when league or match data exist, so the match title and league name take
                // priority.
                holder.txtNowHour.setText(Helper.getTime(liveNow.getStartTime()));
                holder.txtNowTitle.setText(liveNow.getDescription());
                holder.txtNowLeagueName.setText(liveNow.getName());
                // A tap passes this object to the player; unlike the one built for the next
                // programme, it also carries the event's logo and poster.
                ChannelInfo channelNow = new ChannelInfo();
                channelNow.setChannelId(event.getId());
                channelNow.setChannelName(event.getChannelName());
                channelNow.setChannelLogo(event.getLogo());
                channelNow.setProgrammePoster(event.getPoster());
                channelNow.setRelatedProgram(liveNow);
                holder.parentView.setTag(channelNow);
                //If leage info exists, then set the league name
                if (liveNow.getLeague() != null) {
                    holder.txtNowLeagueName.setText(liveNow.getLeague().getName());
                }
                //If match info exists, then set the match title in program title.
                if (liveNow.getMatch() != null) {
                    holder.txtNowTitle.setText(Helper.createMatchTitle(liveNow.getMatch()));
                    // A team logo is loaded only when that team exists; the earlier clear keeps a
                    // recycled row from showing another match's logos.
                    if (liveNow.getMatch().getHomeTeam() != null)
                    {
                        holder.imgHomeLogo.setContentDescription(liveNow.getMatch().getHomeTeam().getName());
                        Glide.with(holder.imgHomeLogo.getContext()).load(liveNow.getMatch().getHomeTeam().getLogo()).into(holder.imgHomeLogo);
                    }
                    if (liveNow.getMatch().getAwayTeam() != null) {
                        holder.imgAwayLogo.setContentDescription(liveNow.getMatch().getAwayTeam().getName());
                        Glide.with(holder.imgAwayLogo.getContext()).load(liveNow.getMatch().getAwayTeam().getLogo()).into(holder.imgAwayLogo);

                    }
                }


                //Bind progress status to the view.
                Date start = Helper.getAsDate(liveNow.getStartTime());
                Date end = Helper.getAsDate(liveNow.getEndTime());
                Date now = new Date();
                // All three values are millisecond spans cast to int: the maximum is the
                // programme's length and the progress is the time since it started. Example: start
                // 20:00, end 21:30, now 20:45 gives max 5,400,000 and progress 2,700,000, a
                // half-full bar. Before the start the progress is negative and after the end it
                // passes the maximum, and ProgressBar clamps both to its range.
                holder.prgsPlay.setMax((int) (end.getTime() - start.getTime()));
                holder.prgsPlay.setProgress((int) (now.getTime() - start.getTime()));
                // The secondary progress equals the maximum, so the secondary track is always
                // full.
                holder.prgsPlay.setSecondaryProgress((int) (end.getTime() - start.getTime()));

                //Bind Event handler.
                holder.parentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //Play the channel attached to the card
                        ChannelInfo channelInfo = (ChannelInfo) v.getTag();
                        // Reads the tag when the tap happens, so it plays whatever ChannelInfo the
                        // card holds at that moment.
                        Helper.callPlayer(v.getContext(), channelInfo);
                    }
                });
            }
            if (event.getPrograms().size() > 1) {
                //Bind next program content to the view.
                Program liveNext = event.getPrograms().get(1);
                // Hidden first because a recycled holder may still show the indicator from an
                // earlier event.
                Helper.makeMeInvisible(holder.liveNextIndicator);
                //Show indicator on next programme if it is live.
                if (liveNext.isLive()) {
                    Helper.makeMeVisible(holder.liveNextIndicator);
                }
                holder.txtNextHour.setText(Helper.getTime(liveNext.getStartTime()));
                holder.txtNextTitle.setText(liveNext.getDescription());
                holder.txtNextLeagueName.setText(liveNext.getName());
                // No logo or poster is set on this object; alarmClick takes the poster from the
                // programme instead.
                ChannelInfo channelNext = new ChannelInfo();
                channelNext.setChannelId(event.getId());
                channelNext.setChannelName(event.getChannelName());
                channelNext.setRelatedProgram(liveNext);
                // Shown again because the branch for events without a next programme hides it, and
                // this holder may be recycled from such a row.
                Helper.makeMeVisible(holder.chkReminder);
                // The old listener must go before handleAlarm calls setChecked; otherwise
                // restoring the saved state would fire the previous row's listener and create or
                // remove an alarm for the wrong programme.
                holder.chkReminder.setOnCheckedChangeListener(null);
                handleAlarm(holder.chkReminder, channelNext);
                holder.chkReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The channel comes from the checkbox tag, which handleAlarm has just set
                        // to channelNext.
                        ChannelInfo channel = (ChannelInfo) buttonView.getTag();
                        Date date = Helper.getAsDate(channel.getRelatedProgram().getStartTime());
                        Date now = new Date();
                        // A programme that has already started cannot get a reminder: the box is
                        // unchecked and nothing is scheduled. Unchecking calls this listener
                        // again, and the same test returns at once.
                        if (date.before(now)) {
                            buttonView.setChecked(false);
                            return;
                        }
                        // The listener is detached around alarmClick because alarmClick calls
                        // handleAlarm, which sets the checked state and would otherwise run this
                        // method again.
                        buttonView.setOnCheckedChangeListener(null);
                        // holder.chkReminder is the same view as buttonView here.
                        alarmClick(holder.chkReminder, channel);;
                        buttonView.setOnCheckedChangeListener(this);
                    }
                });
                //If leage info exists, then set the league name
                if (liveNext.getLeague() != null) {
                    holder.txtNextLeagueName.setText(liveNext.getLeague().getName());
                }
                //If match info exists, then set the match title in program title.
                if (liveNext.getMatch() != null) {
                    holder.txtNextTitle.setText(Helper.createMatchTitle(liveNext.getMatch()));
                }
            }else{
                // Clear the next-program views and hide the reminder when there is no next program.
                holder.txtNextTitle.setText(mContext.getString(R.string.no_program_available));
                holder.txtNextHour.setText("");
                holder.txtNextLeagueName.setText("");
                Helper.makeMeInvisible(holder.liveNextIndicator);
                // The listener is removed before hiding, so a recycled checkbox keeps no handler
                // for another event.
                holder.chkReminder.setOnCheckedChangeListener(null);
                Helper.makeMeInvisible(holder.chkReminder);
            }

        }


    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, since the size is read without a check.
        return mEvents.size();
    }

    /**
     * Holds one card's views; ButterKnife fills the annotated fields through the generated binding
     * class.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.parentView)
        CardView parentView;
        @BindView(R.id.imgLeagueLogo)
        ImageView imgLeagueLogo;
        @BindView(R.id.imgChannelLogo)
        ImageView imgChannelLogo;
        @BindView(R.id.liveNowIndicator)
        TextView liveNowIndicator;
        @BindView(R.id.txtNowHour)
        TextView txtNowHour;
        @BindView(R.id.txtNowLeagueName)
        TextView txtNowLeagueName;
        @BindView(R.id.txtNowTitle)
        TextView txtNowTitle;
        @BindView(R.id.liveNextIndicator)
        TextView liveNextIndicator;
        @BindView(R.id.txtNextHour)
        TextView txtNextHour;
        @BindView(R.id.txtNextLeagueName)
        TextView txtNextLeagueName;
        @BindView(R.id.txtNextTitle)
        TextView txtNextTitle;
        @BindView(R.id.imgAwayLogo)
        ImageView imgAwayLogo;
        @BindView(R.id.imgHomeLogo)
        ImageView imgHomeLogo;
        @BindView(R.id.prgsPlay)
        ProgressBar prgsPlay;
        @BindView(R.id.chkReminder)
        AppCompatCheckBox chkReminder;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor sets every field before onBindViewHolder runs; a layout
            // that lacks one of the ids fails here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Acts on the box's current state: when checked, it schedules an alarm for the related
     * programme and reruns handleAlarm so the event-id tag can pick up the alarm once it is in the
     * stored list. When unchecked, it removes the alarm whose id handleAlarm stored in that tag,
     * and does nothing if no id was found.
     */
    private void alarmClick(CheckBox button, ChannelInfo channel){
        // The poster is taken from the programme, since the ChannelInfo built for the next
        // programme carries none.
        NotificationData data = new NotificationData(channel.getChannelId(),
                null, channel.getChannelName(), channel.getRelatedProgram().getPoster(),
                "Play", channel.getRelatedProgram());

        if (button.isChecked()) {
            AlarmHelper.createAlarm(button.getContext(), channel.getRelatedProgram(), data);
            handleAlarm(button, channel);
        }else{
            if (button.getTag(R.string.event_id_tag) != null) {
                // The tag holds the alarm id read from the stored list and is turned back into an
                // int through its string form.
                AlarmHelper.removeAlarm(button.getContext(), Integer.parseInt(button.getTag(R.string.event_id_tag).toString()));
            }
        }

    }

    /**
     * Resets the box to unchecked with no alarm id, then checks it again only if a stored alarm
     * carries this programme's notification id. The ChannelInfo is also set as the plain tag,
     * which the change listener and alarmClick read. The keyed tags use string resource ids only
     * as unique keys.
     */
    private void handleAlarm(CheckBox button, ChannelInfo channel){
        boolean found = false;
        button.setTag(channel);
        button.setChecked(found);
        button.setTag(R.string.event_id_tag, null);
        //Check the reminder if a stored alarm already exists for this program.
        button.setTag(R.string.notification_id_tag, Helper.generateUniqNotifId(channel.getRelatedProgram()));
        Gson gson = new Gson();
        String json = SPreferencesHelper.getString(button.getContext(),
                button.getContext().getString(R.string.alarmList), button.getContext().getString(R.string.alarmList));
        Type type = new TypeToken<ArrayList<Alarm>>() {}.getType();
        // Gson returns null for null input, and the check below treats that as an empty alarm
        // list.
        ArrayList<Alarm> alarms = gson.fromJson(json, type);
        if (alarms != null) {
            for(int i = 0; i < alarms.size(); i++) {
                // The comparison uses the string form of the generated id; the first match wins,
                // and its alarm id becomes the event-id tag that alarmClick uses for removal.
                if (alarms.get(i).getNotificationId().equals(button.getTag(R.string.notification_id_tag).toString())) {
                    found = true;
                    button.setChecked(found);
                    button.setTag(R.string.event_id_tag, alarms.get(i).getAlarmId());
                    break;
                }
            }
        }
    }
}
