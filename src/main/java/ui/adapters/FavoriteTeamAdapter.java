/*
 * Shows a reorderable list of favorite-team rows in a RecyclerView. Each row shows its list string
 * with a trailing period. When editing is enabled, a long press on the logo asks the drag listener
 * to start a drag, and the touch helper then calls onItemMove, which swaps entries in the shared
 * list, reports the new order and animates the move. Row holders recolor their card while selected
 * and restore it when cleared. They read colors through the context the adapter stores statically,
 * so an adapter must exist before any holder's drag callbacks run.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;

import interfaces.FavoriteTeamListChangeListener;
import interfaces.ItemTouchHelperAdapter;
import interfaces.ItemTouchHelperViewHolder;
import interfaces.OnStartDragListener;

import java.util.Collections;
import java.util.List;

public class FavoriteTeamAdapter extends RecyclerView.Adapter<FavoriteTeamAdapter.MyViewHolder>
        implements ItemTouchHelperAdapter {

    /**
     * Only the reference is stored, so the swaps in onItemMove change the caller's list as well.
     */
    private List<String> mList;
    private OnStartDragListener mDragStartListener;
    private FavoriteTeamListChangeListener mListChangedListener;
    private boolean isEditEnable;
    /**
     * Static and overwritten with the application context by each constructor; the nested holder
     * reads it for card colors, so the most recently built adapter's context is the one used.
     */
    private static Context mContext;

    public FavoriteTeamAdapter(Context context, List<String> list, OnStartDragListener dragStartListener,
                               FavoriteTeamListChangeListener listChangedListener, boolean isEnable) {
        mContext = context.getApplicationContext();
        mList = list;
        mDragStartListener = dragStartListener;
        mListChangedListener = listChangedListener;
        isEditEnable = isEnable;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_favorite_team_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        // The list entry itself is the shown label, e.g. an entry "3" displays as "3.".
        holder.number.setText(mList.get(position) + ".");
        // Only positions 0, 1 and 2 get their own logo resource here; later positions set none.
        if (position == 0) {
            holder.logo.setImageResource(R.mipmap._1);
        } else if (position == 1) {
            holder.logo.setImageResource(R.mipmap._2);
        } else if (position == 2) {
            holder.logo.setImageResource(R.mipmap._3);
        }
        holder.logo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // When editing is off the long press does nothing; returning false leaves the
                // event unconsumed either way.
                if (isEditEnable)
                    mDragStartListener.onStartDrag(holder);
                return false;
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The delete tap only shows a short toast; the list and the listener are not
                // touched.
                Toast.makeText(mContext, "delete", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {

        return mList.size();
    }

    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {

        // Example: list [A, B, C] with a move from 0 to 1 becomes [B, A, C]; with editing off the
        // list and views stay as they are.
        if (isEditEnable) {

            Collections.swap(mList, fromPosition, toPosition);
            // The listener receives the already swapped list before the adapter animates the row
            // to its new position.
            mListChangedListener.onListItemOrderChanged(mList);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        @BindView(R.id.textViewNumber)
        TextView number;
        @BindView(R.id.imageViewTeamLogo)
        ImageView logo;
        @BindView(R.id.buttonDelete)
        ImageView deleteButton;
        @BindView(R.id.card_view)
        CardView cardView;

        /**
         * Binding fills number, logo, deleteButton and cardView, which onBindViewHolder and the
         * drag callbacks use.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onItemSelected() {

            // Highlight color shown while the touch helper has this row selected; onItemClear
            // restores the normal background.
            cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorBottomNavigationTextDefaultColor));
        }

        @Override
        public void onItemClear() {

            cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorFvTeamBackground));
        }
    }
}
