/*
 * Shows a head-to-head statistics list for two teams in a RecyclerView. Row 0 is a header built
 * from both team logos, row 1 shows both team names with their logos, and every later row shows
 * one StatHead2Head entry as two values, a title and a bar holding the home team's share. Data
 * arrives through setData. The two header rows fill themselves when created, so onBindViewHolder
 * only fills stat rows, reading the stat at position minus two. The logo size is worked out once
 * in the constructor from 32 dp.
 */
package ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.zalvara.sportbilly.model.StatHead2Head;
import com.zalvara.sportbilly.model.Team;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import helper.Helper;

import java.util.List;

import listener.AdapterClickListener;

import ui.customview.MCHeaderViewHolder;

public class StatsHead2HeadAdapter extends RecyclerView.Adapter {
    /**
     * Row kinds returned by getItemViewType, chosen purely by position.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TEAM_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    Context mContext;
    Team mHomeTeam, mVisitorTeam;
    /**
     * Side length in pixels of the square logo targets used in TeamsViewHolder.
     */
    int mImageSizeInPixel;
    AdapterClickListener mListener;
    private List<StatHead2Head> mStatsList;

    public StatsHead2HeadAdapter(AdapterClickListener mListener, Context mContext, Team mHomeTeam, Team mVisitorTeam) {
        this.mContext = mContext;
        this.mListener = mListener;
        this.mHomeTeam = mHomeTeam;
        this.mVisitorTeam = mVisitorTeam;
        mImageSizeInPixel = CalculatePixel(mContext, 32.0f);
    }

    /**
     * Compares by reference: passing the same list instance again does nothing, so changes made
     * inside that list are not shown by this call. A different list refreshes every row, both
     * headers included.
     */
    public void setData(List<StatHead2Head> statHead2Heads) {
        if (this.mStatsList != statHead2Heads) {
            this.mStatsList = statHead2Heads;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        Context context = parent.getContext();
        if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(context).inflate(R.layout.stats_header, parent, false);
            // Dereferences both teams, so they must be non-null once the header row is shown;
            // TeamsViewHolder, by contrast, checks each team for null.
            return new MCHeaderViewHolder(view, context.getResources().getString(R.string.stat_overview), 4, mHomeTeam.getLogo(), mVisitorTeam.getLogo());
        } else if (viewType == TYPE_TEAM_HEADER) {
            view = LayoutInflater.from(context).inflate(R.layout.stats_overview_teams_title, parent, false);
            return new StatsHead2HeadAdapter.TeamsViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.stats_overview_item, parent, false);
            return new StatsHead2HeadAdapter.ItemViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == 1) {
            return TYPE_TEAM_HEADER;
        }

        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StatsHead2HeadAdapter.ItemViewHolder) {
            StatsHead2HeadAdapter.ItemViewHolder itemView = (StatsHead2HeadAdapter.ItemViewHolder) holder;
            // The two header rows shift the list by two: with three stats the adapter has five
            // rows, and row 4 shows stat index 2.
            StatHead2Head statHead2Head = mStatsList.get(position - 2);

            // Blank or null values count as 0; a comma decimal separator becomes a dot before
            // parsing, so "3,5" parses as 3.5. Text that still isn't a number makes parseDouble
            // throw NumberFormatException.
            Double homePer = Helper.IsNullOrWhiteSpace(statHead2Head.getHomeTeamValue()) ? 0 : Double.parseDouble(statHead2Head.getHomeTeamValue().replace(",", "."));
            Double visPer = Helper.IsNullOrWhiteSpace(statHead2Head.getAwayTeamValue()) ? 0 : Double.parseDouble(statHead2Head.getAwayTeamValue().replace(",", "."));

            // Both values are truncated to whole numbers before summing, so fractions never reach
            // the bar.
            int tot = homePer.intValue() + visPer.intValue();

            int percentage;
            if (tot > 0) {
                // Home share of the total as a whole percent, rounded down: home 3.5 and visitor
                // 1.2 give 3 + 1 = 4, and 3 * 100 / 4 = 75. When both truncate to 0 the bar shows
                // 0 instead of dividing by zero.
                percentage = ((homePer.intValue() * 100) / tot);
            } else {
                percentage = 0;
            }

            // The raw strings are shown, not the parsed numbers, so a comma stays a comma on
            // screen.
            itemView.tvHomePer.setText(statHead2Head.getHomeTeamValue());
            itemView.tvVisitorPer.setText(statHead2Head.getAwayTeamValue());
            // Matched without regard to case; only this type adds a percent sign after each value.
            if (statHead2Head.getType().toLowerCase().equals("percentage")) {
                itemView.tvHomePer.append("%");
                itemView.tvVisitorPer.append("%");
            }
            itemView.tvTitle.setText(statHead2Head.getName());
            itemView.pbStat.setProgress(percentage);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the headers; an empty list still gives the
        // two header rows.
        return mStatsList == null ? 0 : mStatsList.size() + 2;
    }

    /**
     * Converts dp to whole pixels by multiplying by the screen density and adding 0.5 before
     * truncating, which rounds to nearest: 32 dp at density 1.33 gives 42.56 + 0.5 = 43.06, so 43.
     * If reading the density throws, 32 is returned as a pixel count whatever dp was asked for.
     */
    public static int CalculatePixel(final Context context, final float dp) {
        float densityDpi = 0.0f;
        try {
            densityDpi = context.getResources().getDisplayMetrics().density;
        } catch (final Exception ex) {
            return 32;
        }
        return (int) (dp * densityDpi + 0.5f);

    }

    /**
     * Row 1 holder; it fills team names and logos once in its constructor from the adapter's team
     * fields, since onBindViewHolder skips it.
     */
    public class TeamsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvHome)
        TextView tvHome;

        @BindView(R.id.tvVisitor)
        TextView tvVisitor;

        public TeamsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Each team is handled only when present, so a missing team leaves its side of the row
            // empty.
            if (mHomeTeam != null) {
                tvHome.setText(mHomeTeam.getName());
                // Loads the logo as a square of mImageSizeInPixel and sets it as the left drawable
                // of the name; onLoadCleared puts the placeholder, which may be null, in the same
                // slot so the text stops showing the released image.
                Glide.with(mContext).load(mHomeTeam.getLogo()).into(new CustomTarget<Drawable>(mImageSizeInPixel, mImageSizeInPixel) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        tvHome.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        tvHome.setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null);
                    }
                });
            }

            if (mVisitorTeam != null) {
                tvVisitor.setText(mVisitorTeam.getName());
                // Same as the home side, but the logo goes in the right-hand drawable slot so it
                // sits after the visitor name.
                Glide.with(mContext).load(mVisitorTeam.getLogo()).into(new CustomTarget<Drawable>(mImageSizeInPixel, mImageSizeInPixel) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        tvVisitor.setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        tvVisitor.setCompoundDrawablesWithIntrinsicBounds(null, null, placeholder, null);
                    }
                });
            }
        }
    }

    /**
     * Stat row holder; it keeps no data of its own and is filled on each bind by onBindViewHolder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvHomePer)
        TextView tvHomePer;

        @BindView(R.id.tvVisitorPer)
        TextView tvVisitorPer;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.pbStat)
        ProgressBar pbStat;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
