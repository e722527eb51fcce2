/*
 * Lists catch-up videos in a RecyclerView, each row showing a poster, team logos, a title, a
 * duration, dates and a free label, and opens a player screen when a row is tapped.
 * onBindViewHolder first resets the row, because holders are reused. It then fills the row from
 * the Video and its program, and picks the poster by whether the program asks for its EPG poster
 * and whether it has a match. The tap handler reads the row's position tag, builds a ChannelInfo
 * from the tapped video and adds the category id and name given to the constructor. It then sends
 * that ChannelInfo as JSON in a Bundle, either to the match center or to the full-screen player.
 */
package ui.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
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

public class ChildVideosAdapter extends RecyclerView.Adapter<ChildVideosAdapter.ViewHolder> {

    List<Video> mCatchups;
    Context mContext;
    /**
     * Not displayed; these are only copied onto the ChannelInfo sent when a row is tapped.
     */
    String mCatName, mCatId;

    /**
     * The context is used only to fetch the placeholder drawable from its resources.
     */
    public ChildVideosAdapter(List<Video> catchups, String catName, String catId, Context con) {
        mCatchups = catchups;
        mContext = con;
        mCatName = catName;
        mCatId = catId;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_videos_item,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Video catchup = mCatchups.get(position);

        // This is the first poster choice: the program's EPG poster when the program asks for it,
        // otherwise the video's own poster. With a program, later branches may load another image
        // into the same view, and Glide keeps only the last request made for a view.
        if (catchup.getProgram() != null && catchup.getProgram().getShowPoster()) {

            Glide.with(holder.imgLeagueLogo.getContext()).load(catchup.getProgram().getEpgPoster()).placeholder(mContext.getResources().getDrawable(R.drawable.ic_league_placeholder)).error(mContext.getResources().getDrawable(R.drawable.ic_league_placeholder)).into(holder.imgLeagueLogo);

        } else {
            Glide.with(holder.imgLeagueLogo.getContext()).load(catchup.getPoster()).placeholder(mContext.getResources().getDrawable(R.drawable.ic_league_placeholder)).error(mContext.getResources().getDrawable(R.drawable.ic_league_placeholder)).into(holder.imgLeagueLogo);
        }

        // The label is hidden first and shown again only for free videos, so a recycled row never
        // keeps a stale free label.
        Helper.makeMeInvisible(holder.txtFree);

        if (catchup.isFree()) {
            Helper.makeMeVisible(holder.txtFree);
        }

        // Cleared first so a recycled row does not keep the previous item's texts, logos or
        // handler.
        holder.videoContainer.setOnClickListener(null);
        holder.txtEventTitle.setText("");
        holder.txtDuration.setText("");
        holder.txtStartDate.setText("");
        holder.txtExpireDate.setText("");
        Helper.makeMeInvisible(holder.imgHomeLogo);
        Helper.makeMeInvisible(holder.imgAwayLogo);

        // Without a program nothing below runs, so the row keeps the cleared texts, the hidden
        // team logos and no click handler.
        if (catchup.getProgram() != null) {

            holder.imgLeagueLogo.setContentDescription(catchup.getProgram().getId());
            holder.txtEventTitle.setText(catchup.getProgram().getName());
            holder.txtDuration.setText(catchup.getDuration());
            holder.txtStartDate.setText("");

            // The bar is always shown full: max, progress and secondary progress are all 100.
            holder.prgsPlay.setMax(100);
            holder.prgsPlay.setProgress(100);
            holder.prgsPlay.setSecondaryProgress(100);

            if (catchup.getProgram().getStartTime() != null) {
                // The pattern dd MMM gives a two-digit day followed by a short month name.
                holder.txtStartDate.setText(Helper.getDateInFormatOf(catchup.getProgram().getStartTime(), "dd MMM"));

                // The localized "expires" label plus a date derived from start and end. It is only
                // set when a start time exists, so the view is otherwise left blank.
                String expires = holder.txtExpireDate.getContext().getString(R.string.expires) + " " + Helper.getExpirementDateForCatchUp(holder.txtExpireDate.getContext(), catchup.getProgram().getStartTime(), catchup.getProgram().getEndTime());
                holder.txtExpireDate.setText(expires);
            }

            // With a match, both team logo views are made visible, although either may be left
            // empty below.
            if (catchup.getProgram().getMatch() != null) {
                Helper.makeMeVisible(holder.imgHomeLogo);
                Helper.makeMeVisible(holder.imgAwayLogo);

                // When the EPG poster is not wanted, the video's poster is used, and the program's
                // poster when the video has none.
                if (catchup.getProgram().getShowPoster()) {

                    Glide.with(holder.imgLeagueLogo.getContext()).load(catchup.getProgram().getEpgPoster()).placeholder(mContext.getResources().getDrawable(R.drawable.ic_league_placeholder)).error(mContext.getResources().getDrawable(R.drawable.ic_league_placeholder)).into(holder.imgLeagueLogo);
                } else {
                    Glide.with(holder.imgLeagueLogo.getContext()).load(catchup.getPoster() == null ? catchup.getProgram().getPoster() : catchup.getPoster()).placeholder(mContext.getResources().getDrawable(R.drawable.ic_league_placeholder)).error(mContext.getResources().getDrawable(R.drawable.ic_league_placeholder)).into(holder.imgLeagueLogo);
                }


                Match match = catchup.getProgram().getMatch();
                // A team logo is loaded only when the team exists, has a non-blank logo and the
                // EPG poster is not shown. Otherwise any pending Glide load is cancelled and the
                // image is removed, so a recycled row shows no old logo.
                if (match.getHomeTeam() != null && !Helper.IsNullOrWhiteSpace(match.getHomeTeam().getLogo()) && !catchup.getProgram().getShowPoster()) {
                    holder.imgHomeLogo.setContentDescription(match.getHomeTeam().getId());
                    Glide.with(holder.imgHomeLogo.getContext()).load(match.getHomeTeam().getLogo()).into(holder.imgHomeLogo);
                } else {
                    Glide.with(holder.imgHomeLogo.getContext()).clear(holder.imgHomeLogo);
                    holder.imgHomeLogo.setImageDrawable(null);
                }
                if (match.getAwayTeam() != null && !Helper.IsNullOrWhiteSpace(match.getAwayTeam().getLogo()) && !catchup.getProgram().getShowPoster()) {
                    holder.imgAwayLogo.setContentDescription(match.getAwayTeam().getId());
                    Glide.with(holder.imgAwayLogo.getContext()).load(match.getAwayTeam().getLogo()).into(holder.imgAwayLogo);
                } else {
                    Glide.with(holder.imgAwayLogo.getContext()).clear(holder.imgAwayLogo);
                    holder.imgAwayLogo.setImageDrawable(null);
                }
                // The match title replaces the program name only when the title is not blank.
                if (!Helper.IsNullOrWhiteSpace(Helper.createMatchTitle(match))) {
                    holder.txtEventTitle.setText(Helper.createMatchTitle(match));
                }
            } else {

                // Without a match, the headline image is loaded into the poster view and replaces
                // the earlier choice.
                Glide.with(holder.imgLeagueLogo.getContext()).load(catchup.getHeadline()).placeholder(mContext.getResources().getDrawable(R.drawable.ic_league_placeholder)).error(mContext.getResources().getDrawable(R.drawable.ic_league_placeholder)).into(holder.imgLeagueLogo);
                Helper.makeMeInvisible(holder.imgHomeLogo);
                Helper.makeMeInvisible(holder.imgAwayLogo);
            }



            // The tag is read back on a tap; with position 2, the handler opens mCatchups.get(2).
            holder.videoContainer.setTag(position);
            holder.videoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    Video touchedVideo = mCatchups.get(pos);

                    // The match center opens only for a catch-up whose program has a match with a
                    // non-blank getSportBillyId. Every other tap goes to the full-screen player,
                    // with showMatchCenter set to false.
                    if (touchedVideo.getProgram() != null && touchedVideo.getProgram().getMatch() != null && !Helper.IsNullOrWhiteSpace(touchedVideo.getProgram().getMatch().getSportBillyId()) && touchedVideo.isCatchup()) {

                        ChannelInfo info = Helper.loadChannelInfoForMatchCenter(touchedVideo);
                        Bundle bundle = new Bundle();
                        info.setRelatedCategoryId(mCatId);
                        info.setRelatedCategoryName(mCatName);
                        // Both screens receive the same two extras: the video id, and the
                        // ChannelInfo serialized by Gson.
                        bundle.putString("VodId", touchedVideo.getId());
                        bundle.putString("com.zalvara.connect.apac.extra_program", new Gson().toJson(info));
                        Helper.callMatchCenter(v.getContext(), bundle);
                    } else {
                        ChannelInfo info = Helper.loadChannelInfoForMatchCenter(touchedVideo);
                        info.setShowMatchCenter(false);
                        info.setRelatedCategoryId(mCatId);
                        info.setRelatedCategoryName(mCatName);
                        Bundle bundle = new Bundle();
                        bundle.putString("VodId", touchedVideo.getId());
                        bundle.putString("com.zalvara.connect.apac.extra_program", new Gson().toJson(info));
                        Helper.callFullScreenPlayer(v.getContext(), bundle);
                    }

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list given to the constructor must not be null.
        return mCatchups.size();
    }

    /**
     * ButterKnife binds the ten views in the constructor through the generated binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.videoContainer)
        ConstraintLayout videoContainer;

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
