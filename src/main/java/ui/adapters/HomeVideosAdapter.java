/*
 * Fills a RecyclerView with one row per Video: poster, free badge, program title, duration, dates
 * and, for matches, team logos. A tap on a row opens playback. onCreateViewHolder inflates
 * layout_home_videos_item, and the ViewHolder binds its views through ButterKnife;
 * onBindViewHolder then sets the views from the video at that position. Because rows are recycled,
 * many views are reset before they are set. A tap packs the video's ChannelInfo, tagged with this
 * adapter's category id and name, as JSON into a Bundle and hands it to either the match center or
 * the full-screen player.
 */
package ui.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import helper.Helper;

import java.util.List;

import objects.ChannelInfo;
import objects.Match;
import objects.Video;

public class HomeVideosAdapter extends RecyclerView.Adapter<HomeVideosAdapter.ViewHolder> {

    /**
     * Backing list, read at bind time and again at click time; its size is the item count.
     */
    List<Video> mCatchups;
    Context mContext;
    /**
     * Category name and id, copied into every ChannelInfo sent on a tap.
     */
    String mCatName;
    String mCatId;

    public HomeVideosAdapter(List<Video> catchups, String catName, String catId, Context context) {
        mCatchups = catchups;
        mContext=context;
        mCatName =catName;
        mCatId =catId;
    }

