/*
 * Feeds a grid with the competition logos of the first CompetitionGroup in the list it is given.
 * getView reuses cell views through a holder stored in the view's tag. It loads each logo with
 * Glide, posting the load to the UI thread of the Activity that the context has to be.
 */
package ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalvara.connect.apac.R;
import com.bumptech.glide.Glide;

import java.util.List;

import objects.Competition;
import objects.CompetitionGroup;

public class CompetitionAdapter extends BaseAdapter {

    Context mContext;
    List<CompetitionGroup> mData;
    List<Competition> mCompetitionList;

    public CompetitionAdapter(Context con, List<CompetitionGroup> data) {
        mContext = con;
        mData = data;
        // Only the first group is used, so the data list needs at least one group; a null item
        // list in that group counts as zero cells.
        mCompetitionList = mData.get(0).getItems();
    }

    @Override
    public int getCount() {
        return mCompetitionList == null ? 0 : mCompetitionList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCompetitionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        CompetitionViewHolder holder;

        // A null convertView means a new cell: inflate it and cache its logo view in a holder set
        // as the tag. A reused cell gets its holder back from the tag.
        if (v == null) {
            v = View.inflate(mContext, R.layout.competition_gridview_item, null);
            holder = new CompetitionViewHolder();
            holder.imgLogo = v.findViewById(R.id.imgCompetitionLogo);

            v.setTag(holder);
        } else {
            holder = (CompetitionViewHolder) v.getTag();
        }
        Competition item = mCompetitionList.get(position);

        holder.imgLogo.setContentDescription(item.getId());

        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(mContext).load(item.getLogo()).placeholder(mContext.getResources().getDrawable(R.drawable.ic_league_placeholder)).error(mContext.getResources().getDrawable(R.drawable.ic_league_placeholder)).into(holder.imgLogo);

            }
        });


        return v;
    }


    static class CompetitionViewHolder {
        ImageView imgLogo;
    }
}
