/*
 * Lists the audio or video stream choices of a player as selectable rows. Each row marks the
 * default StreamProperty with a check image and white text, and shows a language code for audio
 * entries or a track name for video entries. A tap on a row posts that StreamProperty on the
 * default EventBus and then passes it to the optional StreamSelectionListener.
 */
package ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;

import helper.Enums;
import helper.Helper;

import interfaces.StreamSelectionListener;

import java.util.List;

import objects.StreamProperty;

import org.greenrobot.eventbus.EventBus;

public class StreamSettingsAdapter extends RecyclerView.Adapter<StreamSettingsAdapter.SettingsViewHolder> {
    /**
     * Used as given; getItemCount and clicks read this list directly, so it must not be null.
     */
    List<StreamProperty> playerStreamProperties;
    StreamSelectionListener streamSelectionListener;

    public StreamSettingsAdapter(List<StreamProperty> playerStreamProperties) {
        this.playerStreamProperties = playerStreamProperties;
    }

    @Override
    public SettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_stream_settings, parent, false);
        return new SettingsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SettingsViewHolder holder, int position) {
        StreamProperty streamProperty = playerStreamProperties.get(position);
        // Every row first returns to the unselected look because holders are recycled; without
        // this reset a row once bound to the default entry would keep its check image and white
        // text.
        Helper.makeMeInvisible(holder.imgItem);
        holder.txtItemText.setTextColor(holder.txtItemText.getResources().getColor(R.color.colorSettingsGray));
        if (streamProperty.isDefault()) {
            Helper.makeMeVisible(holder.imgItem);
            holder.txtItemText.setTextColor(holder.txtItemText.getResources().getColor(R.color.colorTextWhite));
            holder.imgItem.setImageDrawable(holder.imgItem.getResources().getDrawable(R.drawable.ic_settings_selected));
        }
        // Only Audio and Video types set the text; a row of any other type keeps whatever text its
        // view already had.
        if(streamProperty.getSettingType() == Enums.SettingType.Audio){
            holder.txtItemText.setText(Helper.getLanguageDisplayCode(streamProperty.getLanguage()));
        }
        if (streamProperty.getSettingType() == Enums.SettingType.Video) {
            holder.txtItemText.setText(Helper.buildTrackName(holder.txtItemText.getContext(), streamProperty));
        }
        // The position goes into the tag so the listener reads it at click time; a tap on row 2
        // looks up playerStreamProperties.get(2) in the list as it stands then.
        holder.videoSelectionContainer.setTag(position);
        holder.videoSelectionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int pos = (int) view.getTag();
                // The EventBus post comes before the listener call, so subscribers get the event
                // even when no listener was set.
                EventBus.getDefault().post(playerStreamProperties.get(pos));
                if (streamSelectionListener != null)
                    streamSelectionListener.onStreamClicked(playerStreamProperties.get(pos));
            }
        });

    }

    @Override
    public int getItemCount() {
        return playerStreamProperties.size();
    }


    class SettingsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.videoSelectionContainer)
        ConstraintLayout videoSelectionContainer;

        @BindView(R.id.imgItem)
        ImageView imgItem;

        @BindView(R.id.txtItemText)
        TextView txtItemText;

        public SettingsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Clicks read this field when they happen, so the listener can be set or replaced at any time.
     */
    public void setStreamSelectionListener(StreamSelectionListener listener) {
        this.streamSelectionListener = listener;
    }
}
