/*
 * Shows TV guide entries as RecyclerView rows, each describing the first program of a guide.
 * onBindViewHolder picks one of four layouts: a match or a plain event, either playing now or
 * upcoming. It applies that choice through showHideContainer. Upcoming rows carry a reminder
 * checkbox: handleAlarm restores its state from the alarm list kept in shared preferences, and
 * alarmClick creates or removes an alarm and rebinds the row. CustomFilter matches typed text
 * against program names and descriptions and refills filteredEvents, which is the list
 * getItemCount and onBindViewHolder read.
 */
package ui.adapters;

import android.content.Context;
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
import androidx.appcompat.widget.AppCompatButton;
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
import java.util.LinkedList;
import java.util.List;

import objects.Alarm;
import objects.ChannelInfo;
import objects.Match;
import objects.NotificationData;
import objects.Program;
import objects.TvGuide;

import ui.CompetitionActivity;
import ui.TeamActivity;

public class LiveAndUpcomingAdapter extends RecyclerView.Adapter<LiveAndUpcomingAdapter.ItemHolder> implements Filterable {

    private Context mContext;
    private List<TvGuide> events;
    /**
     * The rows actually displayed; getItemCount and onBindViewHolder index this list, not events.
     */
    private List<TvGuide> filteredEvents;
    /**
     * Created on the first getFilter call and reused after that.
     */
    private CustomFilter mFilter;

