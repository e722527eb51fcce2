/*
 * Shows TV guide entries as RecyclerView rows and lets the list be narrowed to live events. Each
 * row is drawn from the first program of its guide. An on-air program gets a progress bar whose
 * container opens the match center, and any other program gets a reminder checkbox backed by
 * alarms stored as JSON in shared preferences. The full list and the shown list start as the same
 * list; the filter replaces only the shown list, and every position the adapter reports refers to
 * it.
 */
package ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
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
import java.util.LinkedList;
import java.util.List;

import objects.Alarm;
import objects.ChannelInfo;
import objects.Match;
import objects.NotificationData;
import objects.Program;
import objects.TvGuide;

import ui.CompetitionActivity;
import ui.SearchActivity;
import ui.TeamActivity;

public class CompetitionEventsAdapter extends RecyclerView.Adapter<CompetitionEventsAdapter.ItemHolder> implements Filterable {

    private Context mContext;
    /**
     * Unfiltered source; the filter always starts from a copy of it, so filtering never changes
     * it.
     */
    private List<TvGuide> eventList;
    /**
     * List the rows are drawn from and counted by; it is the same object as eventList until a
     * filter result is published.
     */
    private List<TvGuide> filteredList;

    public CompetitionEventsAdapter(Context context, List<TvGuide> eventList) {
        this.mContext = context;
        this.eventList = eventList;
        filteredList = eventList;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView;
        // Competition and team screens use their own row layout; any other context, search
        // included, uses the default one.
        if (mContext instanceof CompetitionActivity || mContext instanceof TeamActivity) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_competition_event_row_new, viewGroup, false);
        } else {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_competition_event_row, viewGroup, false);
        }
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder itemHolder, int i) {
        // The position indexes the shown list, not the full one.
        final TvGuide guide = filteredList.get(i);
        String channelLogo = "";
        if (guide.getChannel() != null) {
            channelLogo = guide.getChannel().getLogoShort();
        }
        // A guide with no programs shows its channel logo and an empty row, so a recycled row
        // keeps nothing of the item it showed before.
        if (guide.getPrograms().size() > 0) {
            final Program program = guide.getPrograms().get(0);
            // The date line is the start time as Helper formats upcoming events, a dash, then the
            // end time as HH:mm, so an end time of 21:30 makes the line end in " - 21:30".
            itemHolder.textViewDate.setText(Helper.getTimeForUpcomingLiveEvents(mContext, program.getStartTime()) + " - " + Helper.getDateInFormatOf(program.getEndTime(), "HH:mm"));

            Glide.with(mContext).load(channelLogo).into(itemHolder.logoChannel);

            // A non-null result means the program is on air now; its duration and current progress
            // become the bar's maximum and position, so a duration of 90 with progress 30 fills
            // one third of the bar.
            final Helper.OnAirProgress onAirProgress = Helper.checkIsLive(program.getStartTime(), program.getEndTime());
            // Copied into a final local so the reminder click listener can hand the bound position
            // to alarmClick.
            final int positionRef = i;
            if (onAirProgress != null) {
                // on air: show progress
                showHideContainer(itemHolder, program.isLive(), true);
                itemHolder.progressBarLive.setMax(onAirProgress.duration);
                itemHolder.progressBarLive.setProgress(onAirProgress.currentProgress);
                itemHolder.containerProgress.setTag(i);
                itemHolder.containerProgress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null == guide)
                            return;

                        // A program whose match has a getSportBillyId value opens the match center
                        // with channel info built for it; any other program opens it with plain
                        // channel info, both as JSON under the same extra key.
                        if (guide.getPrograms() != null && guide.getPrograms().size() > 0 && guide.getPrograms().get(0).getMatch() != null && guide.getPrograms().get(0).getMatch().getSportBillyId() != null) {
                            ChannelInfo channelInfo = Helper.loadChannelInfoForMatchCenter(guide);
                            Bundle bundle = new Bundle();
                            bundle.putString("com.zalvara.connect.apac.extra_program", new Gson().toJson(channelInfo));
                            Helper.callMatchCenter(v.getContext(), bundle);
                        } else if (guide.getPrograms() != null && guide.getPrograms().size() > 0) {
                            ChannelInfo channelInfo = Helper.loadChannelInfo(guide);
                            Bundle bundle = new Bundle();
                            bundle.putString("com.zalvara.connect.apac.extra_program", new Gson().toJson(channelInfo));
                            Helper.callMatchCenter(v.getContext(), bundle);
                        }
                    }
                });
            } else {
                // not on air: show reminder alarm
                showHideContainer(itemHolder, program.isLive(), false);
                // The checkbox state is rebuilt from stored alarms on every bind, since a recycled
                // view may still carry another program's state.
                handleAlarm(itemHolder.reminder, program);
                itemHolder.reminder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemHolder.reminder.setChecked(itemHolder.reminder.isChecked());
                        // By the time onClick runs the click has already toggled the checkbox, so
                        // alarmClick reads the new state.
                        alarmClick(itemHolder.reminder, guide, program, positionRef);
                    }
                });
                // Resets the bar so a recycled row that was on air shows no progress.
                itemHolder.progressBarLive.setProgress(0);
            }

            // Match rows show home versus away with the league as description; when there is no
            // league the description is not set.
            if (program.getMatch() != null) {
                Match match = program.getMatch();
                itemHolder.textviewTitle.setText(match.getHomeTeam().getName() + " " + mContext.getResources().getString(R.string.versus) + " " + match.getAwayTeam().getName());
                if (program.getLeague() != null)
                    itemHolder.textViewDesc.setText(program.getLeague().getName());
            } else {
                itemHolder.textviewTitle.setText(program.getName());
                itemHolder.textViewDesc.setText(program.getDescription());
            }

            // On competition and team screens the progress container is shown even when
            // showHideContainer has just hidden it for a program that is not on air.
            if (mContext instanceof CompetitionActivity || mContext instanceof TeamActivity) {
                Helper.makeMeVisible(itemHolder.containerProgress);
            }

        } else {
            Glide.with(mContext).load(channelLogo).into(itemHolder.logoChannel);
            itemHolder.textviewTitle.setText(mContext.getString(R.string.no_program_available));
            itemHolder.textViewDesc.setText("");
            itemHolder.textViewDate.setText("");
            Helper.makeMeInvisible(itemHolder.liveTag);
            Helper.makeMeGone(itemHolder.containerProgress);
            Helper.makeMeGone(itemHolder.reminder);
        }
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    /**
     * Starts the box unchecked with no event id, tags the program's unique notification id, then
     * checks the box and tags the stored alarm id when a stored alarm has that notification id.
     * The event id tag is what alarmClick later uses to remove the alarm.
     */
    private void handleAlarm(CheckBox checkBox, Program program) {
        checkBox.setTag(program);
        checkBox.setChecked(false);
        checkBox.setTag(R.string.event_id_tag, null);
        checkBox.setTag(R.string.notification_id_tag, Helper.generateUniqNotifId(program));

        Gson gson = new Gson();
        // The alarm list is a JSON array in shared preferences under the alarmList string, which
        // also serves as the default value.
        String jsonArray = SPreferencesHelper.getString(mContext, mContext.getString(R.string.alarmList), mContext.getString(R.string.alarmList));
        ArrayList<Alarm> alarmList = gson.fromJson(jsonArray, new TypeToken<ArrayList<Alarm>>() {
        }.getType());

        // A null parse result leaves the box unchecked.
        if (alarmList != null) {
            for (int i = 0; i < alarmList.size(); i++) {
                // Notification ids are compared as strings, and the first match wins.
                if (alarmList.get(i).getNotificationId().equals(checkBox.getTag(R.string.notification_id_tag).toString())) {
                    checkBox.setChecked(true);
                    checkBox.setTag(R.string.event_id_tag, alarmList.get(i).getAlarmId());
                    break;
                }
            }
        }
    }

    /**
     * A guide without a channel gets a reminder with the program's poster, as upcoming rows do.
     * notifyItemChanged rebinds the row, and handleAlarm then rereads the stored alarms.
     */
    private void alarmClick(CheckBox checkBox, TvGuide eventInfo, Program program, int position) {
        // When the guide has a channel, the notification carries that channel's id, name and logo.
        NotificationData mNotifData = eventInfo.getChannel() == null ? new NotificationData(null, null, null, program.getPoster(), "Play", program) : new NotificationData(eventInfo.getChannel().getId(), null, eventInfo.getChannel().getName(), eventInfo.getChannel().getLogo(), "Play", program);
        // Checked means the click just turned the reminder on, so a new alarm is created for the
        // program.
        if (checkBox.isChecked()) {
            AlarmHelper.createAlarm(mContext, program, mNotifData);
            notifyItemChanged(position);
        } else {
            // Removal needs the alarm id handleAlarm tagged, which must parse as an int; without
            // it the click only unchecks the box and the row is not rebound.
            if (checkBox.getTag(R.string.event_id_tag) != null) {
                AlarmHelper.removeAlarm(mContext, Integer.parseInt(checkBox.getTag(R.string.event_id_tag).toString()));
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Shows the live tag for live programs and picks between progress and reminder: an on-air row
     * shows the progress container and hides the reminder, any other row the reverse.
     */
    private void showHideContainer(ItemHolder holder, boolean isLive, boolean isGoingLiveOrOnLive) {
        if (isLive) {
            Helper.makeMeVisible(holder.liveTag);
            // live event not on air yet: use the not-started tag style
            if ((mContext instanceof CompetitionActivity || mContext instanceof TeamActivity || mContext instanceof SearchActivity) && !isGoingLiveOrOnLive) {
                holder.liveTag.setBackgroundResource(R.drawable.live_tag_bg_not_started);
                TextView textLive = (TextView) holder.liveTag;
                textLive.setTextColor(Color.BLACK);
            }
        } else {
            Helper.makeMeInvisible(holder.liveTag);
        }
        if (isGoingLiveOrOnLive) {
            Helper.makeMeVisible(holder.containerProgress);
            Helper.makeMeGone(holder.reminder);
        } else {
            Helper.makeMeGone(holder.containerProgress);
            Helper.makeMeVisible(holder.reminder);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();

                // The query is lowercased and trimmed; only an empty query or "all" in any case
                // keeps every guide. A query of two spaces is not empty before trimming and is not
                // "all", so it takes the live branch.
                String charString = charSequence.toString().toLowerCase().trim();
                List<TvGuide> filteredList = new ArrayList<>();
                // Works on a copy so filtering never modifies the full list.
                List<TvGuide> tempList = new LinkedList<>(eventList);

                if (charSequence.length() == 0 || charString.equals("all")) {
                    filteredList = tempList;
                } else {
                    // Any other query keeps only guides whose first program is live; the query
                    // text is not compared with any field.
                    for (TvGuide tvGuide : tempList) {
                        if (tvGuide.getPrograms().size() > 0) {
                            Program program = tvGuide.getPrograms().get(0);
                            if (program != null) {
                                if (program.isLive()) {
                                    filteredList.add(tvGuide);
                                }
                            }
                        }
                    }
                }

                filterResults.values = filteredList;
                filterResults.count = filteredList.size();

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps the shown list for the result and redraws every row.
                filteredList = (List<TvGuide>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the views of one row; the fields stay package-visible so the generated binding class
     * can assign them.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imChannelLogo)
        ImageView logoChannel;
        @BindView(R.id.tvTitle)
        TextView textviewTitle;
        @BindView(R.id.tvDescription)
        TextView textViewDesc;
        @BindView(R.id.tvDate)
        TextView textViewDate;
        @BindView(R.id.tvLive)
        View liveTag;
        @BindView(R.id.checkboxReminder)
        AppCompatCheckBox reminder;
        @BindView(R.id.rlContainerProgress)
        RelativeLayout containerProgress;
        @BindView(R.id.prgsPlay)
        ProgressBar progressBarLive;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the fields through the generated binding for this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
