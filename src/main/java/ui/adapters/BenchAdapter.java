/*
 * RecyclerView adapter that lists the substitutes from a line-up. setData keeps the full list and
 * copies the items whose status is "sub", in any letter case, into a bench list, then redraws
 * everything. Each row is inflated from bench_item, and its holder's text views are filled from
 * the bench list at that position.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.zalvara.sportbilly.model.LineUpItem;

import java.util.ArrayList;
import java.util.List;

import listener.AdapterClickListener;

public class BenchAdapter extends RecyclerView.Adapter {

    List<LineUpItem> mBenchList;
    List<LineUpItem> mLineUp;
    Context mContext;
    AdapterClickListener mListener;

    public BenchAdapter(AdapterClickListener listener, Context context) {
        mContext = context;
        mListener = listener;
    }

    public void setData(List<LineUpItem> items){
        // The reference check skips refiltering and redrawing when the same list object is passed
        // again, so changes made inside that list in place are not picked up.
        if(mLineUp != items) {
            mLineUp = items;
            mBenchList = new ArrayList<>();
            for (LineUpItem item : mLineUp) {
                if (item.getStatus().toLowerCase().equals("sub")) {
                    mBenchList.add(item);
                }
            }
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bench_item, parent, false);
        return new BenchAdapter.ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BenchAdapter.ItemViewHolder h = (BenchAdapter.ItemViewHolder) holder;
        // position indexes the filtered bench list, not the full line-up.
        h.tvName.setText(mBenchList.get(position).getPlayer().getName());
        h.tvPosition.setText(mBenchList.get(position).getSubMission());
        h.tvNo.setText(mBenchList.get(position).getNo());
    }

    @Override
    public int getItemCount() {
        // Before setData has run the bench list is null, so the adapter reports no rows.
        return mBenchList == null ? 0 : mBenchList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPlayerName)
        TextView tvName;
        @BindView(R.id.tvPosition)
        TextView tvPosition;
        @BindView(R.id.imPlayer)
        ImageView imPlayer;
        @BindView(R.id.tvNo)
        TextView tvNo;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
