/*
 * Shows one channel's programs as a row inside an outer list. For each Program it binds the name,
 * the time range, an on-air progress bar, a live label and the channel logo. The owner calls
 * setData with the row's programs, setChannelLogo with the logo address and setRowIndex with the
 * outer row position, and all three are read at bind time. A click reports the outer row index and
 * the tapped item's position to the ProgramAdapterClickListener. On tablets the logo is hidden; on
 * other devices each item is widened to the screen width less both side margins.
 */
package ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvara.connect.apac.R;
import com.bumptech.glide.Glide;

import helper.Helper;

import interfaces.ProgramAdapterClickListener;

import java.util.List;

import objects.Program;

/**
 * Adapter class that is used to show the programs.
 * <p>
 * Since this adapter is a nested RecyclerView Adapter, a method named
 * "setRowIndex" is added. That method is used to determine which row of the
 * upper RecyclerView should be observed.
 */
public class TVGuideProgramAdapter extends RecyclerView.Adapter {
    /**
     * Null until setData is called, and getItemCount reports zero while it is null.
     */
    private List<Program> mDataList;
    private final Context mContext;
    /**
     * Read when the posted logo load runs, not when the item is bound.
     */
    public String mChannelLogo;

    private final ProgramAdapterClickListener mListener;
    /**
     * Stays -1 until setRowIndex is called, so a click before that reports row -1.
     */
    private int mRowIndex = -1;

    public TVGuideProgramAdapter(final ProgramAdapterClickListener listener, final Context context) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Sets data of the lower row.
     *
     * @param data lower row of elements
     */
    public void setData(final List<Program> data) {
        // Compares references, not contents, so passing the same list object again after changing
        // it does not trigger a refresh.
        if (mDataList != data) {
            mDataList = data;
            notifyDataSetChanged();
        }
    }

    public void setChannelLogo(String logo) {
        mChannelLogo = logo;
    }

    /**
     * Sets which row of the upper RecyclerView this adapter belongs to.
     *
     * @param rowIndex upper RecyclerView's selected position
     */
    public void setRowIndex(final int rowIndex) {
        mRowIndex = rowIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.tv_guide_program_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder pHolder = (ItemViewHolder) holder;
        // Without a match, the description fills the name view and the name fills the description
        // view; with a match, each goes to its own view.
        if (null == mDataList.get(position).getMatch()) {
            pHolder.tvName.setText(mDataList.get(position).getDescription());
            pHolder.tvDescription.setText(mDataList.get(position).getName());
        } else {
            pHolder.tvName.setText(mDataList.get(position).getName());
            pHolder.tvDescription.setText(mDataList.get(position).getDescription());
        }

        // Shows the start and end as two times joined by " - ", both formatted through
        // Helper.getTime.
        pHolder.tvTime.setText(Helper.getTime(mDataList.get(position).getStartTime()) + " - "
                               + Helper.getTime(mDataList.get(position).getEndTime()));

        pHolder.pbTimeLine.setVisibility(View.VISIBLE);
        // When checkIsLive returns null, only the progress is reset to 0, so the bar stays visible
        // and empty but keeps whatever max it last had.
        final Helper.OnAirProgress progress = Helper.checkIsLive(mDataList.get(position)
                                                                          .getStartTime(),
                mDataList.get(position).getEndTime());
        if (null != progress) {
            pHolder.pbTimeLine.setMax(progress.duration);
            pHolder.pbTimeLine.setProgress(progress.currentProgress);
        } else {
            pHolder.pbTimeLine.setProgress(0);
        }

        // The logo load is posted to the view's queue, so it runs after this bind returns and uses
        // mChannelLogo as it is at that moment.
        if (!Helper.isTablet(mContext)) {
            // load the channel logo
            pHolder.imLogo.post(new Runnable() {
                @Override
                @SuppressWarnings("unchecked")
                public void run() {
                    Glide.with(mContext).load(mChannelLogo).into(pHolder.imLogo);
                }
            });
        } else {
            // hide channel logo for tablet
            pHolder.imLogo.setVisibility(View.GONE);
        }

        // The click handler reads this position back from the tag, so a click reports the position
        // from the view's latest bind.
        pHolder.itemView.setTag(position);

        if (mDataList.get(position).isLive()) {
            pHolder.tvLive.setVisibility(View.VISIBLE);
        } else {
            pHolder.tvLive.setVisibility(View.INVISIBLE);
        }

        pHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The tag is turned back into an int through its string form; for example, tag 3
                // gives "3" and then 3.
                mListener.onProgramClick(mRowIndex, Integer.valueOf(v.getTag().toString()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Looks up the item's views once per holder; rlContainer is assigned only on non-tablet
     * devices.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvTime;
        private TextView tvDescription;
        private RelativeLayout rlContainer;
        private ImageView imLogo;
        private TextView tvLive;
        private ProgressBar pbTimeLine;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.prName);
            tvTime = itemView.findViewById(R.id.prTime);
            tvDescription = itemView.findViewById(R.id.prDescription);
            tvLive = itemView.findViewById(R.id.prLive);
            imLogo = itemView.findViewById(R.id.prLogo);
            pbTimeLine = itemView.findViewById(R.id.prTimeLine);

            // The item width is the screen width minus the horizontal margin on both sides, e.g.
            // 1080 px minus 2 × 32 px gives 1016 px. The item's context is cast to Activity, so
            // the list must be inflated from an Activity context or this throws
            // ClassCastException.
            if (!Helper.isTablet(itemView.getContext())) {
                final Context iContext = itemView.getContext();
                final int width = (int) (Helper.getScreenWidthAsPixels((Activity) iContext)
                                         - iContext.getResources().
                                                 getDimension(R.dimen.activity_horizontal_margin)
                                         * 2);
                final RelativeLayout.LayoutParams params =
                        new
                                RelativeLayout.LayoutParams(width
                                , ViewGroup.LayoutParams.MATCH_PARENT);
                params.rightMargin = (int) iContext.getResources()
                                                   .getDimension(R.dimen.tv_guide_program_right_margin);
                rlContainer = itemView.findViewById(R.id.prContainer);
                rlContainer.setLayoutParams(params);
            }
        }
    }
}
