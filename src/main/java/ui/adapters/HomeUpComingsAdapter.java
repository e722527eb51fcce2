/*
 * Feeds a RecyclerView with one row per TvGuide, built from the guide's first Program. A row shows
 * either two teams with logos or a description, plus a league or program name, a progress bar, and
 * either a live tag with a watch-now area or a start date with a reminder checkbox and a
 * match-center area. onBindViewHolder first resets visibility and text, because holders are
 * reused, then stores the TvGuide or Program in view tags for the click listeners to read back.
 * handleAlarm sets the checkbox from an alarm list saved as JSON in shared preferences, and
 * alarmClick creates or removes an alarm through AlarmHelper.
 */
package ui.adapters;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import java.util.Date;
import java.util.List;

import objects.Alarm;
import objects.ChannelInfo;
import objects.NotificationData;
import objects.Program;
import objects.TvGuide;

public class HomeUpComingsAdapter extends RecyclerView.Adapter<HomeUpComingsAdapter.UpComingItemHolder> {
    /**
     * Stored as passed in. getItemCount and onBindViewHolder read it directly on every call.
     */
    List<TvGuide> events;
    android.content.Context mContext;


    public HomeUpComingsAdapter(List<TvGuide> events, android.content.Context context) {
        this.events = events;
        mContext = context;
    }


