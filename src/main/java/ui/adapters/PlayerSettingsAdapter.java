/*
 * Shows player setting entries in a RecyclerView, each with an icon, a label and the option
 * currently chosen, and reports row taps. Binding reads the entry at the row's position, then
 * scans that entry's stream properties for the first one marked default to fill the selection
 * text. The position is stored as a tag on the row container, and the click handler reads it back
 * to fetch the entry. It stamps the entry with its first stream property's setting type and hands
 * that one entry to the listener set through setPlayerSettingsSelectionListener. The list is held
 * by reference and not copied.
 */
package ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;

import helper.Enums;
import helper.Helper;

import interfaces.PlayerSettingsSelectionListener;

import java.util.Collections;
import java.util.List;

import objects.PlayerSettingsObject;
import objects.StreamProperty;

public class PlayerSettingsAdapter extends RecyclerView.Adapter<PlayerSettingsAdapter.SettingsViewHolder> {

    List<PlayerSettingsObject> playerSettingsItems;

    /**
     * Stays null until setPlayerSettingsSelectionListener is called; until then, taps on a row do
     * nothing.
     */
    PlayerSettingsSelectionListener playerSettingsSelectionListener;
    public PlayerSettingsAdapter(List<PlayerSettingsObject> playerSettingsItems) {
        this.playerSettingsItems = playerSettingsItems;
    }

    @NonNull
    @Override
    public PlayerSettingsAdapter.SettingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_video_settings, parent, false);
        return new SettingsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerSettingsAdapter.SettingsViewHolder holder, int position) {
        PlayerSettingsObject playerSettingsObject = playerSettingsItems.get(position);
        holder.imgItem.setImageDrawable(holder.imgItem.getResources().getDrawable(playerSettingsObject.getImageResourceId()));
        holder.txtItemText.setText(playerSettingsObject.getItemText());
        // Holders are recycled, so the text is cleared first; without this, an entry with no
        // default property would show the text left by an earlier row.
        holder.selectedItemText.setText("");

        for(StreamProperty sp : playerSettingsObject.getStreamPropertyList()){
            if(sp.isDefault()){
                // Audio defaults show a language display code, and every other setting type shows
                // a track name built from the whole property.
                if(sp.getSettingType() == Enums.SettingType.Audio){
                    holder.selectedItemText.setText(Helper.getLanguageDisplayCode(sp.getLanguage()));
                } else {
                    holder.selectedItemText.setText(Helper.buildTrackName(holder.selectedItemText.getContext(), sp));
                }
                // Only the first default in list order is shown, even if several properties are
                // marked default.
                break;
            }
        }

        // The tag is rewritten on every bind because a recycled holder moves to a new position,
        // and the click handler relies on it to find the right entry.
        holder.videoSelectionContainer.setTag(position);
        holder.videoSelectionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Get the position of this item in the list
                int position = (int)view.getTag();

                //Get this item object
                //Set the selected type of this item object and pass it to the listener
                PlayerSettingsObject tmpObj = playerSettingsItems.get(position);

                // An entry with no stream properties keeps its current setting type. Otherwise the
                // entry in the shared list is changed in place, so the new type remains after the
                // click.
                if(tmpObj.getStreamPropertyList().size() > 0) {
                    tmpObj.setSettingType(tmpObj.getStreamPropertyList().get(0).getSettingType());
                }

                // The listener always receives a one-element immutable list holding just the
                // tapped entry.
                if(playerSettingsSelectionListener != null)
                    playerSettingsSelectionListener.onSettingsClicked(Collections.singletonList(tmpObj));
            }
        });
    }

    @Override
    public int getItemCount() {
        return playerSettingsItems.size();
    }

    public void setPlayerSettingsSelectionListener(PlayerSettingsSelectionListener listener){
        playerSettingsSelectionListener = listener;
    }

    /**
     * ButterKnife.bind fills these fields through the generated SettingsViewHolder binding, so
     * their names and types must match the ids it looks up.
     */
    class SettingsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgItem) ImageView imgItem;
        @BindView(R.id.txtItemText) TextView txtItemText;
        @BindView(R.id.videoSelectionContainer) ConstraintLayout videoSelectionContainer;
        @BindView(R.id.selectedItemText) TextView selectedItemText;

        public SettingsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
