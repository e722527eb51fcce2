/*
 * Lists the items of a Teams object as rows, each showing a team's name next to a logo that Glide
 * loads from the item's logo value. Rows are inflated from the search favourite list layout and
 * bound by position. Both the count and the bound data come from teamsList.getItems(), so that
 * list must stay in step with the notifications the RecyclerView receives.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.bumptech.glide.Glide;

import objects.Teams;

public class SearchFavoriteTeamAdapter extends RecyclerView.Adapter<SearchFavoriteTeamAdapter.MyViewHolder> {

    /**
     * The Teams object is held by reference. Changes made to its item list show only after the
     * RecyclerView is told to refresh.
     */
    Teams teamsList;
    Context mContext;

    public SearchFavoriteTeamAdapter(Context xmContext, Teams xteamsList) {

        mContext = xmContext;
        teamsList = xteamsList;

    }

    /**
     * Static, so it keeps no reference to the adapter. ButterKnife fills its fields through the
     * generated MyViewHolder binding.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkedTextViewTeamName)
        CheckedTextView teamName;
        @BindView(R.id.logoTeam)
        ImageView teamLogo;

        public MyViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_search_fav_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Glide is tied to the context given to the constructor, not the row's own context, so the
        // load follows that context's lifecycle.
        Glide.with(mContext).load(teamsList.getItems().get(position).getLogo()).into(holder.teamLogo);
        holder.teamName.setText(teamsList.getItems().get(position).getName());

    }

    @Override
    public int getItemCount() {

        // The count equals the number of items, so positions 0 through size-1 map straight to
        // getItems() indexes with no header offset.
        return teamsList.getItems().size();
    }
}
