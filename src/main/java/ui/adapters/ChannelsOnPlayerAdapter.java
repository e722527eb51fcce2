/*
 * Shows a list of LiveEvent items as a RecyclerView of channel logos and reports taps to an
 * OnItemClickListener. Rows are inflated from a layout, bound with ButterKnife in the view holder,
 * and filled in onBindViewHolder. That method loads each logo with Glide and stores the row
 * position as a tag on the root view, so the click code can read the index back. The listener has
 * to be set with setOnItemClickListener before any row is tapped, because the click handler calls
 * it without checking for null.
 */
package ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.bumptech.glide.Glide;

import interfaces.OnItemClickListener;

import java.util.List;

import objects.LiveEvent;

public class ChannelsOnPlayerAdapter extends RecyclerView.Adapter<ChannelsOnPlayerAdapter.ChannelsViewHolder> {

    /**
     * The caller's list is kept as given and may be null, which getItemCount treats as empty.
     */
    List<LiveEvent> mChannels;
    OnItemClickListener onItemClickListener;

    public ChannelsOnPlayerAdapter(List<LiveEvent> mChannels) {

        this.mChannels = mChannels;

    }

    @NonNull
    @Override
    public ChannelsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_channels_onplayer_item, parent, false);
        ChannelsViewHolder viewHolder = new ChannelsViewHolder(view);
        return viewHolder;

    }


    @Override
    public void onBindViewHolder(@NonNull ChannelsViewHolder holder, int position) {

        LiveEvent liveEvent = mChannels.get(position);

        // Row 3 gets tag 3, and a tap then calls onItemClicked(v, 3), using the index the row had
        // when it was last bound.
        holder.rootView.setTag(position);
        // The placeholder drawable shows while the logo loads.
        Glide.with(holder.imgChannelLogo.getContext()).load(liveEvent.getLogo()).placeholder(R.drawable.ic_action_content_picture).into(holder.imgChannelLogo);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int pos = (int) v.getTag();
                onItemClickListener.onItemClicked(v, pos);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is then never called.
        return mChannels == null ? 0 : mChannels.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Not static, so each holder keeps a reference to its adapter; ButterKnife fills both
     * annotated fields through the generated binding when the holder is constructed.
     */
    public class ChannelsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgChannelLogo)
        ImageView imgChannelLogo;

        @BindView(R.id.rootView)
        RelativeLayout rootView;

        public ChannelsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
