/*
 * RecyclerView adapter for channel rows, each one a LiveEvent, in one of two modes fixed at
 * construction. The now mode shows an event's first program with a live badge and highlights the
 * row of the host activity's current channel; the other mode shows the second program, when there
 * are exactly two, with a reminder checkbox. Binding fills the logo, titles and an on-air progress
 * bar, then restores the checkbox from a JSON list of alarms kept in shared preferences. Row
 * clicks and checkbox clicks read back the event and program that binding stored as view tags, so
 * binding must run before either click can act.
 */
package ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import interfaces.ProgramAdapterClickListener;

import java.util.ArrayList;
import java.util.List;

import objects.Alarm;
import objects.ChannelInfo;
import objects.LiveEvent;
import objects.NotificationData;
import objects.Program;

import ui.ChannelsActivity;

public class ChannelsChildAdapter extends RecyclerView.Adapter<ChannelsChildAdapter.ViewHolder> {

    List<LiveEvent> mLiveEvent;
    boolean isNowOnly;
    ProgramAdapterClickListener mProgramAdapterClickListener;
    /**
     * The row view currently highlighted, shared by binding and the row click listener so only one
     * row stays selected; it is compared by reference and, since rows are recycled, may point at a
     * view now showing another event.
     */
    View selectedView;
    /**
     * True until the current channel's row is first bound in now mode.
     */
    boolean isFirstLoad;

    public ChannelsChildAdapter(List<LiveEvent> liveEvents, boolean nowOnly) {
        mLiveEvent = liveEvents;
        isNowOnly = nowOnly;
        isFirstLoad = true;

    }

