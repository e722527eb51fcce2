/*
 * A FrameLayout control bar for a player that wraps ExoPlayer, built for live streams where the
 * viewer can step back from the live edge. The seek bar's maximum is the stream duration, and
 * seekOffset holds how many milliseconds behind that end playback sits. Any progress change
 * recomputes the offset, moves a calendar back by it to show the wall-clock time, and seeks the
 * player. Player state events set the play/pause icon and the second controller's visibility, and
 * start a one-second timer that advances the shown time while playing behind live. setPlayer,
 * setViewListener, setTxtDvrTime and setDigiPlayerView are expected before those paths run, since
 * the fields are dereferenced directly.
 */
package ui.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.cyneria.digimultidrmlibrary.DigiControlPanel;
import com.cyneria.digimultidrmlibrary.CyneriaPlayer;
import com.cyneria.digimultidrmlibrary.ViewListener;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;

import helper.Enums;
import helper.Helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Class to change default player behavior
 */
public class PlayerControlPanel extends FrameLayout implements DigiControlPanel, SeekBar.OnSeekBarChangeListener, View.OnClickListener, Player.EventListener {

    public static final int DEFAULT_FAST_FORWARD_MS = 30000;
    public static final int DEFAULT_REWIND_MS = 30000;
    /**
     * The default time for which live control panel will be shown.
     */
    public static final int DEFAULT_SHOW_TIMEOUT_MS = 5000;
    //region Control Variables
    public static final int FULL_SCREEN_BUTTON = 1000;
    /**
     * Codes passed to ViewListener.onClickListener to name the tapped button; onClick here sends
     * only PLAY_BUTTON and FULL_SCREEN_BUTTON.
     */
    public static final int PLAY_BUTTON = 1001;
    public static final int REWIND_BUTTON = 1002;
    public static final int FORWARD_BUTTON = 1003;
    //endregion

    //region Booleans
    private boolean isLiveStream;
    private boolean isFullScreen;
    private boolean isUserDragging;
    //endregion

    //region Declerations
    private long totalDuration = 0;
    //endregion

    //region Auxiliary
    public int seekOffset = 0;
    /**
     * Debounces the skip buttons: each tap removes the pending seekRunnable and reposts it, so a
     * burst of taps produces one seek a second after the last tap.
     */
    Handler seekHandler = new Handler();
    private Context mContext;
    /**
     * Turns the accumulated offset into a seek-bar position, e.g. totalDuration 3,600,000 and two
     * back taps (offset 30,000) give progress 3,570,000; the resulting programmatic progress
     * change performs the actual seek.
     */
    Runnable seekRunnable = new Runnable() {
        public void run() {

            setProgress((int) (totalDuration - seekOffset));
        }
    };
    /**
     * Receives play and full-screen taps and drag offsets; this panel does not toggle playback
     * itself.
     */
    private ViewListener viewListener;
    private Enums.PlaybackLocation mLocation;
    private PlayerView digiPlayerView;
    private TextView txtDvrTime;
    //endregion

