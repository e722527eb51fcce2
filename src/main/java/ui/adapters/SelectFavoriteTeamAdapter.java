/*
 * Feeds an expandable list where each competition group is a header row and all of its items sit
 * in a single child row holding a grid. The header shows the group's name and a fixed football
 * icon. The child row creates a new CompetitionsGridAdapter over the group's items and sets it on
 * the grid inside the row. Rows are inflated only when no view is passed in to reuse, and the last
 * used inflater, title, logo, grid and grid adapter are kept in fields shared by all rows.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvara.connect.apac.R;
import com.bumptech.glide.Glide;

import java.util.List;

import objects.CompetitionGroup;

import ui.customview.CustomGridView;

public class SelectFavoriteTeamAdapter extends BaseExpandableListAdapter {

    List<CompetitionGroup> competitionsGroup;
    public Context mContext;
    CustomGridView gridView;
    CompetitionsGridAdapter competitionsGridAdapter;

    public SelectFavoriteTeamAdapter(Context context, List<CompetitionGroup> xCompetitionsGroup) {
        competitionsGroup = xCompetitionsGroup;
        mContext = context;
    }

    @Override
    public int getGroupCount() {
        return competitionsGroup.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Every group reports exactly one child, the grid row, whatever its item count.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return competitionsGroup.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // Since each group has one child, the list asks only for index 0 here, which returns the
        // group's first item rather than the whole group.
        return competitionsGroup.get(i).getItems().get(i1);

    }

    @Override
    public long getGroupId(int i) {
        // Ids are just positions, which matches hasStableIds returning false.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {

        if (view == null) {
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.layout_select_fav_list_header, null);
        }
        // The lookups run on every call because a reused view may have shown another group. The
        // fields end up pointing at whichever header was bound last.
        title = view.findViewById(R.id.title);
        headerLogo = view.findViewById(R.id.logoHeader);

        title.setText(competitionsGroup.get(i).getName());

        // Every group gets the same bundled football icon, not a logo of its own.
        Glide.with(mContext).load(R.drawable.ic_football).into(headerLogo);

        return view;

    }

    /**
     * Public fields that each getView call overwrites, so they reflect only the most recent row,
     * never a particular group.
     */
    public LayoutInflater inflater;
    public TextView title;
    public ImageView headerLogo;

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {

        if (view == null) {
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.layout_select_fav_list_child, null);
        }
        // Looked up again on every call, because a reused child view may belong to a different
        // group.
        gridView = view.findViewById(R.id.gridView);

        // A new grid adapter is built on each call, reused views included, so the grid always
        // shows the current group's items.
        competitionsGridAdapter = new CompetitionsGridAdapter(mContext, competitionsGroup.get(i).getItems());

        gridView.setAdapter(competitionsGridAdapter);

        return view;

    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
}