    /**
     * Swaps the list without notifying the adapter, so callers must notify it themselves for rows
     * to refresh.
     */
    public void setData(List<LiveEvent> events) {
        mLiveEvent = events;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_channels_item, parent, false);
        ViewHolder dgHolder = new ViewHolder(v);
        return dgHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {



        setValues(holder, mLiveEvent.get(position), isNowOnly);

        // The first time the current channel's row is bound in now mode, isFirstLoad is cleared,
        // so this block runs at most once for the adapter's lifetime.
        if (isNowOnly && isFirstLoad && holder.parentView.getContext() instanceof ChannelsActivity) {
            String selectedChannelId = ((ChannelsActivity) holder.parentView.getContext()).getCurrentChannelId();
            if (!Helper.IsNullOrWhiteSpace(selectedChannelId) && mLiveEvent.get(position).getId().equals(selectedChannelId)) {
                isFirstLoad = false;
                selectedView = holder.parentView;
                holder.parentView.performClick();
                holder.parentView.setSelected(true);
            }
        }

        // Because holders are recycled, every bind in now mode resets the highlight: the current
        // channel's row is marked selected, and any other row is cleared and dropped from
        // selectedView if it was that view.
        if (isNowOnly && holder.parentView.getContext() instanceof ChannelsActivity) {
            String selectedChannelId = ((ChannelsActivity) holder.parentView.getContext()).getCurrentChannelId();
            if (!Helper.IsNullOrWhiteSpace(selectedChannelId) && mLiveEvent.get(position).getId().equals(selectedChannelId)) {
                selectedView = holder.parentView;
                holder.parentView.setSelected(true);
            } else {
                holder.parentView.setSelected(false);
                if (selectedView == holder.parentView) {
                    selectedView = null;
                }
            }
        }


        // Reattached on every bind; it reads the program and event from the checkbox tags stored
        // by the last handleAlarm call for this holder.
        holder.chkReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Program program = (Program) holder.chkReminder.getTag();
                LiveEvent event = (LiveEvent) holder.chkReminder.getTag(R.string.live_event_tag);
                alarmClick(holder.chkReminder, event, program);
            }
        });

    }

    /**
     * By the time the click listener runs, the checkbox has already toggled. A checked box creates
     * an alarm whose id is the low 32 bits of the current time in milliseconds and stores that id
     * in event_id_tag. An unchecked box removes the alarm whose id that tag holds, if there is
     * one.
     */
    private void alarmClick(CheckBox chkReminder, LiveEvent event, Program program) {
        NotificationData notificationData = new NotificationData(event.getId(), null, null, program.getPoster(), "Play", program);
        if (chkReminder.isChecked()) {
            int alarmId = (int)System.currentTimeMillis();

            AlarmHelper.createAlarm(chkReminder.getContext(), program, notificationData, alarmId);
            chkReminder.setTag(R.string.event_id_tag, alarmId);

        } else if (chkReminder.getTag(R.string.event_id_tag) != null) {
            // The tag holds either an int from alarmClick or the id copied from a stored Alarm in
            // handleAlarm, so it is parsed through toString.
            AlarmHelper.removeAlarm(chkReminder.getContext(), Integer.parseInt(chkReminder.getTag(R.string.event_id_tag).toString()));
        }

    }


    @Override
    public int getItemCount() {
        return mLiveEvent.size();
    }

    /**
     * Fills a row from an explicitly given program instead of picking one from the event. Badge
     * and checkbox visibility follow the adapter's isNowOnly field, where the other overload uses
     * its nowOnly argument.
     */
    void setValues(ViewHolder holder, LiveEvent event, Program program) {

        holder.parentView.setTag(event);
        Helper.makeMeInvisible(holder.liveIndicator);
        Helper.makeMeInvisible(holder.chkReminder);

        Glide.with(holder.imgChannelLogo.getContext()).load(event.getLogo()).into(holder.imgChannelLogo);


        // With no program, only the fallback title is set before returning.
        if (program == null) {
            holder.txtContentTitle.setText(holder.txtContentTitle.getContext().getString(R.string.no_program_available));
            return;
        }
        String descriptionText = program.getDescription();
        String progStartTime = Helper.getDateInFormatOf(program.getStartTime(), "HH:mm");
        // The league name, when present, replaces the program name set here.
        holder.LeagueName.setText(program.getName());

        // Now mode shows the live badge only for a live program. The other mode shows the reminder
        // checkbox, and a non-live program in now mode shows neither.
        if (program.isLive() & isNowOnly) {
            Helper.makeMeVisible(holder.liveIndicator);
        } else if (!isNowOnly) {
            Helper.makeMeVisible(holder.chkReminder);
        }

        if (program.getLeague() != null && program.getLeague().getName() != null) {
            holder.LeagueName.setText(program.getLeague().getName());
        }
        holder.txtContentTitle.setText(program.getName());

        // A match replaces the description in the title. With a start of 20:30 and a description
        // of "Final", the title reads "20:30 Final".
        if (program.getMatch() != null) {
            descriptionText = Helper.createMatchTitle(program.getMatch());
        }

        holder.txtContentTitle.setText(progStartTime + " " + descriptionText);

        holder.prTimeLine.setVisibility(View.VISIBLE);

        // A non-null OnAirProgress sets the bar's max to its duration and its progress to the
        // current position; a null result leaves the max as it was and zeroes the progress.
        Helper.OnAirProgress onAirProgress = Helper.checkIsLive(program.getStartTime(), program.getEndTime());
        if (onAirProgress != null) {
            holder.prTimeLine.setMax(onAirProgress.duration);
            holder.prTimeLine.setProgress(onAirProgress.currentProgress);
        } else {
            holder.prTimeLine.setProgress(0);
        }

        handleAlarm(holder.chkReminder, event, program);


    }

    void setValues(ViewHolder holder, LiveEvent event, boolean nowOnly) {

        holder.parentView.setTag(event);
        Helper.makeMeInvisible(holder.liveIndicator);
        Helper.makeMeInvisible(holder.chkReminder);

        Glide.with(holder.imgChannelLogo.getContext()).load(event.getLogo()).into(holder.imgChannelLogo);

        Program program = null;

        // In now mode the first program is chosen. Otherwise the second is chosen only when there
        // are exactly two, so a list of three gives no program.
        if (event.getPrograms() != null && event.getPrograms().size() > 0) {
            if (nowOnly)
                program = event.getPrograms().get(0);
            else if (event.getPrograms().size() == 2) {
                program = event.getPrograms().get(1);
            }
        }

        // With no program, the row shows just the channel name, blanks the league text and hides
        // the progress bar.
        if (program == null) {
            holder.txtContentTitle.setText(event.getChannelName());
            holder.LeagueName.setText("");
            holder.prTimeLine.setVisibility(View.INVISIBLE);
            return;
        }

        String descriptionText = program.getDescription();
        String progStartTime = Helper.getDateInFormatOf(program.getStartTime(), "HH:mm");
        holder.LeagueName.setText(program.getName());

        // Visibility here uses the nowOnly argument rather than the field.
        if (program.isLive() & nowOnly) {
            Helper.makeMeVisible(holder.liveIndicator);
        } else if (!nowOnly) {
            Helper.makeMeVisible(holder.chkReminder);
        }

        if (program.getLeague() != null && program.getLeague().getName() != null) {
            holder.LeagueName.setText(program.getLeague().getName());
        }
        holder.txtContentTitle.setText(program.getName());

        if (program.getMatch() != null) {
            descriptionText = Helper.createMatchTitle(program.getMatch());
        }

        holder.txtContentTitle.setText(progStartTime + " " + descriptionText);

        holder.prTimeLine.setVisibility(View.VISIBLE);

        Helper.OnAirProgress onAirProgress = Helper.checkIsLive(program.getStartTime(), program.getEndTime());
        if (onAirProgress != null) {
            holder.prTimeLine.setMax(onAirProgress.duration);
            holder.prTimeLine.setProgress(onAirProgress.currentProgress);
        } else {
            holder.prTimeLine.setProgress(0);
        }

        handleAlarm(holder.chkReminder, event, program);


    }

    /**
     * First resets the recycled checkbox, unchecked and with no alarm id. It then checks the box
     * again if a stored alarm carries this program's notification id, copying that alarm's id so
     * that unchecking can remove it.
     */
    private void handleAlarm(CheckBox chkReminder, LiveEvent event, Program program) {
        chkReminder.setTag(program);
        chkReminder.setTag(R.string.live_event_tag, event);
        chkReminder.setChecked(false);
        chkReminder.setTag(R.string.event_id_tag, null);
        // The id from Helper.generateUniqNotifId is what links a program to a stored Alarm.
        chkReminder.setTag(R.string.notification_id_tag, Helper.generateUniqNotifId(program));

        String jsonAlarms = SPreferencesHelper.getString(chkReminder.getContext(), chkReminder.getContext().getString(R.string.alarmList), chkReminder.getContext().getString(R.string.alarmList));
        ArrayList<Alarm> existingList = new Gson().fromJson(jsonAlarms, new TypeToken<ArrayList<Alarm>>() {
        }.getType());
        // Gson can yield null here, in which case the box stays unchecked.
        if (existingList != null) {
            for (int i = 0; i < existingList.size(); i++) {
                // The comparison is textual, and the first matching alarm wins.
                if (existingList.get(i).getNotificationId().equals(chkReminder.getTag(R.string.notification_id_tag).toString())) {
                    chkReminder.setChecked(true);
                    chkReminder.setTag(R.string.event_id_tag,existingList.get(i).getAlarmId() );
                    break;
                }
            }
        }



    }

    /**
     * Without a listener, row clicks still move the highlight but report nothing.
     */
    public void setProgramAdapterClickListener(ProgramAdapterClickListener listener) {
        mProgramAdapterClickListener = listener;
    }

    /**
     * An inner, non-static class, so the click listener can read and change the adapter's
     * isNowOnly, selectedView and listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgChannelLogo)
        ImageView imgChannelLogo;
        @BindView(R.id.liveIndicator)
        TextView liveIndicator;
        @BindView(R.id.chkReminder)
        AppCompatCheckBox chkReminder;
        @BindView(R.id.txtContentTitle)
        TextView txtContentTitle;
        @BindView(R.id.LeagueName)
        TextView LeagueName;
        @BindView(R.id.parentView)
        ConstraintLayout parentView;
        @BindView(R.id.prTimeLine)
        ProgressBar prTimeLine;

        public ViewHolder(View view) {

            super(view);
            ButterKnife.bind(this, view);
            // Registered once per holder rather than per bind; it reads the event from the row tag
            // set in setValues, so it follows recycling.
            parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only now mode reacts, and clicking the row that is already selected does
                    // nothing; otherwise the highlight moves from the old row to this one.
                    if (isNowOnly && v != selectedView) {
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = v;
                        selectedView.setSelected(true);

                        if (mProgramAdapterClickListener != null) {
                            LiveEvent event = (LiveEvent) parentView.getTag();
                            ChannelInfo channelInfo = new ChannelInfo();
                            channelInfo.setChannelId(event.getId());
                            channelInfo.setChannelName(event.getChannelName());
                            channelInfo.setProgrammePoster(event.getPoster());
                            channelInfo.setChannelLogo(event.getLogo());
                            // An event with no programs gets a placeholder from
                            // Helper.createDummyProgram, so the ChannelInfo passed on has a
                            // related program in both cases.
                            if (event.getPrograms() != null && event.getPrograms().size() > 0) {
                                channelInfo.setRelatedProgram(event.getPrograms().get(0));
                            } else {
                                channelInfo.setRelatedProgram(Helper.createDummyProgram());
                            }
                            mProgramAdapterClickListener.onProgramClick(channelInfo);
                        }
                    }
                }
            });


        }
    }

}