    //region Bind layout view
    @BindView(R.id.btnPlayPause)
    ImageButton btnPlayPause;
    @BindView(R.id.btnFullScreen)
    ImageView btnFullScreen;
    @BindView(R.id.imgLiveIndicator)
    AppCompatImageView imgLiveIndicator;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.seekBarVideo)
    SeekBar seekBarVideo;
    @BindView(R.id.btnBackward15sec)
    ImageButton btnBackward15sec;
    @BindView(R.id.btnForward15sec)
    ImageButton btnForward15sec;
    @BindView(R.id.secondControlPlayer)
    ConstraintLayout secondControlPlayer;
    @BindView(R.id.txtStartTime)
    TextView txtStartTime;
    //endregion
    //region Trickplay
    private Calendar calenderForDVRTime;
    private Timer mSeekbarTimer;
    /**
     * Carries timer ticks from the Timer thread onto the main thread so they may touch views; its
     * queue is cleared on detach.
     */
    private final Handler mHandler = new Handler();
    private CyneriaPlayer digiPlayer;
    //endregion

    public PlayerControlPanel(Context context) {
        // This constructor neither inflates the layout nor sets mContext, so bound views stay
        // null; the methods that use them need the two-argument constructor.
        super(context);
    }

    public PlayerControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        // Inflating with this as root attaches the layout to the panel, and the binding must
        // follow inflation so the annotated views exist.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_control_panel, this);
        ButterKnife.bind(this, view);

        // Starts with the pause icon; updatePauseOrPlayButton replaces it from the player's state
        // once one is set.
        btnPlayPause.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_pause_port));
        btnPlayPause.setOnClickListener(this);
        btnBackward15sec.setOnClickListener(this);
        btnForward15sec.setOnClickListener(this);
        btnFullScreen.setOnClickListener(this);
        btnFullScreen.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_fullscreen));
        seekBarVideo.setOnSeekBarChangeListener(this);

        calenderForDVRTime = Calendar.getInstance(Locale.getDefault());
    }

    /**
     * Unregisters from the previous player first so its events stop reaching this panel; passing
     * null only detaches.
     */
    public void setPlayer(CyneriaPlayer mDigiPlayer) {
        if (digiPlayer != null && digiPlayer.getPlayer() != null) {
            digiPlayer.getPlayer().removeListener(this);
        }
        this.digiPlayer = mDigiPlayer;
        if (digiPlayer != null) {
            digiPlayer.getPlayer().addListener(this);
        }
    }

    //region Click Listener for views
    @Override
    public void onClick(View v) {
        // Handle player buttons

        if (v == btnPlayPause) {
            // Playback toggling is left to the listener.
            viewListener.onClickListener(PLAY_BUTTON);
        } else if (v == btnFullScreen) {
            viewListener.onClickListener(FULL_SCREEN_BUTTON);
        } else if (v == btnBackward15sec) {
            // Back taps add 15 s each, so three quick taps move 45 s behind live in a single seek.
            seekOffset += 15 * 1000;
            seekHandler.removeCallbacks(seekRunnable);
            seekHandler.postDelayed(seekRunnable, 1000);
        } else if (v == btnForward15sec) {
            // Forward taps subtract 15 s and clamp at 0, the live edge, e.g. offset 10,000 becomes
            // -5,000 and then 0.
            seekOffset -= 15 * 1000;
            seekOffset = Math.max(0, seekOffset);

            if (seekOffset < 0)
                return;

            seekHandler.removeCallbacks(seekRunnable);
            seekHandler.postDelayed(seekRunnable, 1000);
        }
    }
    //endregion

    //region SeekBar Methods
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calculate total offset at the moment
        seekOffset = (int) (totalDuration - progress);

        // Update calender to show in dialog dvr time
        calenderForDVRTime = Calendar.getInstance(Locale.getDefault());
        // Places the calendar at now minus the offset, e.g. offset 90,000 shows the time 90
        // seconds ago.
        calenderForDVRTime.add(Calendar.MILLISECOND, -seekOffset);

        updateSeekbar(progress);

        // Programmatic changes (skip buttons, setProgress) seek at once; a drag seeks only on
        // release in onStopTrackingTouch, avoiding a seek per thumb movement.
        if (!fromUser)
            seekTo(seekBar.getProgress());

        if (fromUser) {
            // While dragging, the listener gets the offset in milliseconds behind live.
            viewListener.onProgressDragged(seekOffset);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Exposed through isUserDragging so callers can tell a drag is in progress.
        isUserDragging = true;

        hideSecondContoller();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isUserDragging = false;

        // pass seek time to exo-player
        seekTo(Math.max(seekBar.getProgress(), 2000));

        // hide if it visible
        Helper.makeMeGoneWithAnimation(txtDvrTime);
    }
    //endregion

    //region Attach DigiControlPanel methods' overriding
    @Override
    public void show() {
        if (digiPlayer != null && digiPlayer.getPlayer() != null) {
            // The second controller appears only once the player is ready, not while idle or
            // buffering.
            if (digiPlayer.getPlayer().getPlaybackState() == Player.STATE_READY) {
                showSecondContoller();
            }
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    //<editor-fold name="Override Screen Methods">
    @Override
    public void hideSystemUI() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int dpWidth = outMetrics.widthPixels;
        int dpHeight = outMetrics.heightPixels;
        // Width and height here are pixels; a wider-than-tall display is treated as landscape.
        if (dpWidth > dpHeight) {
            // If the device is in landscape mode, go fullscreen
            digiPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            // Otherwise portrait mode should not be full screen
            showSystemUI();
        }
    }

    @Override
    public void showSystemUI() {
        // Clears every system UI flag, restoring status and navigation bars.
        digiPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    public void doFullScreen(boolean _isFullScreen) {
        // The full-screen flag only swaps drawables and window flags; rotating the screen is left
        // to callers.
        isFullScreen = _isFullScreen;

        // Reset state
        btnFullScreen.setImageDrawable(ContextCompat.getDrawable(btnFullScreen.getContext(), R.drawable.ic_fullscreen));

        // minimize or maximize button
        if (isFullScreen) {
            // Full-screen uses the landscape skip drawables, matching onConfigurationChanged's
            // landscape branch.
            btnBackward15sec.setBackground(btnBackward15sec.getResources().getDrawable(R.drawable.ic_backward_land));
            btnForward15sec.setBackground(btnBackward15sec.getResources().getDrawable(R.drawable.ic_forward_land));
            updatePauseOrPlayButton();

            // Update
            btnFullScreen.setImageDrawable(ContextCompat.getDrawable(btnFullScreen.getContext(), R.drawable.ic_minimize_screen));

            Activity a = (Activity) btnFullScreen.getContext();
            a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // hideSystemUI re-checks display shape and falls back to showSystemUI when still
            // portrait.
            hideSystemUI();
        } else {
            btnBackward15sec.setBackground(btnBackward15sec.getResources().getDrawable(R.drawable.ic_backward_port));
            btnForward15sec.setBackground(btnBackward15sec.getResources().getDrawable(R.drawable.ic_forward_port));
            updatePauseOrPlayButton();

            Activity a = (Activity) btnFullScreen.getContext();
            a.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            showSystemUI();
        }
    }

    @Override
    public void setVisibilityListener(ViewListener listener) {

    }
    //</editor-fold>

    @Override
    public int getHeigth() {
        return 0;
    }

    /**
     * @param playWhenReady Whether playback will proceed when ready.
     * @param playbackState One of the {@code STATE} constants:
     *                      <ul>
     *                      <li>{@link Player#STATE_IDLE}</li>
     *                      <li>{@link Player#STATE_BUFFERING}</li>
     *                      <li>{@link Player#STATE_READY}</li>
     *                      <li>{@link Player#STATE_ENDED}</li>
     *                      </ul>
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Every state change first stops the trickplay timer; it restarts only when ready, playing
        // and behind live, so at the live edge the status keeps the live label.
        Helper.makeMeVisible(btnFullScreen);
        Helper.makeMeGone(txtStartTime);

        stopTrickplayTimer();

        if (playbackState == Player.STATE_READY) {
            updatePauseOrPlayButton();

            if (playWhenReady && seekOffset > 0) {
                restartTrickplayTimer();
            }

            // The second controller is brought back only when the seek bar is visible, so hidden
            // seek UI stays hidden.
            if (seekBarVideo.getVisibility() == VISIBLE)
                showSecondContoller();
        } else {
            // Buffering hides the second controller while the panel is shown; it returns on the
            // next ready state.
            if (playbackState == Player.STATE_BUFFERING) {
                if (isVisible()) {
                    hideSecondContoller();
                }
            }
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    //region Getter-Setter Methods
    public boolean isFullScreen() {
        return isFullScreen;
    }

    public boolean isUserDragging() {
        return isUserDragging;
    }

    public Date getDVRDate() {
        // Live mode is detected by comparing the status text with the live label, returning now;
        // otherwise the calendar's position behind live.
        if (txtStatus.getText().equals(txtStatus.getContext().getString(R.string.player_live))) {
            Calendar mCal = Calendar.getInstance(Locale.getDefault());
            return mCal.getTime();
        } else
            return calenderForDVRTime.getTime();
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Needed by hideSystemUI and showSystemUI, which set flags on this view.
     */
    public void setDigiPlayerView(PlayerView digiPlayerView) {
        this.digiPlayerView = digiPlayerView;
    }

    /**
     * Needed by updateSeekbar, which writes the behind-live text into this view.
     */
    public void setTxtDvrTime(TextView txtDvrTime) {
        this.txtDvrTime = txtDvrTime;
    }
    //endregion

    //region News
    public void setTotalDuration() {
        // Copies the player's current duration; call once it is known, since the seek-bar maximum
        // and every offset derive from it.
        if (digiPlayer.getPlayer() != null)
            totalDuration = digiPlayer.getPlayer().getDuration();
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void resetProgress() {
        // Puts the thumb at the maximum, the live edge; the int cast limits durations to about
        // 24.8 days in milliseconds.
        seekBarVideo.setMax((int) totalDuration);
        seekBarVideo.setProgress(seekBarVideo.getMax());
    }

    public void setProgress(int progress) {
        // Max is reset from totalDuration in case the duration changed since the last call.
        seekBarVideo.setMax((int) totalDuration);
        seekBarVideo.setProgress(progress);

        Helper.makeMeGoneWithAnimation(txtDvrTime, 2000);
    }

    public void seekTo(int i) {
        // Does nothing when no player is attached.
        if (digiPlayer != null && digiPlayer.getPlayer() != null) {
            digiPlayer.getPlayer().seekTo(i);
        }
    }

    public void updateSeekbar(int progress) {
        // Progress equal to totalDuration means the live edge, which shows the live indicator and
        // label; any other value shows the offset text and the wall-clock time in txtStatus.
        if (progress == totalDuration) {
            // Hide  dvr time textview
            Helper.makeMeGone(txtDvrTime);
            Helper.makeMeVisible(imgLiveIndicator);

            txtStatus.setText(txtStatus.getContext().getString(R.string.player_live));

            seekBarVideo.setProgress(seekBarVideo.getMax());
        } else {
            seekBarVideo.setProgress(progress);

            // Show dvr time textview
            txtDvrTime.setText(Helper.fromHtml(convertTimeToStringTime(seekOffset)));

            Helper.makeMeGone(imgLiveIndicator);

            txtStatus.setText(Helper.fromHtml(getDVRTime()));

            int seekLeft = seekBarVideo.getProgress();
            int seekRight = seekBarVideo.getMax();
            int seekWidth = seekBarVideo.getWidth();

            int pad = seekBarVideo.getThumbOffset();
        }
    }

    public String convertTimeToStringTime(int mills) {
        // Example: 95,000 ms gives 1 minute and 35 seconds, formatted as "-01 min 35 sec" in bold
        // with localized units; under one second returns an empty string.
        int minutes = mills / (1000 * 60);
        int seconds = (mills - minutes * (1000 * 60)) / 1000;

        String s = "";
        if (minutes > 0 || seconds > 0) {
            // Up to 60 minutes inclusive uses the minute form, so 3,600,000 ms reads "-60 min 00
            // sec".
            if (minutes <= 60)
                s = String.format(Locale.US, "<strong>-%1$02d " + mContext.getString(R.string.min) + " %2$02d " + mContext.getString(R.string.sec) + "</strong>",
                        minutes, seconds);
            else {
                // Example: 3,725,000 ms gives 62 minutes, split into 1 hour and 2 minutes;
                // argument 3 is the calendar time printed as HH:MM:SS on a second centered line,
                // and argument 4 the seconds.
                int hour = (int) (minutes / 60);
                minutes -= hour * 60;

                s = String.format(Locale.US, "<strong>-%1$02d " + mContext.getString(R.string.hr) + " %2$02d " + mContext.getString(R.string.min) + " %4$02d " + mContext.getString(R.string.sec) + "</strong><br/>" +
                        "<center><small>%3$tH:%3$tM:%3$tS</small></center>", hour, minutes, calenderForDVRTime.getTime(), seconds);
            }
        }

        return s;
    }

    private void updatePauseOrPlayButton() {
        if (digiPlayer != null && digiPlayer.getPlayer() != null) {
            // The icon follows playWhenReady, the requested state, and picks the portrait or
            // landscape drawable from the current orientation.
            if (digiPlayer.getPlayer().getPlayWhenReady()) {
                if (btnPlayPause.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                    btnPlayPause.setImageResource(R.drawable.ic_pause_port);
                else
                    btnPlayPause.setImageResource(R.drawable.ic_pause_land);
            } else {
                if (btnPlayPause.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                    btnPlayPause.setImageResource(R.drawable.ic_play_port);
                else
                    btnPlayPause.setImageResource(R.drawable.ic_play_land);
            }
        }
    }

    public String getDVRTime() {
        // Formats the calendar as a 24-hour clock in the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        return simpleDateFormat.format(calenderForDVRTime.getTime());
    }

    //region Trickplay Methods
    private class UpdateSeekbarTask extends TimerTask {

        @Override
        public void run() {
            // TimerTask runs on the Timer's own thread, so the view update is posted to the
            // main-thread handler.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    //Update UI
                    // Update calender
                    calenderForDVRTime.add(Calendar.MILLISECOND, 1000);

                    txtStatus.setText(Helper.fromHtml(getDVRTime()));
                }
            });
        }
    }

    private void stopTrickplayTimer() {
        if (null != mSeekbarTimer) {
            // A cancelled Timer cannot be rescheduled, which is why restartTrickplayTimer builds a
            // new one.
            mSeekbarTimer.cancel();
        }
    }

    private void restartTrickplayTimer() {
        stopTrickplayTimer();
        mSeekbarTimer = new Timer();
        // First tick after one second, then every second at a fixed rate.
        mSeekbarTimer.scheduleAtFixedRate(new UpdateSeekbarTask(), 1000, 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the timer on reattach under the same conditions onPlayerStateChanged uses:
        // ready, playing and behind live.
        if (digiPlayer != null && digiPlayer.getPlayer() != null
                && digiPlayer.getPlayer().getPlaybackState() == Player.STATE_READY
                && digiPlayer.getPlayer().getPlayWhenReady() && seekOffset > 0) {
            restartTrickplayTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks and drops already-posted updates so nothing touches the views after detach.
        stopTrickplayTimer();
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
    //endregion

    public void performPlayPauseClick() {
        // Going through performClick routes the tap through onClick, so the listener receives
        // PLAY_BUTTON.
        btnPlayPause.performClick();
    }

    /***
     * Show the second player controller for video seek and dvr functions
     */
    public void showSecondContoller() {
        Helper.makeMeVisibleWithAnimation(secondControlPlayer);
    }

    /***
     * Reset and hide the second controller
     */
    public void hideSecondContoller() {
        Helper.makeMeGoneWithAnimation(secondControlPlayer);
    }
    //endregion

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Same drawable swap as doFullScreen but keyed on the new orientation, so icons stay right
        // when rotation happens without a full-screen change.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            btnBackward15sec.setBackground(btnBackward15sec.getResources().getDrawable(R.drawable.ic_backward_land));
            btnForward15sec.setBackground(btnBackward15sec.getResources().getDrawable(R.drawable.ic_forward_land));
            updatePauseOrPlayButton();
        }else{
            btnBackward15sec.setBackground(btnBackward15sec.getResources().getDrawable(R.drawable.ic_backward_port));
            btnForward15sec.setBackground(btnBackward15sec.getResources().getDrawable(R.drawable.ic_forward_port));
            updatePauseOrPlayButton();
        }
    }
}
