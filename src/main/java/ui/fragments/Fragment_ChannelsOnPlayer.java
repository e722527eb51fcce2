/*
 * Shows a slide-in panel of live channels over the player, with only its opener strip visible
 * while closed. onCreateView binds the views, posts a placement that parks the panel at the right
 * edge and then reveals the container, and fetches the channels; the response builds a horizontal
 * list whose adapter reports clicks back to this fragment. Clicking the panel container toggles
 * it, and each slide reports the panel's state to the panel listener. Picking a channel closes the
 * panel and hands that channel to the channel listener once the slide has finished.
 */
package ui.fragments;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvara.connect.apac.R;

import data.LiveEventsData;

import helper.Helper;

import interfaces.OnChannelClickListener;
import interfaces.OnItemClickListener;
import interfaces.PanelStatusListener;

import java.util.List;

import network.ApiCall;
import network.IResponseListener;

import objects.BaseResponseData;
import objects.LiveEvent;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ui.adapters.ChannelsOnPlayerAdapter;
import ui.customview.VerticalTextView;

public class Fragment_ChannelsOnPlayer extends Fragment implements OnItemClickListener{
    @BindView(R.id.btnOpenChannelList)
    VerticalTextView btnOpenChannelList;
    @BindView(R.id.lstVwChannels)
    RecyclerView lstVwChannels;
    @BindView(R.id.channelsOpenContainer)
    RelativeLayout channelsOpenContainer;
    /**
     * Flipped at the start of each slide, not at its end, so a click during an animation toggles
     * towards the other state.
     */
    boolean isListOpen;
    /**
     * Real display size in pixels, read once in onCreateView; resetLocation uses these to work out
     * the closed position.
     */
    int screenWith,screenHeight;
    Activity mActivity;
    /**
     * The parent passed to onCreateView; its width sets how far hideList slides, and it is
     * revealed only after the panel has been placed.
     */
    ViewGroup fragmentContainerOnPlayer;
    ChannelsOnPlayerAdapter mAdapter;
    /**
     * Filled by the channels response and indexed by onItemClicked with the adapter position, so
     * it must stay the same list the adapter shows.
     */
    List<LiveEvent> mLiveEvents;
    PanelStatusListener mPanelStatusListener;
    OnChannelClickListener mOnChannelClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_channels_onplayer, container, false);
        mActivity=getActivity();
        this.fragmentContainerOnPlayer=container;
        ButterKnife.bind(this,rootView);
        screenWith= Helper.getRealScreenWidthAsPixels(mActivity);
        screenHeight=Helper.getRealScreenHeightAsPixels(mActivity);
        // The 100 ms delay lets the panel move to its closed spot before the container is made
        // visible, so it is not seen in the open position first.
        btnOpenChannelList.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetLocation();
                Helper.makeMeVisible(fragmentContainerOnPlayer);
            }
        },100);
        // Must run after binding, because the request takes its context from the list view.
        getChannels();
        return rootView;
    }

    public boolean isListOpen() {
        return isListOpen;
    }

    @OnClick(R.id.channelsOpenContainer)
    void hideOrShowList()
    {
        if(isListOpen)
            hideList();
        else
            showList();
    }

    public void hideList()
    {
        isListOpen = false;
        // Always starts from x = 0 and ends at container width minus button width; with a 1080 px
        // container and a 48 px button the panel stops at x = 1032, leaving the button in view.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, fragmentContainerOnPlayer.getWidth() - btnOpenChannelList.getWidth());
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                channelsOpenContainer.setX((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setRepeatCount(0);
        valueAnimator.start();
        // 1001 identifies the channels panel
        mPanelStatusListener.onPanelClosed(1001);
    }

    public void showList()
    {
        isListOpen = true;
        // Starts from wherever the panel sits now, so opening during a close continues smoothly to
        // x = 0.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(channelsOpenContainer.getX(), 0);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                channelsOpenContainer.setX((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setRepeatCount(0);
        valueAnimator.start();
        // setPanelStatusListener must be called before either slide runs, because the listener is
        // called here without a null check.
        mPanelStatusListener.onPanelOpened(1001);
    }

    void getChannels() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Page", 0);
            jsonObject.put("PageSize", 100);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        ApiCall.createApiCall(lstVwChannels.getContext()).
                doPostRequest("broadcast/channels", "", LiveEventsData.class, new IResponseListener() {
                    @Override
                    public void onSuccess(BaseResponseData data, String message) {
                        LiveEventsData liveEventsData = (LiveEventsData) data.getData();
                        mLiveEvents = liveEventsData.getLiveEvents();
                        // The adapter reports clicks to this fragment, which maps each position
                        // back into mLiveEvents.
                        mAdapter = new ChannelsOnPlayerAdapter(mLiveEvents);
                        mAdapter.setOnItemClickListener(Fragment_ChannelsOnPlayer.this);
                        // Each successful response replaces the layout manager and adapter
                        // together, so the list and mLiveEvents stay in step.
                        lstVwChannels.setLayoutManager(new LinearLayoutManager(getContext(),
                                LinearLayoutManager.HORIZONTAL, false));
                        lstVwChannels.setAdapter(mAdapter);
                    }

                    @Override
                    public void onFailure(Throwable error, String message) {

                    }

                    @Override
                    public void onCompleted(String message) {

                    }

                    @Override
                    public void serverError(Response response, String message, int errorCode) {

                    }
                }
        );
    }

    public void setPanelStatusListener(PanelStatusListener mPanelStatusListener) {
        this.mPanelStatusListener = mPanelStatusListener;
    }

    @Override
    public void onItemClicked(View v, int pos) {
        hideList();
        // Read before the delay, so the channel handed on is the one at pos when the click
        // happened.
        LiveEvent selectedChannel = mLiveEvents.get(pos);
        // The 300 ms wait matches the slide duration, so the listener runs after the panel has
        // closed; nothing is sent when no channel listener is set.
        lstVwChannels.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mOnChannelClickListener!=null) mOnChannelClickListener.onChannelClicked(selectedChannel);
            }
        },300);
    }

    /**
     * Parks the panel so only the opener strip stays on screen, with x set to a screen dimension
     * minus the button width dimension. Tablets and landscape phones use the width and portrait
     * phones use the height; for example, a 1920 px width and a 60 px button give x = 1860.
     */
    public void resetLocation()
    {
        if(Helper.isTablet(lstVwChannels.getContext()))
        {
            channelsOpenContainer.setX(screenWith - getContext().getResources().getDimensionPixelSize(R.dimen.player_all_channels_button_width));
        }
        else
        {
            if(lstVwChannels.getContext().getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
            {
                channelsOpenContainer.setX(screenHeight - lstVwChannels.getContext().getResources().getDimensionPixelSize(R.dimen.player_all_channels_button_width));
            }
            else
            {
                channelsOpenContainer.setX(screenWith - lstVwChannels.getContext().getResources().getDimensionPixelSize(R.dimen.player_all_channels_button_width));
            }
        }

    }

    public void setOnChannelClickListener(OnChannelClickListener mOnChannelClickListener) {
        this.mOnChannelClickListener = mOnChannelClickListener;
    }
}
