/*
 * Lists head-to-head season stats in a RecyclerView as one header row followed by a row per stat.
 * The header shows the season title and both teams' logos. Row 0 is always the header, and row n
 * shows stat n-1 with its name, home value and away value. Data arrives only through setData;
 * until then the count is zero, so not even the header appears.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.zalvara.sportbilly.model.StandingsHead2Head;
import com.zalvara.sportbilly.model.Team;

import java.util.List;

import listener.AdapterClickListener;

import ui.customview.MCHeaderViewHolder;

public class SeasonStatsAdapter extends RecyclerView.Adapter {
    Context mContext;
    AdapterClickListener mListener;
    Team mHomeTeam, mVisitorTeam;
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;
    private List<StandingsHead2Head> mStats;

    public SeasonStatsAdapter(AdapterClickListener listener, Context context, Team homeTeam, Team visitorTeam) {

        mContext = context;
        mListener = listener;
        mHomeTeam = homeTeam;
        mVisitorTeam = visitorTeam;

    }

    public void setData(List<StandingsHead2Head> stats) {
        // The check compares references, so passing the same list object again does not refresh,
        // even if its contents changed, while any new list object does.
        if (mStats != stats) {
            mStats = stats;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // This local hides the field of the same name, so views are inflated with the parent's
        // context.
        Context mContext;
        mContext = parent.getContext();
        if (viewType == TYPE_HEADER) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.stats_header, parent, false);
            // The header gets its text and logos once, at creation, and both teams are
            // dereferenced here, so they must be non-null whenever a header is created.
            return new MCHeaderViewHolder(view, mContext.getResources().getString(R.string.stat_season), 0, mHomeTeam.getLogo(), mVisitorTeam.getLogo());
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.season_stat_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Header holders fall through with no binding because their content was fixed when they
        // were built.
        if (holder instanceof ItemViewHolder) {

            // The header occupies the first row
            position = position - 1;

            ((ItemViewHolder) holder).tvTitle.setText(mStats.get(position).getName());
            ((ItemViewHolder) holder).tvHome.setText(mStats.get(position).getHomeTeamValue());
            ((ItemViewHolder) holder).tvVisitor.setText(mStats.get(position).getAwayTeamValue());
        }
    }

    @Override
    public int getItemCount() {
        // Three stats give 4 rows (header plus 3). An empty list gives 1 row, the header alone,
        // and a null list gives none.
        return mStats == null ? 0 : mStats.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 2 gives TYPE_ITEM, and binding then reads stat index 1.
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvHome)
        TextView tvHome;
        @BindView(R.id.tvVisitor)
        TextView tvVisitor;

        public ItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }


    }
}
