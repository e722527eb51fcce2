/*
 * Builds the channel rows of a TV guide: each row is a horizontal RecyclerView of that channel's
 * programs for the selected day, driven by its own TVGuideProgramAdapter, plus a channel logo on
 * tablets. Two public arrays indexed by row position record, per channel, whether its program list
 * is being touched or flung and which program was in the middle of view at the last touch. Rows
 * scroll with CenterLayoutManager, whose smooth scrolls bring the target program to the centre of
 * the row.
 */
package ui.adapters;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvara.connect.apac.R;
import com.bumptech.glide.Glide;

import helper.Helper;

import interfaces.ProgramAdapterClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import objects.TvGuide;

public class TVGuideChannelAdapter extends RecyclerView.Adapter {

    /**
     * Per row, the index midway between the first and last visible program at the latest touch.
     */
    public int[] rcPositions;
    /**
     * Per row, 1 from a touch or fling on its program list until that list's scroll state goes
     * idle, then 0.
     */
    public int[] rcTouchStatus;
    private List<TvGuide> mData;
    private final Context mContext;
    private ProgramAdapterClickListener mListener;

    public TVGuideChannelAdapter(Context mContext, List<TvGuide> mData, ProgramAdapterClickListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
        // The list is copied into a new ArrayList, so later changes to the caller's list don't
        // change the rows; null gives an empty adapter.
        if (mData != null) {
            this.mData = new ArrayList<>(mData);
        } else {
            this.mData = new ArrayList<>();
        }

        // Both arrays are sized once here to the channel count and positions index them directly,
        // so the row count must not grow after construction.
        rcPositions = new int[this.mData.size()];
        rcTouchStatus = new int[this.mData.size()];
        Arrays.fill(rcPositions, 0);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tv_guide_channel_item, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
        // Each bind hands the recycled inner adapter this row's programs, row index and logo.
        channelHolder.programAdapter.setData(mData.get(position).getProgramsSelectedDay());
        channelHolder.programAdapter.setRowIndex(position);
        channelHolder.programAdapter.setChannelLogo(mData.get(position).getChannel().getLogo());
        // Removes listeners added when this holder showed another row; without it listeners would
        // pile up and keep writing to that old row's slots.
        channelHolder.rvProgramList.clearOnScrollListeners();
        channelHolder.rvProgramList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int currentFirstVisibleItem, currentLastVisibleItem, totalItem;
            private int currentScrollState;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                currentScrollState = newState;
                // Going idle ends the touch state, whether the scroll came from a touch, a fling
                // or code.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    rcTouchStatus[position] = 0;
                }
                isScrollCompleted();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentFirstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                currentLastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                /*判断是否触摸-->由于一个页面会引用two or more recyclerview,监听enter this page后,只监听 has focus/be touched的 recyclerview*/
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && rcTouchStatus[position] == 1) {
                    rcTouchStatus[position] = 0;
                }

            }

            private void isScrollCompleted() {
            }
        });

        channelHolder.rvProgramList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Marks the row as touched and records the middle visible program, e.g. first 2
                // and last 7 give (2 + 7) / 2 = 4. Returning false leaves the event to the
                // RecyclerView, so scrolling still works.
                rcTouchStatus[position] = 1;
                rcPositions[position] = (((LinearLayoutManager) ((RecyclerView) v).getLayoutManager()).findFirstVisibleItemPosition() + ((LinearLayoutManager) ((RecyclerView) v).getLayoutManager()).findLastVisibleItemPosition()) / 2;
                return false;
            }
        });

        channelHolder.rvProgramList.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // A fling counts as a touch too; returning false lets the default fling run.
                rcTouchStatus[position] = 1;
                return false;
            }
        });

        // Must agree with the isTablet check in ChannelViewHolder, which looks up imChannelLogo
        // only on tablets; elsewhere that field is null.
        if (Helper.isTablet(mContext)) {
            // Posting queues the Glide load on the view's message queue, so it runs after this
            // bind returns.
            channelHolder.imChannelLogo.post(new Runnable() {
                @Override
                public void run() {
                    Glide.with(mContext).load(mData.get(position).getChannel().getLogo()).into(channelHolder.imChannelLogo);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        private TVGuideProgramAdapter programAdapter;
        private RecyclerView rvProgramList;
        private ImageView imChannelLogo;

        /**
         * Each holder creates its own horizontal list and inner program adapter once, sharing the
         * outer click listener; later binds only swap the data.
         */
        private ChannelViewHolder(View itemView) {
            super(itemView);
            final Context context = itemView.getContext();
            final CenterLayoutManager layoutManager = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rvProgramList = itemView.findViewById(R.id.program_list);
            rvProgramList.setLayoutManager(layoutManager);
            programAdapter = new TVGuideProgramAdapter(mListener, context);
            rvProgramList.setAdapter(programAdapter);
            if (Helper.isTablet(context)) {
                imChannelLogo = itemView.findViewById(R.id.headerLogo);
            }
        }
    }
    /**
     * 让节目条目在recyclerview中置中（仅用于水平方向的LayoutManager）
     */
    private static class CenterLayoutManager extends LinearLayoutManager {

        public CenterLayoutManager(Context context) {
            super(context);
        }


        public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * Replaces the default smooth scroll so moving to a program centres it instead of only
         * bringing it into view.
         */
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        private class CenterSmoothScroller extends LinearSmoothScroller {

            CenterSmoothScroller(Context context) {
                super(context);
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns the shift that puts the view's centre on the box centre, ignoring
                // snapPreference: box 0 to 1000 and view 100 to 300 give 500 - 200 = 300, moving
                // the view 300 pixels towards the end.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Direction comes from the enclosing layout manager, which knows its orientation
                // and reverse layout.
                return CenterLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Time per pixel is 60 ms per inch over the screen dpi, e.g. 60 / 480 = 0.125 ms
                // per pixel, so one inch takes the same time on every density.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        }

        /**
         * Time to scroll one inch; lower values make smooth scrolls faster.
         */
        private static final float MILLISECONDS_PER_INCH = 60f;
    }
}