    @Override
    public UpComingItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_upcoming_home_item, viewGroup, false);
        return new UpComingItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final UpComingItemHolder viewHolder, int i) {
        final TvGuide guide = events.get(i);//current Item
        // A reused holder may still show the previous row's live tag, date or buttons, so each of
        // these starts hidden.
        Helper.makeMeGone(viewHolder.txtLiveTag);
        Helper.makeMeGone(viewHolder.eventDateContainer);
        Helper.makeMeInvisible(viewHolder.matchCenterContainer);
        Helper.makeMeInvisible(viewHolder.eventDateContainer);
        Helper.makeMeInvisible(viewHolder.watchNowContainer);
        viewHolder.txtLeagueName.setText("");
        viewHolder.eventDateContainer.setTag(i);

        // With an empty program list the row keeps this reset state, but the click listeners below
        // are still attached.
        if (guide.getPrograms().size() > 0) {
            Program program = guide.getPrograms().get(0);
            viewHolder.matchCenterContainer.setTag(guide);
            viewHolder.watchNowContainer.setTag(guide);

            // A non-null result from checkIsLive marks the program as running now, which selects
            // the live tag and watch-now area over the date and reminder.
            if (Helper.checkIsLive(program.getStartTime(), program.getEndTime()) != null) {
                Helper.makeMeVisible(viewHolder.txtLiveTag);
                Helper.makeMeVisible(viewHolder.watchNowContainer);
            } else {
                Helper.makeMeVisible(viewHolder.eventDateContainer);
                // On API 26 and up the date auto-sizes on one line from 13 down to 11 dp in 1 dp
                // steps. Older devices get a fixed size of 11, which setTextSize reads as sp.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    viewHolder.txtEventDate.setMaxLines(1);
                    viewHolder.txtEventDate.setAutoSizeTextTypeUniformWithConfiguration(11, 13, 1, TypedValue.COMPLEX_UNIT_DIP);
                } else {

                    viewHolder.txtEventDate.setTextSize(11);
                }
                viewHolder.txtEventDate.setText(Helper.getTimeForUpcomingLiveEvents(viewHolder.txtEventDate.getContext(), program.getStartTime()));

                // The match-center area appears only for a program that is not live and whose
                // match has a non-blank getSportBillyId.
                if (program.getMatch() != null && !Helper.IsNullOrWhiteSpace(program.getMatch().getSportBillyId())) {
                    Helper.makeMeVisible(viewHolder.matchCenterContainer);
                }

            }

            // These equal values draw a full bar and stay in place when the start time is null.
            viewHolder.prgsPlay.setMax(100);
            viewHolder.prgsPlay.setProgress(100);
            viewHolder.prgsPlay.setSecondaryProgress(100);
            if (program.getStartTime() != null) {
                Date start = Helper.getAsDate(program.getStartTime());
                Date end = Helper.getAsDate(program.getEndTime());
                Date current = new Date();
                // Values are milliseconds cast to int. A 2-hour program gives max 7,200,000 and,
                // 30 minutes in, progress 1,800,000. A program that has not started yet shows no
                // progress.
                viewHolder.prgsPlay.setMax((int) Math.abs(end.getTime() - start.getTime()));
                viewHolder.prgsPlay.setProgress((int) Math.max(0, current.getTime() - start.getTime()));
                // Secondary progress equals the max, so the secondary layer always fills the whole
                // bar behind the primary progress.
                viewHolder.prgsPlay.setSecondaryProgress((int) Math.abs(end.getTime() - start.getTime()));
            }

            // The team layout is used only when the match has both teams. Anything else shows
            // containerOther with the program description.
            if (program.getMatch() != null && program.getMatch().getHomeTeam() != null && program.getMatch().getAwayTeam() != null) {
                if (program.getMatch().getHomeTeam() != null) {
                    viewHolder.imgHomeLogo.setContentDescription(program.getMatch().getHomeTeam().getName());
                    viewHolder.txtAwayName.setText(program.getMatch().getAwayTeam().getName());
                    Glide.with(viewHolder.imgHomeLogo.getContext()).load(program.getMatch().getHomeTeam().getLogo()).into(viewHolder.imgHomeLogo);
                }
                if (program.getMatch().getAwayTeam() != null) {
                    viewHolder.imgAwayLogo.setContentDescription(program.getMatch().getAwayTeam().getName());
                    viewHolder.txtHomeName.setText(program.getMatch().getHomeTeam().getName());
                    Glide.with(viewHolder.imgAwayLogo.getContext()).load(program.getMatch().getAwayTeam().getLogo()).into(viewHolder.imgAwayLogo);
                }
                Helper.makeMeVisible(viewHolder.containerMatch);
                Helper.makeMeGone(viewHolder.containerOther);

            } else {
                Helper.makeMeVisible(viewHolder.containerOther);
                Helper.makeMeGone(viewHolder.containerMatch);
                viewHolder.txtContentTitle.setText(program.getDescription());
            }
            // Falls back to the program's own name when it has no league.
            if (program.getLeague() != null) {
                viewHolder.txtLeagueName.setText(program.getLeague().getName());
            } else {
                viewHolder.txtLeagueName.setText(program.getName());
            }

            // Runs on every bind, so a reused checkbox always reflects this program's stored alarm
            // state.
            handleAlarm(viewHolder.chkReminder, program);
        }
        viewHolder.eventDateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is toggled before alarmClick so it sees the new state. The Program
                // comes from the tag that handleAlarm put on the checkbox.
                viewHolder.chkReminder.setChecked(!viewHolder.chkReminder.isChecked());
                Program program = (Program) viewHolder.chkReminder.getTag();
                alarmClick(viewHolder.chkReminder, program);
            }
        });

        viewHolder.matchCenterContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tag holds the TvGuide stored on this view while binding, the same object as
                // guide.
                TvGuide program = (TvGuide) v.getTag();
                if (program.getPrograms() != null && program.getPrograms().size() > 0 && program.getPrograms().get(0).getMatch() != null && program.getPrograms().get(0).getMatch().getSportBillyId() != null) {
                    ChannelInfo channelInfo = Helper.loadChannelInfoForMatchCenter(guide);
                    Bundle bundle = new Bundle();
                    Gson gson = new Gson();
                    String channelInfoJSON = gson.toJson(channelInfo);
                    // The receiver reads the ChannelInfo back from JSON under this key.
                    bundle.putString("com.zalvara.connect.apac.extra_program", channelInfoJSON);
                    Helper.callMatchCenter(v.getContext(), bundle);

                }

            }
        });

        viewHolder.watchNowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TvGuide program = (TvGuide) v.getTag();
                // A program whose match has an id gets the match-center ChannelInfo. Any other
                // program gets loadChannelInfo. Both are passed to callMatchCenter.
                if (program != null) {
                    if (program.getPrograms() != null && program.getPrograms().size() > 0 && program.getPrograms().get(0).getMatch() != null && program.getPrograms().get(0).getMatch().getSportBillyId() != null) {
                        ChannelInfo channelInfo = Helper.loadChannelInfoForMatchCenter(guide);
                        Bundle bundle = new Bundle();
                        Gson gson = new Gson();
                        String channelInfoJSON = gson.toJson(channelInfo);
                        bundle.putString("com.zalvara.connect.apac.extra_program", channelInfoJSON);
                        Helper.callMatchCenter(v.getContext(), bundle);

                    } else if (program.getPrograms() != null && program.getPrograms().size() > 0) {
                        ChannelInfo channelInfo = Helper.loadChannelInfo(guide);
                        Bundle bundle = new Bundle();
                        Gson gson = new Gson();
                        String channelInfoJSON = gson.toJson(channelInfo);
                        bundle.putString("com.zalvara.connect.apac.extra_program", channelInfoJSON);
                        Helper.callMatchCenter(v.getContext(), bundle);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    private void alarmClick(CheckBox view, Program program) {
        // Built on every click, but used only when an alarm is created.
        NotificationData notificationData = new NotificationData(null, null, null, program.getPoster(), "Play", program);

        // After creating the alarm, handleAlarm runs again to find the new entry in the stored
        // list and put its alarm id in event_id_tag. Unchecking removes the alarm whose id is in
        // that tag, parsed as an int. With no tag, nothing is removed.
        if (view.isChecked()) {
            AlarmHelper.createAlarm(view.getContext(), program, notificationData);
            handleAlarm(view, program);
        } else if (view.getTag(R.string.event_id_tag) != null) {
            AlarmHelper.removeAlarm(view.getContext(), Integer.parseInt(view.getTag(R.string.event_id_tag).toString()));
        }

    }

    private void handleAlarm(CheckBox view, Program program) {
        // The default tag holds the Program for the reminder click listener. The keyed tags below
        // hold the ids.
        view.setTag((Program) program);

        // Starts unchecked with no alarm id, so a reused checkbox keeps nothing from an earlier
        // program.
        view.setChecked(false);
        view.setTag(R.string.event_id_tag, null);

        // Stored alarms are matched to this program by this generated id.
        String currentNotificationId = Helper.generateUniqNotifId(program);
        view.setTag(R.string.notification_id_tag, currentNotificationId);

        // The preference key and the default value are both the alarmList string resource. Gson
        // turns the JSON text into a list of Alarm.
        ArrayList<Alarm> alarmList = new Gson().fromJson(SPreferencesHelper.getString(view.getContext(), view.getContext().getString(R.string.alarmList), view.getContext().getString(R.string.alarmList)), new TypeToken<ArrayList<Alarm>>() {
        }.getType());
        if (alarmList != null) {
            for (int i = 0; i < alarmList.size(); i++) {
                // The first alarm with a matching notification id wins. It checks the box and
                // records its alarm id for removal.
                if (alarmList.get(i).getNotificationId().equals(view.getTag(R.string.notification_id_tag).toString())) {
                    view.setChecked(true);
                    view.setTag(R.string.event_id_tag, alarmList.get(i).getAlarmId());
                    return;
                }
            }
        }
    }

    class UpComingItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgHomeLogo)
        ImageView imgHomeLogo;
        @BindView(R.id.imgAwayLogo)
        ImageView imgAwayLogo;
        @BindView(R.id.txtHomeName)
        TextView txtHomeName;
        @BindView(R.id.txtAwayName)
        TextView txtAwayName;
        @BindView(R.id.txtLeagueName)
        TextView txtLeagueName;
        @BindView(R.id.txtLiveTag)
        TextView txtLiveTag;
        @BindView(R.id.containerMatch)
        ConstraintLayout containerMatch;
        @BindView(R.id.containerOther)
        ConstraintLayout containerOther;
        @BindView(R.id.txtContentTitle)
        TextView txtContentTitle;
        @BindView(R.id.eventDateContainer)
        ConstraintLayout eventDateContainer;
        @BindView(R.id.matchCenterContainer)
        ConstraintLayout matchCenterContainer;
        @BindView(R.id.watchNowContainer)
        ConstraintLayout watchNowContainer;
        @BindView(R.id.chkReminder)
        AppCompatCheckBox chkReminder;
        @BindView(R.id.txtEventDate)
        TextView txtEventDate;
        @BindView(R.id.prgsPlay)
        ProgressBar prgsPlay;
        @BindView(R.id.btnMatchCenter)
        Button btnMatchCenter;

        public UpComingItemHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching ViewBinding class, so they are set
            // before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }

    }
}