    public LiveAndUpcomingAdapter(List<TvGuide> events, Context context) {
        mContext = context;
        this.events = events;
        filteredEvents = new ArrayList<>();
        // This replaces the empty list made on the line above, so filteredEvents starts as the
        // same list object as events, and publishResults later clears and refills that shared
        // object.
        filteredEvents = events;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if (((mContext instanceof CompetitionActivity) || (mContext instanceof TeamActivity)) && !Helper.isTablet(mContext)) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comp_team_live_and_upcoming_item, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_and_upcoming_item, parent, false);
        }
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, final int position) {
        final TvGuide guide = filteredEvents.get(position);
        // A guide with no programs is not bound at all, so the holder keeps its previous texts,
        // visibility and listeners.
        if (guide.getPrograms().size() > 0) {
            final Program program = guide.getPrograms().get(0);
            // Case 1: a match that Helper.isEventPlaying reports as currently on.
            if (program.getMatch() != null && Helper.isEventPlaying(program.getStartTime(), program.getEndTime())) {
                showHideContainer(holder, true, true, program.isLive());
                // The bar is filled to 100 of 100 first, so it shows as complete when the start
                // time is null and the block below is skipped.
                holder.prgsPlay.setMax(100);
                holder.prgsPlay.setProgress(100);
                holder.prgsPlay.setSecondaryProgress(100);

                if (program.getStartTime() != null) {
                    Date programStart = Helper.getAsDate(program.getStartTime());
                    Date programEnd = Helper.getAsDate(program.getEndTime());
                    Date currentDate = new Date();

                    // Max is the absolute program length in milliseconds. For example, a 90-minute
                    // program gives 5,400,000; when the end time parses before the start time,
                    // Math.abs still yields a positive span.
                    holder.prgsPlay.setMax((int) (programEnd.getTime() - programStart.getTime() < 0 ? Math.abs(programEnd.getTime() - programStart.getTime()) : (programEnd.getTime() - programStart.getTime())));
                    // Progress is the elapsed time since the start. Thirty minutes into the
                    // 90-minute example gives 1,800,000, which is one third of the bar.
                    holder.prgsPlay.setProgress((int) (currentDate.getTime() - programStart.getTime() < 0 ? Math.abs(currentDate.getTime() - programStart.getTime()) : (currentDate.getTime() - programStart.getTime())));
                    // Secondary progress equals max, so the secondary track always spans the whole
                    // bar.
                    holder.prgsPlay.setSecondaryProgress((int) (programEnd.getTime() - programStart.getTime() < 0 ? Math.abs(programEnd.getTime() - programStart.getTime()) : (programEnd.getTime() - programStart.getTime())));
                }

                Match match = program.getMatch();
                holder.homeName.setText(match.getHomeTeam().getName());
                holder.awayName.setText(match.getAwayTeam().getName());

                Glide.with(mContext).load(match.getHomeTeam().getLogo()).into(holder.logoHome);
                Glide.with(mContext).load(match.getAwayTeam().getLogo()).into(holder.logoAway);
                // The team ids are stored as content descriptions on the logos; nothing else here
                // reads them.
                holder.logoHome.setContentDescription(match.getHomeTeam().getId());
                holder.logoAway.setContentDescription(match.getAwayTeam().getId());
                if (program.getLeague() != null) {
                    holder.leagueName.setText(program.getLeague().getName());
                }
            } else if (program.getMatch() != null && !Helper.isEventPlaying(program.getStartTime(), program.getEndTime())) {
                Match match = program.getMatch();
                showHideContainer(holder, true, false, program.isLive());

                // This must follow showHideContainer, which has just made the match-centre button
                // visible. The button stays visible only when the match has a non-blank
                // SportBillyId.
                if (!Helper.IsNullOrWhiteSpace(match.getSportBillyId())) {
                    Helper.makeMeVisible(holder.buttonMatchCentre);
                } else {
                    Helper.makeMeGone(holder.buttonMatchCentre);
                }

                holder.homeName.setText(match.getHomeTeam().getName());
                holder.awayName.setText(match.getAwayTeam().getName());

                Glide.with(mContext).load(match.getHomeTeam().getLogo()).into(holder.logoHome);
                Glide.with(mContext).load(match.getAwayTeam().getLogo()).into(holder.logoAway);
                holder.logoHome.setContentDescription(match.getHomeTeam().getId());
                holder.logoAway.setContentDescription(match.getAwayTeam().getId());
                if (program.getLeague() != null) {
                    holder.leagueName.setText(program.getLeague().getName());
                }
                holder.textViewDate.setText(Helper.getTimeForUpcomingLiveEvents(mContext, program.getStartTime()));
                // Sets the reminder checkbox from the stored alarms, which alarmClick then relies
                // on for the alarm id tag.
                handleAlarm(holder.checkBoxReminder, program);

                holder.containerDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checkbox is flipped before alarmClick so that alarmClick reads the
                        // new state: checked creates an alarm, unchecked removes one.
                        holder.checkBoxReminder.setChecked(!holder.checkBoxReminder.isChecked());
                        alarmClick(holder.checkBoxReminder, guide, program, position);
                    }
                });

            } else if (program.getMatch() == null && Helper.isEventPlaying(program.getStartTime(), program.getEndTime())) {
                showHideContainer(holder, false, true, program.isLive());

                holder.textViewDesc.setText(program.getDescription());
                // The program name is a fallback label; a league name, when present, overwrites it
                // on the next lines.
                holder.leagueName.setText(program.getName());
                if (program.getLeague() != null) {
                    holder.leagueName.setText(program.getLeague().getName());
                }
                holder.textViewDate.setText(Helper.getTimeForUpcomingLiveEvents(mContext, program.getStartTime()));
            } else {
                showHideContainer(holder, false, false, program.isLive());

                holder.textViewDesc.setText(program.getDescription());
                holder.leagueName.setText(program.getName());
                if (program.getLeague() != null) {
                    holder.leagueName.setText(program.getLeague().getName());
                }
                holder.textViewDate.setText(Helper.getTimeForUpcomingLiveEvents(mContext, program.getStartTime()));
                handleAlarm(holder.checkBoxReminder, program);
            }

            // Both paths send the same extra key with a JSON ChannelInfo to
            // Helper.callMatchCenter. Only the loader differs: the match-centre variant is used
            // when the first program's match has a non-null SportBillyId.
            holder.buttonWatchNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is a null check, unlike the blank check used to show the match-centre
                    // button, so an empty id still takes the match-centre path here.
                    if (guide.getPrograms() != null && guide.getPrograms().size() > 0 && guide.getPrograms().get(0).getMatch() != null && guide.getPrograms().get(0).getMatch().getSportBillyId() != null) {
                        ChannelInfo info = Helper.loadChannelInfoForMatchCenter(guide);
                        Bundle bundle = new Bundle();
                        Gson gson = new Gson();
                        bundle.putString("com.zalvara.connect.apac.extra_program", gson.toJson(info));
                        Helper.callMatchCenter(v.getContext(), bundle);
                    } else if (guide.getPrograms() != null && guide.getPrograms().size() > 0) {
                        ChannelInfo info = Helper.loadChannelInfo(guide);
                        Bundle bundle = new Bundle();
                        Gson gson = new Gson();
                        bundle.putString("com.zalvara.connect.apac.extra_program", gson.toJson(info));
                        Helper.callMatchCenter(v.getContext(), bundle);
                    }
                }
            });

            // This listener is set for every row that has programs, and it replaces any listener
            // already set on containerDate.
            holder.containerDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.checkBoxReminder.setChecked(!holder.checkBoxReminder.isChecked());
                    alarmClick(holder.checkBoxReminder, guide, program, position);
                }
            });

            // The click does nothing unless the first program has a match with a non-null
            // SportBillyId.
            holder.buttonMatchCentre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (guide.getPrograms() != null && guide.getPrograms().size() > 0 && guide.getPrograms().get(0).getMatch() != null && guide.getPrograms().get(0).getMatch().getSportBillyId() != null) {
                        ChannelInfo info = Helper.loadChannelInfoForMatchCenter(guide);
                        Bundle bundle = new Bundle();
                        Gson gson = new Gson();
                        bundle.putString("com.zalvara.connect.apac.extra_program", gson.toJson(info));
                        Helper.callMatchCenter(v.getContext(), bundle);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return filteredEvents.size();
    }

    /**
     * The filter is built once from events as they are at the first call and keeps its own copy,
     * so later changes to events are not seen when filtering.
     */
    @Override
    public Filter getFilter() {

        if (mFilter == null)
            mFilter = new CustomFilter(this, events);

        return mFilter;
    }

    /**
     * ButterKnife.bind fills these package-private fields through the generated binding class, so
     * each field's name and type must stay in step with that class.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.logoHome)
        ImageView logoHome;
        @BindView(R.id.logoAway)
        ImageView logoAway;
        @BindView(R.id.tvHomeName)
        TextView homeName;
        @BindView(R.id.tvDesc)
        TextView textViewDesc;
        @BindView(R.id.tvAwayName)
        TextView awayName;
        @BindView(R.id.tvLeagueName)
        TextView leagueName;
        @BindView(R.id.liveTag)
        View liveTag;
        @BindView(R.id.containerMatch)
        androidx.constraintlayout.widget.ConstraintLayout matchContainer;
        @BindView(R.id.checkBoxAlarm)
        CheckBox checkBoxReminder;
        @BindView(R.id.tvDate)
        TextView textViewDate;
        @BindView(R.id.buttonMatchCentre)
        androidx.appcompat.widget.AppCompatButton buttonMatchCentre;
        @BindView(R.id.containerEvent)
        androidx.constraintlayout.widget.ConstraintLayout eventContainer;
        @BindView(R.id.layoutDateAndMatchCentre)
        androidx.constraintlayout.widget.ConstraintLayout containerDateAndMatchCentre;
        @BindView(R.id.layoutDate)
        RelativeLayout containerDate;
        @BindView(R.id.watchNowContainer)
        androidx.constraintlayout.widget.ConstraintLayout buttonWatchNow;
        @BindView(R.id.prgsPlay)
        ProgressBar prgsPlay;

        public ItemHolder(@NonNull View v) {
            super(v);
            // Binding happens in the constructor, so every field is set before onBindViewHolder
            // first uses the holder.
            ButterKnife.bind(this, v);
        }
    }

    /**
     * isMatch switches between the match and event containers, and INVISIBLE keeps the hidden
     * container's space. isPlaying swaps watch-now for the date/match-centre area. For example, an
     * upcoming live match shows the match container and the date area, while the live tag stays
     * gone because it needs both playing and live.
     */
    private void showHideContainer(ItemHolder holder, boolean isMatch, boolean isPlaying, boolean isLive) {
        if (isMatch) {
            holder.matchContainer.setVisibility(View.VISIBLE);
            holder.eventContainer.setVisibility(View.INVISIBLE);
            holder.buttonMatchCentre.setVisibility(View.VISIBLE);
        } else {
            holder.matchContainer.setVisibility(View.INVISIBLE);
            holder.eventContainer.setVisibility(View.VISIBLE);
            holder.buttonMatchCentre.setVisibility(View.GONE);
        }

        if (isPlaying) {
            holder.buttonWatchNow.setVisibility(View.VISIBLE);
            holder.containerDateAndMatchCentre.setVisibility(View.GONE);
        } else {
            holder.buttonWatchNow.setVisibility(View.GONE);
            holder.containerDateAndMatchCentre.setVisibility(View.VISIBLE);
        }

        if (isPlaying && isLive) {
            holder.liveTag.setVisibility(View.VISIBLE);
        } else {
            holder.liveTag.setVisibility(View.GONE);
        }

    }

    /**
     * The tags are reset first because holders are recycled. The notification id comes from
     * Helper.generateUniqNotifId, and a stored alarm with that id checks the box and records its
     * alarm id for later removal.
     */
    private void handleAlarm(CheckBox checkBoxReminder, Program program) {

        checkBoxReminder.setTag(program);
        checkBoxReminder.setChecked(false);
        checkBoxReminder.setTag(R.string.event_id_tag, null);
        checkBoxReminder.setTag(R.string.notification_id_tag, Helper.generateUniqNotifId(program));

        Gson gson = new Gson();
        // The stored alarm list is JSON in shared preferences. The same string resource serves as
        // both the key and the default value passed to SPreferencesHelper.
        ArrayList<Alarm> alarmList = gson.fromJson(SPreferencesHelper.getString(mContext, mContext.getString(R.string.alarmList),
                mContext.getString(R.string.alarmList)), new TypeToken<ArrayList<Alarm>>() {
        }.getType());

        if (alarmList != null) {
            for (int i = 0; i < alarmList.size(); i++) {
                // The first matching alarm wins; break stops the scan after it is found.
                if (alarmList.get(i).getNotificationId().equals(checkBoxReminder.getTag(R.string.notification_id_tag).toString())) {
                    checkBoxReminder.setChecked(true);
                    checkBoxReminder.setTag(R.string.event_id_tag, alarmList.get(i).getAlarmId());
                    break;
                }
            }
        }
    }

    /**
     * The notification is built from the guide's channel id, name and logo together with the
     * program. Removal needs the event id tag, which handleAlarm sets only when a stored alarm
     * matched this program.
     */
    private void alarmClick(CheckBox checkBoxReminder, TvGuide guide, Program program, int position) {
        NotificationData notificationData = new NotificationData(guide.getChannel().getId(),
                null, guide.getChannel().getName(),
                guide.getChannel().getLogo(), "Play", program);

        if (checkBoxReminder.isChecked()) {
            AlarmHelper.createAlarm(mContext, program, notificationData);
            // Rebinding the row runs handleAlarm again, so the checkbox and tags are reloaded from
            // the updated alarm list.
            notifyItemChanged(position);
        } else {
            if (checkBoxReminder.getTag(R.string.event_id_tag) != null) {
                // The tag is converted to a string and parsed, so it must hold an integer alarm
                // id.
                AlarmHelper.removeAlarm(mContext, Integer.parseInt(checkBoxReminder.getTag(R.string.event_id_tag).toString()));
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Holds a LinkedList copy of the adapter's events and reuses filteredList as a scratch buffer
     * between runs.
     */
    public class CustomFilter extends Filter {

        private LiveAndUpcomingAdapter mAdapter;
        private List<TvGuide> originalList;
        private List<TvGuide> filteredList;

        private CustomFilter(LiveAndUpcomingAdapter mAdapter, List<TvGuide> originalList) {
            super();
            this.mAdapter = mAdapter;
            this.originalList = new LinkedList<>(originalList);
            this.filteredList = new ArrayList<>();
        }

        /**
         * Filter runs this on a worker thread. An empty constraint restores every guide; otherwise
         * the text is lowercased and trimmed, so "  Derby " becomes "derby" and keeps a guide
         * whose first program is named "North Derby".
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            filteredList.clear();
            final FilterResults results = new FilterResults();

            if (constraint.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                final String filterPattern = constraint.toString().toLowerCase().trim();

                for (final TvGuide event : originalList) {
                    // Like onBindViewHolder, a guide with no programs is skipped.
                    Program program = event.getPrograms().isEmpty() ? null : event.getPrograms().get(0);
                    if (program != null) {
                        // A guide matches when its first program's name or description contains
                        // the pattern, with both sides lowercased.
                        if (program.getName().toLowerCase().contains(filterPattern) || program.getDescription().toLowerCase().contains(filterPattern)) {
                            filteredList.add(event);
                        }
                    }
                }
            }
            // results.values is a copy of filteredList, so the next performFiltering can clear
            // filteredList without touching the published rows.
            results.values = new ArrayList<>(filteredList);
            results.count = filteredList.size();
            return results;
        }

        /**
         * Filter calls this on the UI thread. The adapter's displayed list is cleared and refilled
         * in place, and then every row is rebound.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mAdapter.filteredEvents.clear();
            mAdapter.filteredEvents.addAll((List<TvGuide>) results.values);
            mAdapter.notifyDataSetChanged();
        }
    }
}
