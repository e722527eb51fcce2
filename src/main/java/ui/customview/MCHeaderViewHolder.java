/*
 * Fills a header row once, at construction. It sets the title, applies one visibility to both the
 * home and visitor images, and has Glide load the two given image sources into them.
 */
package ui.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.bumptech.glide.Glide;

public class MCHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imHome)
    ImageView imHome;
    @BindView(R.id.imVisitor)
    ImageView imVisitor;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public MCHeaderViewHolder(View itemView, String title ,  int visibility  , String homeViewImage , String awayViewImage ) {
        super(itemView);
        // Must come first, because it fills the three view fields that the following lines use.
        ButterKnife.bind(this, itemView);
        tvTitle.setText(title);
        // The same visibility value applies to both images, and Glide still loads them when they
        // are hidden.
        imHome.setVisibility(visibility);
        imVisitor.setVisibility(visibility);
        Glide.with(imHome.getContext()).load(homeViewImage).into(imHome);
        Glide.with(imVisitor.getContext()).load(awayViewImage).into(imVisitor);
    }
}
