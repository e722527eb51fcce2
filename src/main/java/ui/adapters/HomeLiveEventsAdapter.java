/*
 * Fills a list of channel cards, showing each channel's current program from the first entry of
 * its program list and the next program from the second. Binding resets recycled views, then hands
 * data to listeners through view tags. The card carries a ChannelInfo that a tap passes to the
 * player, and the reminder checkbox carries a ChannelInfo plus notification and event id tags.
 * handleAlarm sets the checkbox from the alarm list stored as JSON in shared preferences, and
 * alarmClick creates or removes an alarm when the user toggles the box.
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

public class HomeLiveEventsAdapter extends RecyclerView.Adapter<HomeLiveEventsAdapter.ViewHolder> {

    /**
     * Kept as passed, not copied; getItemCount and binding read it directly.
     */
    List<LiveEvent> mEvents;
    /**
     * Used only for the placeholder text shown when an event has no next program.
     */
    Context mContext;


    public HomeLiveEventsAdapter(List<LiveEvent> events , Context context) {
        this.mEvents = events;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_livesports_item , parent , false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LiveEvent e = mEvents.get(position);
        // The event poster goes into the league image first, and is replaced by the program's EPG
        // poster when a current program exists.
        Glide.with(holder.imgChannelLogo.getContext()).load(e.getLogo()).into(holder.imgChannelLogo);
        Glide.with(holder.imgLeagueLogo.getContext()).load(e.getPoster()).into(holder.imgLeagueLogo);
        // Holders are recycled, so tags, listeners and the current-program views are reset before
        // new data goes in. The checkbox listener must be removed before handleAlarm calls
        // setChecked, or the previous row's listener would fire with this row's state.
        holder.parentView.setTag(null);
        holder.parentView.setOnClickListener(null);
        holder.chkReminder.setOnCheckedChangeListener(null);
        Helper.makeMeInvisible(holder.liveNowIndicator);
        holder.txtNowHour.setText("");
        holder.txtNowTitle.setText("");
        holder.txtNowLeagueName.setText("");
        Glide.with(holder.imgHomeLogo.getContext()).clear(holder.imgHomeLogo);
        Glide.with(holder.imgAwayLogo.getContext()).clear(holder.imgAwayLogo);
        holder.prgsPlay.setProgress(0);
        holder.prgsPlay.setSecondaryProgress(0);
        // With a null or empty program list, the card keeps only the reset state set above.
        if(e.getPrograms() !=null){
            if(e.getPrograms().size() > 0){
                Program p  = e.getPrograms().get(0);
                Helper.makeMeInvisible(holder.liveNowIndicator);
                if(p.isLive()){
                    Helper.makeMeVisible(holder.liveNowIndicator);
                }
                Glide.with(holder.imgLeagueLogo.getContext()).load(p.getEpgPoster()).into(holder.imgLeagueLogo);
                holder.txtNowHour.setText(Helper.getTime(p.getStartTime()));
                holder.txtNowTitle.setText(p.getDescription());
                holder.txtNowLeagueName.setText(p.getName());
                // The click listener reads this tag at tap time, so the card always plays what it
                // was last bound to.
                ChannelInfo cInfo = new ChannelInfo();
                cInfo.setChannelId(e.getId());
                cInfo.setChannelName(e.getChannelName());
                cInfo.setChannelLogo(e.getLogo());
                cInfo.setProgrammePoster(e.getPoster());
                cInfo.setRelatedProgram(p);
                holder.parentView.setTag(cInfo);
                // League and match names, when present, override the program name and description
                // set just above.
                if(p.getLeague() != null){
                    holder.txtNowLeagueName.setText(p.getLeague().getName());
                }
                if(p.getMatch() != null){
                    holder.txtNowTitle.setText(Helper.createMatchTitle(p.getMatch()));
                    Helper.makeMeVisible(holder.imgHomeLogo);
                    Helper.makeMeVisible(holder.imgAwayLogo);
                    // Team logos load only when the program does not ask for its poster. Otherwise
                    // the logo views are shown but stay cleared from the top of binding.
                    if(p.getMatch().getHomeTeam() != null && !p.getShowPoster()){
                        holder.imgHomeLogo.setContentDescription(p.getMatch().getHomeTeam().getName());
                        Glide.with(holder.imgHomeLogo.getContext()).load(p.getMatch().getHomeTeam().getLogo()).into(holder.imgHomeLogo);
                    }
                    if(p.getMatch().getAwayTeam() != null && !p.getShowPoster()){
                        holder.imgAwayLogo.setContentDescription(p.getMatch().getAwayTeam().getName());
                        Glide.with(holder.imgAwayLogo.getContext()).load(p.getMatch().getAwayTeam().getLogo()).into(holder.imgAwayLogo);
                    }
                }else {
                    Helper.makeMeGone(holder.imgHomeLogo);
                    Helper.makeMeGone(holder.imgAwayLogo);
                }

                Date startDate = Helper.getAsDate(p.getStartTime());
                Date endDate = Helper.getAsDate(p.getEndTime());
                Date now = new Date();
                // Progress is counted in milliseconds since the start. For a program from 20:00 to
                // 21:30 viewed at 20:45, max is 5,400,000 and progress is 2,700,000, so the bar is
                // half full, while the secondary bar spans the whole program. ProgressBar clamps
                // values outside 0..max, so a program not yet started shows empty and one that has
                // ended shows full.
                holder.prgsPlay.setMax((int) (endDate.getTime() - startDate.getTime()));
                holder.prgsPlay.setProgress((int) (now.getTime() - startDate.getTime()));
                holder.prgsPlay.setSecondaryProgress((int) (endDate.getTime() - startDate.getTime()));

                holder.parentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                      // Reads the tag instead of capturing cInfo, so the click uses whatever
                      // ChannelInfo the holder currently carries.
                      Helper.callPlayer(view.getContext(),(ChannelInfo) view.getTag());
                    }
                });
            }


            if(e.getPrograms().size() > 1){
                Program p  = e.getPrograms().get(1);
                Helper.makeMeInvisible(holder.liveNextIndicator);
                if(p.isLive()){
                    Helper.makeMeVisible(holder.liveNextIndicator);
                }
                holder.txtNextHour.setText(Helper.getTime(p.getStartTime()));
                holder.txtNextTitle.setText(p.getDescription());
                holder.txtNextLeagueName.setText(p.getName());
                // Unlike the card's ChannelInfo, this one has no logo or poster; it serves only
                // the reminder.
                ChannelInfo cInfo = new ChannelInfo();
                cInfo.setChannelId(e.getId());
                cInfo.setChannelName(e.getChannelName());
                cInfo.setRelatedProgram(p);
                Helper.makeMeVisible(holder.chkReminder);
                // Runs before the listener is attached, so the checked state restored from saved
                // alarms is not treated as a user toggle.
                handleAlarm(holder.chkReminder,cInfo);
                holder.chkReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // The ChannelInfo comes from the tag that handleAlarm set during binding.
                        ChannelInfo cInfo = (ChannelInfo)compoundButton.getTag();
                        Date startDate = Helper.getAsDate(cInfo.getRelatedProgram().getStartTime());
                        Date now = new Date();
                        // A program that has already started cannot get a reminder, so the box is
                        // forced back off. That setChecked calls this listener again with false,
                        // and unchecking an already unchecked box fires nothing more.
                        if(startDate.before(now)){
                            compoundButton.setChecked(false);
                        }else {
                            // Detached while alarmClick runs because handleAlarm inside it calls
                            // setChecked, which would otherwise re-enter this method; it is
                            // reattached afterwards.
                            compoundButton.setOnCheckedChangeListener(null);
                            alarmClick(holder.chkReminder, cInfo);
                            compoundButton.setOnCheckedChangeListener(this);
                        }
                    }
                });
                if(p.getLeague() != null){
                    holder.txtNextLeagueName.setText(p.getLeague().getName());
                }
                if(p.getMatch() != null){
                    holder.txtNextTitle.setText(Helper.createMatchTitle(p.getMatch()));
                }
            }else {
                // Without a second program, the next section is blanked, the reminder is hidden
                // and the title shows placeholder text.
                Helper.makeMeInvisible(holder.liveNextIndicator);
                Helper.makeMeInvisible(holder.chkReminder);
                holder.txtNextHour.setText("");
                holder.txtNextLeagueName.setText("");
                holder.txtNextTitle.setText(mContext.getString(R.string.no_program_available));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mEvents.size();
    }

    /**
     * Holds one card's views. ButterKnife.bind in the constructor fills them through the matching
     * ViewBinding class, which is found by this class's name.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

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
            ButterKnife.bind(this , itemView);
        }
    }

    /**
     * Builds the notification payload from the program, then acts on the box's new state. Checking
     * it creates an alarm and reruns handleAlarm to reread the saved list, so the box stays
     * checked only if a matching entry is now stored, and the event id tag gets that entry's alarm
     * id. Unchecking removes the alarm by the event id tag parsed as an int; with no tag, nothing
     * is removed.
     */
    private void alarmClick(CheckBox sender, ChannelInfo cInfo) {
        NotificationData data = new NotificationData(cInfo.getChannelId(), null , cInfo.getChannelName(), cInfo.getRelatedProgram().getPoster() , "Play" , cInfo.getRelatedProgram());
        if (sender.isChecked()) {
            AlarmHelper.createAlarm(sender.getContext(), cInfo.getRelatedProgram(), data);
            handleAlarm(sender,cInfo);
        } else {
            if (sender.getTag(R.string.event_id_tag) != null) {
                AlarmHelper.removeAlarm(sender.getContext(), Integer.parseInt(sender.getTag(R.string.event_id_tag).toString()));
            }
        }
    }
    /**
     * Resets the checkbox to off with no event id, derives the notification id from the program,
     * then searches the stored alarms for that id. The alarms are a JSON array of Alarm read from
     * shared preferences under the alarmList string, which also serves as the default value; if
     * parsing yields null, the box stays off.
     */
    private void handleAlarm(CheckBox sender , ChannelInfo cInfo){
        sender.setTag(cInfo);
        sender.setChecked(false);
        sender.setTag(R.string.event_id_tag, null);
        sender.setTag(R.string.notification_id_tag, Helper.generateUniqNotifId(cInfo.getRelatedProgram()));

        Gson gson = new Gson();
        Type alarmList = new TypeToken<ArrayList<Alarm>>() {
        }.getType();

        ArrayList<Alarm> alarms = gson.fromJson(
                SPreferencesHelper.getString(sender.getContext(),
                        sender.getContext().getString(R.string.alarmList),
                        sender.getContext().getString(R.string.alarmList)),alarmList);
        if(alarms !=null) {

            // Check the box if a stored alarm belongs to this program
            for (int j = 0; j < alarms.size(); j++) {
                // Notification ids are compared as strings. The first match checks the box and
                // records its alarm id, so alarmClick can remove that alarm later.
                if (alarms.get(j).getNotificationId().equals(sender.getTag(R.string.notification_id_tag).toString())) {
                    sender.setChecked(true);
                    sender.setTag(R.string.event_id_tag, alarms.get(j).getAlarmId());
                    break;
                }
            }
        }
    }
}
