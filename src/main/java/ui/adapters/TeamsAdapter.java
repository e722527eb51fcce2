/*
 * Supplies one logo image per Team to an AdapterView, loading each logo with Glide. Recycled views
 * are reused through a holder kept in their tag. The list passed to the constructor is used as
 * given, and a null list shows no items.
 */
package ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalvara.connect.apac.R;
import com.bumptech.glide.Glide;

import java.util.List;

import objects.Team;

public class TeamsAdapter extends BaseAdapter {

    Context mContext;
    List<Team> mData;

    public TeamsAdapter(Context context, List<Team> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class TeamViewHolder {
        ImageView imgLogo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeamViewHolder viewHolder;
        // A view is inflated only when no recycled one is passed in; otherwise the holder saved in
        // its tag is reused. Every view returned here therefore carries a TeamViewHolder tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.competition_gridview_item, null);
            viewHolder = new TeamViewHolder();
            viewHolder.imgLogo = convertView.findViewById(R.id.imgCompetitionLogo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TeamViewHolder) convertView.getTag();
        }
        final Team item = mData.get(position);
        // The team id becomes the image's content description.
        viewHolder.imgLogo.setContentDescription(item.getId());
        final TeamViewHolder holder = viewHolder;
        // The Glide load is posted, so it runs after getView returns, and it uses the application
        // context rather than mContext.
        viewHolder.imgLogo.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                Glide.with(mContext.getApplicationContext())
                        .load(item.getLogo())
                        .into(holder.imgLogo);
            }
        });
        return convertView;
    }
}
