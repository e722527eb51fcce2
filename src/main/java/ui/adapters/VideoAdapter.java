/*
 * Builds a vertical list of video categories, where each row shows a title and its own horizontal
 * list of catch-up videos. Each MenuItem's data is turned into a CatchUpData through
 * Helper.getObject. Its catch-ups go to a new HomeVideosAdapter along with the category name and
 * id given to the constructor.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;

import helper.Helper;

import java.util.List;

import objects.CatchUpData;
import objects.MenuItem;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideosViewHolder> {

    List<MenuItem> videoList;
    FragmentManager fragmentManager;
    Context mContext;
    String mCatName;
    String mCatId;

    public VideoAdapter(List<MenuItem> videoList, FragmentManager fragmentManager, String catName,
            String catId, Context context) {
        this.videoList = videoList;
        this.fragmentManager = fragmentManager;
        this.mContext = context;
        this.mCatName = catName;
        this.mCatId = catId;
    }

    @NonNull
    @Override
    public VideosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_video_row_item, parent, false);
        return new VideosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideosViewHolder holder, int position) {
        // parse the row's catch-up data
        CatchUpData jsonData = (CatchUpData) Helper.getObject(videoList.get(position).getData()
                .toString(), CatchUpData.class);
        // horizontal list of the row's videos
        HomeVideosAdapter adapter = new HomeVideosAdapter(jsonData.getCatchUps(), mCatName, mCatId,
                mContext);
        // A new layout manager and adapter are set on every bind, so a recycled row drops the
        // previous row's inner list and its scroll position.
        holder.recyclerViewVideos.setLayoutManager(new LinearLayoutManager(
                holder.recyclerViewVideos.getContext(), RecyclerView.HORIZONTAL, false));
        holder.recyclerViewVideos.setAdapter(adapter);
        holder.textViewTitle.setText(videoList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // videoList must not be null.
        return videoList.size();
    }

    /**
     * As an inner class, each holder keeps a reference to its VideoAdapter.
     */
    class VideosViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rclViewVideos)
        RecyclerView recyclerViewVideos;

        @BindView(R.id.txtTitle)
        TextView textViewTitle;

        VideosViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
