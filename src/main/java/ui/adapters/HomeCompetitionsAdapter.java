/*
 * Shows a row of competition logos, one per competition, each loaded by Glide with a league
 * placeholder. Tapping a logo opens the competition screen with that competition passed in the
 * intent. The competitions come either from the first group of a list of groups or from a single
 * group.
 */
package ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.bumptech.glide.Glide;

import java.util.List;

import objects.Competition;
import objects.CompetitionGroup;

import ui.CompetitionActivity;

public class HomeCompetitionsAdapter extends RecyclerView.Adapter<HomeCompetitionsAdapter.ViewHolder> {
    Context mContext;
    List<Competition> mCompetitionList;

    public HomeCompetitionsAdapter(Context context, List<CompetitionGroup> competitions) {
        this.mContext = context;
        // Only the first group is shown, so the list must not be empty; get(0) on an empty list
        // throws IndexOutOfBoundsException.
        mCompetitionList = competitions.get(0).getItems();
    }

    public HomeCompetitionsAdapter(Context context, CompetitionGroup competitionGroup) {
        this.mContext = context;
        mCompetitionList = competitionGroup.getItems();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.competition_home_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Competition item = mCompetitionList.get(position);

        // The competition id becomes the logo's content description.
        holder.imgLogo.setContentDescription(item.getId());

        holder.imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads the competition at the position captured when the row was bound
                // and passes it under the "Organization" extra, using the context given to the
                // constructor.
                Intent intent = new Intent(mContext, CompetitionActivity.class);
                intent.putExtra("Organization", mCompetitionList.get(position));
                mContext.startActivity(intent);
            }
        });
        // The same league placeholder is shown while loading and when the load fails, e.g. a
        // missing logo URL.
        Glide.with(holder.imgLogo.getContext())
                .load(item.getLogo())
                .placeholder(holder.imgLogo.getContext().getResources().getDrawable(R.drawable.ic_league_placeholder))
                .error(holder.imgLogo.getContext().getResources().getDrawable(R.drawable.ic_league_placeholder))
                .into(holder.imgLogo);

    }

    @Override
    public int getItemCount() {
        // A group with no items list yields zero rows instead of a null dereference.
        return mCompetitionList == null ? 0 : mCompetitionList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgCompetitionLogo)
        ImageView imgLogo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
