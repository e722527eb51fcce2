/*
 * Lists catch-up videos as cards. Each card shows a title built from the match teams or the
 * program name, with an optional date prefix, plus a description, an expiry line and a
 * Glide-loaded thumbnail. The list comes from the constructor or setData. onBindViewHolder reads
 * it by position, and each card's container carries its position as a tag for the click listener.
 * The thumbnail size is computed once per holder from the screen width and resource values.
 */
package ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvara.connect.apac.R;
import com.bumptech.glide.Glide;

import helper.Helper;

import java.util.List;

import objects.Program;
import objects.Video;

public class VideosAdapter extends RecyclerView.Adapter {


  private Context mContext;

  /**
   * Stays null after the context-only constructor, so setData has to supply a list before the
   * adapter is attached; getItemCount reads it directly.
   */
  private List<Video> videoList;

  public VideosAdapter(Context context) {
    this.mContext = context;
  }

  public VideosAdapter(Context context, List<Video> videoList) {
    this.mContext = context;
    this.videoList = videoList;
  }

  public void setData(List<Video> videoList) {
    // Compares references, so passing the same list instance after changing its contents does not
    // notify. A different list triggers a full redraw.
    if (this.videoList != videoList) {
      this.videoList = videoList;
      this.notifyDataSetChanged();
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_catch_up_item_new, viewGroup, false);
    RecyclerView.ViewHolder vh = new CatchUpViewHolder(v);
    return vh;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
    final CatchUpViewHolder cHolder = (CatchUpViewHolder) viewHolder;


    final Video currentItem = videoList.get(i);
    final Program program =currentItem.getProgram();

    String channelHouseNo =null;
    if (currentItem.getHouseNo()!=null)
      channelHouseNo = currentItem.getHouseNo();

    String title;

    // The two-team title is used only when a match exists, both team names are non-blank and the
    // program is not set to show its poster. Otherwise the program name and description are shown
    // and the logos are hidden.
    if (program.getMatch() != null && !Helper.IsNullOrWhiteSpace(program.getMatch().getHomeTeam().getName()) && !Helper.IsNullOrWhiteSpace(program.getMatch().getAwayTeam().getName()) && !program.getShowPoster())
    {
      title=  program.getMatch().getHomeTeam().getName()+" vs "+ program.getMatch().getAwayTeam().getName();

      cHolder.imLogoHome.setVisibility(View.VISIBLE);
      cHolder.imLogoAway.setVisibility(View.VISIBLE);

      cHolder.imLogoHome.setContentDescription(program.getMatch().getHomeTeam().getId());
      cHolder.imLogoAway.setContentDescription(program.getMatch().getAwayTeam().getId());

      cHolder.tvDescription.setText(program.getName());


      // Logo loads are queued with post, so they run on the UI thread after the view's pending
      // work.
      cHolder.imLogoHome.post(new Runnable(){
        public void run(){
          Glide.with(mContext).load(program.getMatch().getHomeTeam().getLogo()).into(cHolder.imLogoHome);
        }
      });

      cHolder.imThumbnail.post(new Runnable(){
        public void run(){
          Glide.with(mContext).load(program.getMatch().getAwayTeam().getLogo()).into(cHolder.imLogoAway);
        }
      });


    }
    else
    {
      title =program.getName();
      cHolder.imLogoHome.setVisibility(View.GONE);
      cHolder.imLogoAway.setVisibility(View.GONE);

      cHolder.tvDescription.setText(program.getDescription());


    }

    // A non-blank start time is put in front of the title, giving "<formatted date> | Home vs
    // Away" or "<formatted date> | program name".
    if (!Helper.IsNullOrWhiteSpace(program.getStartTime())){

      title = Helper.getDateForCatchUp(cHolder.tvTitle.getContext(), program.getStartTime()) +" | "+ title;

    }


    cHolder.tvTitle.setText(title);


    // The expiry line is the localized expires string, a space, then Helper's value computed from
    // the start and end times.
    String expiryTimeText=mContext.getString(R.string.expires)+ " "
            +Helper.getExpirementDateForCatchUp(mContext,program.getStartTime(),program.getEndTime());
    cHolder.txtExpireDuration.setText(expiryTimeText);

    cHolder.imThumbnail.post(new Runnable(){
      public void run(){
        Glide.with(mContext).load(currentItem.getHeadline()).into(cHolder.imThumbnail);
      }
    });

    // The tag is rewritten on every bind, so a reused card's click reports its current position
    // rather than the one it was created for.
    cHolder.catchUpContainer.setTag(i);

    cHolder.catchUpContainer.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        int pos = (int) view.getTag();
        final Video video =videoList.get(pos);

      }
    });

  }


  @Override
  public int getItemCount() {
    return videoList.size();
  }

  @Override
  public long getItemId(int i) {
    return i;
  }


  public static class CatchUpViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout catchUpContainer;
    public TextView tvTitle;
    public TextView txtExpireDuration;
    public TextView tvDescription;
    public ImageView imThumbnail;
    public ImageView imLogoHome;
    public ImageView imLogoAway;

    RelativeLayout.LayoutParams params;
    public int layoutWidth;
    public int layoutHeigth;


    public CatchUpViewHolder(@NonNull View itemView) {
      super(itemView);

      catchUpContainer =itemView.findViewById(R.id.catchUpContainer);
      tvTitle = itemView.findViewById(R.id.txtTitle);
      tvDescription = itemView.findViewById(R.id.txtDescription);
      txtExpireDuration = itemView.findViewById(R.id.txtExpireDuration);
      imThumbnail = itemView.findViewById(R.id.imgCatchUp);
      imLogoHome = itemView.findViewById(R.id.imgHomeTeamLogo);
      imLogoAway = itemView.findViewById(R.id.imgAwayTeamLogo);


      Context context =itemView.getContext();
      int screenWidth= Helper.getScreenWidthAsPixels((Activity)context);

      int columnCount= context.getResources().getInteger(R.integer.CatchUpScreenColumnCount);

      // Width splits the screen into columnCount cards with columnCount+1 gaps. At 1200 px, 3
      // columns and 16 px gaps, that is (1200 - 64) / 3 = 378 px. Phones then override this with
      // the full screen width.
      layoutWidth = (int)((screenWidth- (columnCount+1)*context.getResources().getDimension(R.dimen.grid_space_size))/columnCount);

      if (!context.getResources().getBoolean(R.bool.IsTablet))
        layoutWidth = screenWidth;

      // Height scales the width by the aspect ratio string: 378 px with a ratio of 0.5 gives 189
      // px. A non-numeric string throws NumberFormatException.
      layoutHeigth = (int) (layoutWidth* Double.parseDouble(context.getString(R.string.home_poster_aspect_ratio)));
      params= new RelativeLayout.LayoutParams(layoutWidth, layoutHeigth);

      imThumbnail.setLayoutParams(params);


    }
  }
}
