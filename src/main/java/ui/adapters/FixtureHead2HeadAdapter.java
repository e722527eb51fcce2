/*
 * Lists head-to-head fixtures between two teams, with a header row at adapter position 0 and one
 * row per fixture after it. setData installs the fixture list and refreshes the view. Each fixture
 * row shows both team names with logos that Glide loads into fixed-size compound drawables. It
 * also shows either the score or " vs ", depending on a saved preference, followed by the
 * organization name and the formatted match date. The two teams passed to the constructor supply
 * the header logos and decide which logo goes on which side of each row.
 */
package ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.zalvara.sportbilly.model.Fixture;
import com.zalvara.sportbilly.model.Team;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import helper.SPreferencesHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import listener.AdapterClickListener;

import ui.customview.MCHeaderViewHolder;

/**
 * Adapter for head-to-head fixtures.
 */

public class FixtureHead2HeadAdapter extends RecyclerView.Adapter {
    private List<Fixture> mStatsList;
    Context mContext;
    /**
     * Read once from the "prefShowEvents" preference when the adapter is built; later preference
     * changes apply only if this public field is reassigned.
     */
    public boolean showScores;
    /**
     * Edge length in pixels for both logo drawables, derived from 32 scaled by screen density.
     */
    int mImageSizeInPixel;

    //Click Listener
    AdapterClickListener mListener;
    Team mHomeTeam, mVisitorTeam;

    public FixtureHead2HeadAdapter(AdapterClickListener clickListener, Context context, Team homeTeam, Team visitorTeam) {
        this.mContext = context;
        this.mListener = clickListener;
        this.mHomeTeam = homeTeam;
        this.mVisitorTeam = visitorTeam;
        showScores = SPreferencesHelper.getBoolean(context, "prefShowEvents");
        mImageSizeInPixel = CalculatePixel(mContext, 32);
    }

    public void setData(List<Fixture> items) {
        // Comparison is by reference, so passing the same list instance again after changing it
        // does not trigger a refresh.
        if (mStatsList != items) {
            this.mStatsList = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Position 0 is always the header; every other position is a fixture row (see
     * getItemViewType).
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.stats_header, parent, false);
            // The header receives the head-to-head title and both teams' logos.
            return new MCHeaderViewHolder(view, context.getResources().getString(R.string.stat_head2head), 4, mHomeTeam.getLogo(), mVisitorTeam.getLogo());
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.head_to_head_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // The first row is the header
            position--;
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.tvHome.setText(mStatsList.get(position).getHomeTeam().getName());
            itemHolder.tvVisitor.setText(mStatsList.get(position).getAwayTeam().getName());

            String imgHome, imgAway;
            // Logos follow the fixture's sides. If the fixture's home team has the same id as
            // mHomeTeam, logos keep their order; otherwise the visitor's logo goes on the home
            // side and the home team's logo goes on the away side.
            if (mStatsList.get(position).getHomeTeam().getId() == mHomeTeam.getId()) {
                imgHome = mHomeTeam.getLogo();
                imgAway = mVisitorTeam.getLogo();
            } else {
                imgHome = mVisitorTeam.getLogo();
                imgAway = mHomeTeam.getLogo();
            }

            //Load Images for Home
            Glide.with(mContext).clear(itemHolder.homeTarget);
            itemHolder.homeTarget = Glide.with(mContext)
                    .load(imgHome)
                    .into(new CustomTarget<Drawable>(mImageSizeInPixel, mImageSizeInPixel) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The home logo appears at the right end of the home name, next to the
                            // score.
                            itemHolder.tvHome.setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            itemHolder.tvHome.setCompoundDrawablesWithIntrinsicBounds(null, null, placeholder, null);
                        }
                    });

            //Load Images for Away
            Glide.with(mContext).clear(itemHolder.awayTarget);
            itemHolder.awayTarget = Glide.with(mContext)
                    .load(imgAway)
                    .into(new CustomTarget<Drawable>(mImageSizeInPixel, mImageSizeInPixel) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The away logo appears at the left start of the visitor name, facing
                            // the score.
                            itemHolder.tvVisitor.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            itemHolder.tvVisitor.setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null);
                        }
                    });

            // Example: a score of 2 and 1 shows "2:1". A fixture without a score, or the
            // preference being off, shows " vs ".
            if (mStatsList.get(position).getScore() != null && showScores) {
                itemHolder.tvScore.setText(mStatsList.get(position).getScore().getHomeScore() + ":" + mStatsList.get(position).getScore().getAwayScore());
            } else {
                itemHolder.tvScore.setText(" vs ");
            }

            //Date
            try {
                // Match dates are parsed as UTC in the form year-month-day, 'T',
                // hours:minutes:seconds.
                SimpleDateFormat dayphp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                dayphp.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = dayphp.parse(mStatsList.get(position).getMatchDate());

                // With no zone or locale given, the date is printed in the device's default time
                // zone and locale as day, short month name and year.
                SimpleDateFormat dayleague = new SimpleDateFormat("dd MMM yyyy");
                String newDate = dayleague.format(date);

                String league = mStatsList.get(position).getSeason().getOrganization().getName() + ", " +
                        newDate;

                // An empty organization name would leave a leading comma; removing it leaves the
                // date with a leading space.
                if(league.startsWith(",")){
                    league = league.substring(1);
                }

                itemHolder.tvLeague.setText(league);
            } catch (Exception ex) {
                ex.printStackTrace();
                itemHolder.tvLeague.setText("");
            }

        }
    }

    /**
     * Scales a value by display density and rounds to the nearest pixel. For example, 32 at
     * density 2.0 gives 32*2.0+0.5 = 64.5, which becomes 64, and at 1.5 it gives 48. If reading
     * the density throws, 32 is returned.
     */
    public static int CalculatePixel(final Context mContext, float valueInPixels) {
        int size = 32;
        float scale;
        try {
            scale = mContext.getResources().getDisplayMetrics().density;
            size = (int) (valueInPixels * scale + 0.5f);
        } catch (Exception ex) {

        }
        return size;
    }

    @Override
    public int getItemCount() {
        // No list gives 0 rows, so the header is not shown either; an empty list gives 1, the
        // header alone.
        return mStatsList == null ? 0 : mStatsList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvHome)
        TextView tvHome;

        @BindView(R.id.tvVisitor)
        TextView tvVisitor;

        @BindView(R.id.tvScore)
        TextView tvScore;

        @BindView(R.id.tvLeague)
        TextView tvLeague;

        /**
         * Kept on the holder so the next bind can cancel these Glide requests before starting new
         * ones.
         */
        CustomTarget<Drawable> homeTarget, awayTarget;


        public ItemViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
