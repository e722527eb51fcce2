/*
 * Shows a growing list of Video names, one TextView per row. The list is created on the first
 * addItems call and is appended to after that, and an adapter that has no list yet reports zero
 * rows. addItems does not notify the RecyclerView, so callers must trigger a refresh themselves
 * for new rows to appear.
 */
package ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvara.connect.apac.R;

import java.util.ArrayList;
import java.util.List;

import objects.Video;

public class PaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until the first addItems call.
     */
    List<Video> mList;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.example_list_item, viewGroup, false);

        return new MainViewHolder(view);

    }

    /**
     * The cast holds because onCreateViewHolder always returns a MainViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        ((MainViewHolder) viewHolder).textView.setText(mList.get(i).getName());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any items are added.
        return mList == null ? 0 : mList.size();
    }


    /**
     * The new videos are appended after any existing ones; no notify call is made here.
     */
    public void addItems(List<Video> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.addAll(list);
    }

    // View Holder Class to handle Recycler View.
    static class MainViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public MainViewHolder(View view) {
            super(view);
            // The name view is looked up once per holder and reused on every bind.
            textView = view.findViewById(R.id.name_display);
        }
    }
}