    @NonNull
    @Override
    public HomeVideosAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_home_videos_item, parent, false);
        HomeVideosAdapter.ViewHolder vh = new HomeVideosAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final HomeVideosAdapter.ViewHolder holder, final int position) {



            final Video catchup = mCatchups.get(position);


        // The first poster pass uses the video's own showPoster flag: the program's EPG poster
        // when that flag is set and a program exists, otherwise the video poster. When a program
        // exists, a later load targets the same ImageView, and Glide replaces this request with
        // that one.
        if(catchup.getShowPoster() && catchup.getProgram() != null){
            Glide
                    .with(holder.imgLeagueLogo.getContext())
                    .load(catchup.getProgram().getEpgPoster())
                    .into(holder.imgLeagueLogo);
        }
        else {

            Glide
                    .with(holder.imgLeagueLogo.getContext())
                    .load(catchup.getPoster())
                    .into(holder.imgLeagueLogo);
        }

        // Hidden first so that a recycled row that showed a free item does not keep the badge; it
        // is shown again only for free videos.
        Helper.makeMeInvisible(holder.txtFree);

        if(catchup.isFree()){
            Helper.makeMeVisible(holder.txtFree);
        }





        if (catchup.getProgram() != null)
        {
            holder.txtEventTitle.setText(catchup.getProgram().getName());
            holder.txtDuration.setText(catchup.getDuration());
            // Cleared first so a recycled row shows no old dates when this program has no start
            // time.
            holder.txtStartDate.setText("");
            holder.txtExpireDate.setText("");
            // For a program row the progress bar is drawn full: max 100, with primary and
            // secondary progress both 100.
            holder.prgsPlay.setMax(100);
            holder.prgsPlay.setProgress(100);
            holder.prgsPlay.setSecondaryProgress(100);
            if (catchup.getProgram().getStartTime() != null) {

                String startDate = Helper.getDateInFormatOf(catchup.getProgram().getStartTime(), "dd MMM");
                holder.txtStartDate.setText(startDate);
                // The expiry text is the localized expires string, a space, then whatever Helper
                // derives from the start and end times.
                String expireDate = holder.txtExpireDate.getContext().getString(R.string.expires) + " " + Helper.getExpirementDateForCatchUp(holder.txtExpireDate.getContext(), catchup.getProgram().getStartTime(), catchup.getProgram().getEndTime());
                holder.txtExpireDate.setText(expireDate);
            }


            // Here the program's own showPoster flag decides which poster loads, and the league
            // placeholder covers both loading and failure.
            if (catchup.getProgram().getShowPoster()) {
                Glide
                        .with(holder.imgLeagueLogo.getContext())
                        .load(catchup.getProgram().getEpgPoster())
                        .placeholder(mContext.getResources().getDrawable(R.drawable.ic_league_placeholder))
                        .error(mContext.getResources().getDrawable(R.drawable.ic_league_placeholder))
                        .into(holder.imgLeagueLogo);
            } else {
                Glide
                        .with(holder.imgLeagueLogo.getContext())
                        .load(catchup.getProgram().getPoster())
                        .placeholder(mContext.getResources().getDrawable(R.drawable.ic_league_placeholder))
                        .error(mContext.getResources().getDrawable(R.drawable.ic_league_placeholder))
                        .into(holder.imgLeagueLogo);
            }

                if (catchup.getProgram().getMatch() != null) {
                    Helper.makeMeVisible(holder.imgHomeLogo);
                    Helper.makeMeVisible(holder.imgAwayLogo);
                    // Any pending or shown logo from the row's previous item is cleared, so the
                    // logos stay empty unless both teams exist and the program shows no poster.
                    Glide.with(holder.imgHomeLogo.getContext()).clear(holder.imgHomeLogo);
                    Glide.with(holder.imgAwayLogo.getContext()).clear(holder.imgAwayLogo);
                    Match match = catchup.getProgram().getMatch();
                    // Team names become content descriptions only when the program shows its
                    // poster, which is the case where the logos are not loaded.
                    if (match.getHomeTeam() != null) {
                        if (catchup.getProgram().getShowPoster()) {
                            holder.imgHomeLogo.setContentDescription(match.getHomeTeam().getName());
                        }
                    }
                    if (match.getAwayTeam() != null) {
                        if (catchup.getProgram().getShowPoster()) {
                            holder.imgAwayLogo.setContentDescription(match.getAwayTeam().getName());
                        }
                    }
                    // Example: a match with both teams and showPoster false loads both logos and
                    // replaces the program name with Helper's match title; if either team is
                    // missing, the logos stay visible but cleared.
                    if(match.getHomeTeam() != null && match.getAwayTeam() != null)
                    {
                        if (!catchup.getProgram().getShowPoster()) {
                            Glide
                                    .with(holder.imgHomeLogo.getContext())
                                    .load(match.getHomeTeam().getLogo())

                                    .into(holder.imgHomeLogo);

                            Glide
                                    .with(holder.imgAwayLogo.getContext())
                                    .load(match.getAwayTeam().getLogo())

                                    .into(holder.imgAwayLogo);
                            holder.txtEventTitle.setText(Helper.createMatchTitle(match));
                        }
                    }
                } else {
                    Helper.makeMeInvisible(holder.imgHomeLogo);
                    Helper.makeMeInvisible(holder.imgAwayLogo);

                }


            // The position is stored on the container; when tapped, the listener reads mCatchups
            // at that index, not the Video captured in this bind.
            holder.videoContainer.setTag(position);
            holder.videoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int tag = (int) v.getTag();

                    Video catchup = mCatchups.get(tag);

                    Bundle bundle = null;
                    // The match center needs a program with a match, a non-blank getSportBillyId
                    // value and a catchup video. Any other tap goes to the full-screen player with
                    // the match center turned off. Both Bundles carry the same two keys.
                    if(catchup.getProgram() != null && catchup.getProgram().getMatch() != null && !Helper.IsNullOrWhiteSpace(catchup.getProgram().getMatch().getSportBillyId()) && catchup.isCatchup()){
                        ChannelInfo channelInfo = Helper.loadChannelInfoForMatchCenter(catchup);
                        channelInfo.setRelatedCategoryId(mCatId);
                        channelInfo.setRelatedCategoryName(mCatName);
                        Gson gson = new Gson();
                        String json = gson.toJson(channelInfo);
                        bundle = new Bundle();
                        bundle.putString("VodId", catchup.getId());
                        bundle.putString("com.zalvara.connect.apac.extra_program", json);
                        Helper.callMatchCenter(v.getContext(), bundle);
                    }
                    else {
                        ChannelInfo channelInfo = Helper.loadChannelInfoForMatchCenter(catchup);
                        channelInfo.setShowMatchCenter(false);
                        channelInfo.setRelatedCategoryId(mCatId);
                        channelInfo.setRelatedCategoryName(mCatName);
                        Gson gson = new Gson();
                        String json = gson.toJson(channelInfo);
                        bundle = new Bundle();
                        bundle.putString("VodId", catchup.getId());
                        bundle.putString("com.zalvara.connect.apac.extra_program", json);
                        Helper.callFullScreenPlayer(v.getContext(), bundle);
                    }

                }
            });
        } else {
            // Rows without a program get blank texts, hidden team logos and no click handler, so
            // tapping them does nothing; the poster and free badge set above still apply.
            holder.txtEventTitle.setText("");
            holder.txtDuration.setText("");
            holder.txtStartDate.setText("");
            holder.txtExpireDate.setText("");
            Helper.makeMeInvisible(holder.imgHomeLogo);
            Helper.makeMeInvisible(holder.imgAwayLogo);
            holder.videoContainer.setOnClickListener(null);
        }




    }

    @Override
    public int getItemCount() {
        return mCatchups.size();
    }

    /**
     * The view fields are assigned by the ViewBinding class through ButterKnife.bind in the
     * constructor, so they are non-null from then until they are unbound.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.videoContainer)
        RelativeLayout videoContainer;
        @BindView(R.id.imgLeagueLogo)
        ImageView imgLeagueLogo;
        @BindView(R.id.imgHomeLogo)
        ImageView imgHomeLogo;
        @BindView(R.id.imgAwayLogo)
        ImageView imgAwayLogo;
        @BindView(R.id.txtDuration)
        TextView txtDuration;
        @BindView(R.id.prgsPlay)
        ProgressBar prgsPlay;
        @BindView(R.id.txtEventTitle)
        TextView txtEventTitle;
        @BindView(R.id.txtStartDate)
        TextView txtStartDate;
        @BindView(R.id.txtExpireDate)
        TextView txtExpireDate;

        @BindView(R.id.txtFree)
        TextView txtFree;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
