/*
 * Lists programs for the player screen, marks live ones, draws playback progress and lets the user
 * pick a program that can be watched. A program is playable when it has started and ended less
 * than mDvrDuration milliseconds ago. That flag is stored as a view tag at bind time and checked
 * on click before the ProgramAdapterClickListener receives the Program. Without a listener, clicks
 * do nothing. getCurrentProgramIndex finds the program on air now.
 */
package ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;

import helper.Helper;

import interfaces.ProgramAdapterClickListener;

import java.util.Date;
import java.util.List;

import objects.Program;

/**
 * Adapter for the TV guide shown on the player
 */
public class TvGuideOnPlayerAdapter extends RecyclerView.Adapter<TvGuideOnPlayerAdapter.TvGuideViewHolder> {

    int currentProgramIndex = 0;
    private List<Program> mProgrammes;
    private ProgramAdapterClickListener mProgramAdapterClickListener;
    private RecyclerView mRecyclerView;
    private long mDvrDuration;

    public TvGuideOnPlayerAdapter(List<Program> mProgrammes) {
        this.mProgrammes = mProgrammes;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public TvGuideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_tvguide_onplayer_item, parent, false);
        return new TvGuideViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final TvGuideViewHolder holder, int position) {
        Program program = mProgrammes.get(position);
        // Hidden first so that a recycled view which last showed a live program does not keep its
        // label.
        Helper.makeMeInvisible(holder.txtIsLive);
        // Sets format to be shown if a program is live
        if (program.isLive())
            holder.txtIsLive.setVisibility(View.VISIBLE);

        // set programme name
        holder.txtProgrammeName.setText(program.getName());
        // set programme time
        holder.txtTime.setText(Helper.getTime(program.getStartTime()));
        // set programme description
        holder.txtDescription.setText(program.getDescription());

        Date startTime = Helper.getAsDate(program.getStartTime());
        Date endTime = Helper.getAsDate(program.getEndTime());
        Date currentTime = new Date();

        holder.rootView.setTag(R.string.tag_clickable, false);
        holder.iconContainer.setVisibility(View.INVISIBLE);
        // playable when it has started and ended no longer ago than the DVR duration
        if (startTime.before(currentTime) && currentTime.getTime() - endTime.getTime() < mDvrDuration) {
            holder.iconContainer.setVisibility(View.VISIBLE);
            holder.rootView.setTag(R.string.tag_clickable, true);
        }
        // Max is the program length in milliseconds and progress is the time elapsed. ProgressBar
        // clamps progress into 0..max, so future programs show empty and finished ones show full,
        // while the secondary progress always fills the bar.
        holder.prgsPlay.setMax((int) (endTime.getTime() - startTime.getTime()));
        holder.prgsPlay.setProgress((int) (currentTime.getTime() - startTime.getTime()));
        holder.prgsPlay.setSecondaryProgress((int) (endTime.getTime() - startTime.getTime()));
        // The plain tag holds the position and the tag_clickable key holds the playable flag; the
        // click handler reads both as they were at the last bind.
        holder.rootView.setTag(position);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // play selected program
                if (mProgramAdapterClickListener != null) {
                    int position = (int) holder.rootView.getTag();
                    boolean clickable = (boolean) holder.rootView.getTag(R.string.tag_clickable);
                    if (clickable) {
                        mProgramAdapterClickListener.onProgramClick(mProgrammes.get(position));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // mProgrammes must not be null.
        return mProgrammes.size();
    }

    /**
     * Returns the index of the first program whose start is before now and whose end is after now,
     * with both bounds exclusive; e.g. 1 when the second of three programs is on air. If none is
     * on air, the loop runs to the end and returns the list size.
     */
    public int getCurrentProgramIndex() {
        int index = 0;
        for (Program program : mProgrammes) {
            Date startTime = Helper.getAsDate(program.getStartTime());
            Date endTime = Helper.getAsDate(program.getEndTime());
            Date currentTime = new Date();
            if (currentTime.before(endTime) && currentTime.after(startTime)) {
                break;
            }
            index++;
        }
        return index;
    }

    public void setProgramAdapterClickListener(ProgramAdapterClickListener mProgramAdapterClickListener) {
        this.mProgramAdapterClickListener = mProgramAdapterClickListener;
    }

    /**
     * Returns the adapter's own list, so changes made to it affect what gets bound.
     */
    public List<Program> getProgrammes() {
        return mProgrammes;
    }

    /**
     * Milliseconds past a program's end during which it stays playable; it is 0 until set.
     */
    public void setDvrDuration(long mDvrDuration) {
        this.mDvrDuration = mDvrDuration;
    }

    public static class TvGuideViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTime)
        TextView txtTime;

        @BindView(R.id.txtIsLive)
        TextView txtIsLive;

        @BindView(R.id.txtProgrammeName)
        TextView txtProgrammeName;

        @BindView(R.id.txtDescription)
        TextView txtDescription;

        @BindView(R.id.prgsPlay)
        ProgressBar prgsPlay;

        @BindView(R.id.iconContainer)
        RelativeLayout iconContainer;

        @BindView(R.id.rootView)
        RelativeLayout rootView;

        public TvGuideViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
