/*
 * Shows competitions as a grid of logos. getView inflates a grid item only when no recycled view
 * is passed in, then loads that competition's logo into the item's image view with Glide. Item ids
 * are simply the positions.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalvara.connect.apac.R;
import com.bumptech.glide.Glide;

import java.util.List;

import objects.Competition;

public class CompetitionsGridAdapter extends BaseAdapter {

    /**
     * Holds the image view of the most recently drawn cell; each getView call overwrites it.
     */
    ImageView logo;

    Context mContext;
    List<Competition> competitionList;

    public CompetitionsGridAdapter(Context context, List<Competition> competitionList) {
        this.mContext = context;
        this.competitionList = competitionList;
    }

    @Override
    public int getCount() {
        return competitionList.size();
    }

    @Override
    public Object getItem(int position) {
        return competitionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.layout_competition_grid_item, parent, false);
        }
        // The logo view is looked up again on every call, since a recycled view may have shown any
        // earlier position.
        logo = convertView.findViewById(R.id.logoCompetition);
        Glide.with(mContext).load(competitionList.get(position).getLogo()).into(logo);
        return convertView;
    }
}
