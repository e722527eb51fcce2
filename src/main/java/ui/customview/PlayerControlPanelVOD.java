/*
 * Drives an on-demand video control bar. It inflates the control layout, binds its views through
 * ButterKnife, and listens to its own buttons and seek bar. Once setPlayer registers it, it also
 * listens to the wrapped ExoPlayer's events. Position is tracked as remainingTimeInMs against
 * totalDuration. A one-second CountDownTimer lowers that value and refreshes the elapsed and
 * remaining labels and the seek bar, while seeks, skips and drags recompute it. Player state
 * changes start or cancel the timer and show or hide the secondary controls. setTotalDuration
 * should run once the player knows the media length, because the seek bar maximum and the
 * remaining-time arithmetic both use totalDuration.
 */
package ui.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

/**
 * A view for controlling {@link CyneriaPlayer} playback.
 */
public class PlayerControlPanelVOD extends FrameLayout implements DigiControlPanel, SeekBar.OnSeekBarChangeListener, View.OnClickListener, Player.EventListener {

    /**
     * Codes passed to the ViewListener's onClickListener so it can tell which control was pressed;
     * onClick sends only FULL_SCREEN_BUTTON and PLAY_BUTTON.
     */
    public static final int FULL_SCREEN_BUTTON = 1000;
    public static final int PLAY_BUTTON = 1001;
    public static final int REWIND_BUTTON = 1002;
    public static final int FORWARD_BUTTON = 1003;
    /**
     * Filled by ButterKnife.bind in the two-argument constructor through the generated
     * PlayerControlPanelVOD_ViewBinding.
     */
    @BindView(R.id.btnPlayPause)
    ImageButton btnPlayPause;
    @BindView(R.id.btnFullScreen)
    ImageView btnFullScreen;
    @BindView(R.id.seekBarVideo)
    SeekBar seekBarVideo;
    @BindView(R.id.imgLiveIndicator)
    AppCompatImageView imgLiveIndicator;
    @BindView(R.id.relativeLayout2)
    RelativeLayout relativeLayout2;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.txtStartTime)
    TextView txtStartTime;
    @BindView(R.id.btnForward15sec)
    ImageButton btnForward15sec;
    @BindView(R.id.btnBackward15sec)
    ImageButton btnBackward15sec;
    @BindView(R.id.secondControlPlayer)
    ConstraintLayout secondControlPlayer;
    /**
     * Media length in milliseconds as read by setTotalDuration; it is 0 until then, which also
     * makes the seek bar maximum 0.
     */
    private long totalDuration = 0;
    /**
     * Subtracted from totalDuration by seekRunnable to get the progress it sets.
     */
    public int seekOffset = 0;
    /**
     * Toggled by btnPlayPauseClick; it is the panel's own pause flag and is never read back from
     * the player.
     */
    public boolean isPaused = false;
    private ViewListener viewListener;
    public static final int DEFAULT_SHOW_TIMEOUT_MS = 5000;
    public static final int DEFAULT_REWIND_MS = 30000;
    public static final int DEFAULT_FAST_FORWARD_MS = 30000;
    private static final String TAG = "PlayerControlPanelVOD";
    private PlayerView digiPlayerView;
    private boolean isUserDragging = false;
    private Timer mSeekbarTimer;
    private TextView txtDvrTime;
    private Calendar calenderForDVRTime;
    private Enums.PlaybackLocation mLocation;
    private boolean isFullScreen;
    private Context mContext;
    /**
     * Seek target in ms stored by seekTo when no player is attached; -1 means none, and
     * onPlayerStateChanged applies it on the next ready state only if it is above 0.
     */
    private int nextSeek = -1;
    private CyneriaPlayer digiPlayer;
    private boolean isLiveStream;
    /**
     * Milliseconds left to play; the elapsed position shown is derived as totalDuration minus this
     * value, so skips and seeks edit this field rather than a position.
     */
    private long remainingTimeInMs;
    private CountDownTimer mCountDownTimer;
    /**
     * True between startCountDownTimer and pauseCountDownTimer; onPlayerStateChanged checks it so
     * a ready event does not start a second timer.
     */
    private boolean isTimerRunning;

    private final Handler mHandler = new Handler();
    Handler seekHandler = new Handler();
    /**
     * When run, moves the seek bar to totalDuration minus seekOffset; for example, 600000 - 30000
     * gives progress 570000.
     */
    Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            setProgress((int) (totalDuration - seekOffset));
        }
    };

    /**
     * Moves this panel's event listener from the old player to the new one so only the attached
     * player drives state changes; passing null just detaches the old one.
     */
    public void setPlayer(CyneriaPlayer player) {
        if (this.digiPlayer != null && this.digiPlayer.getPlayer()!=null) {
            this.digiPlayer.getPlayer().removeListener(this);
        }
        this.digiPlayer = player;
        if (this.digiPlayer != null) {
            this.digiPlayer.getPlayer().addListener(this);
        }
    }


    public PlayerControlPanelVOD(Context context) {
        super(context);
    }

    /**
     * Inflates the control layout into this frame, binds the views, and registers this object as
     * the click handler for all four buttons and as the seek bar listener. mContext must be an
     * Activity, because hideSystemUI casts it.
     */
    public PlayerControlPanelVOD(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_control_panel, this);
        // Must follow the inflate call, since binding looks the views up by id in the inflated
        // hierarchy.
        ButterKnife.bind(this);

        btnPlayPause.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_pause_port));
        btnPlayPause.setOnClickListener(this);
        btnBackward15sec.setOnClickListener(this);
        btnForward15sec.setOnClickListener(this);
        btnFullScreen.setOnClickListener(this);
        btnFullScreen.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_full_screen));

        seekBarVideo.setOnSeekBarChangeListener(this);

        calenderForDVRTime = Calendar.getInstance(Locale.getDefault());
    }

    public void invisibleFullScreenButton() {
        btnFullScreen.setVisibility(GONE);
    }

    /**
     * Shows only the secondary controls, and only when the player is ready; with no player, or
     * while idle, buffering or ended, the call does nothing.
     */
    @Override
    public void show() {
        if(digiPlayer!=null && digiPlayer.getPlayer()!=null)
        if (digiPlayer.getPlayer().getPlaybackState()==Player.STATE_READY) {
            showSecondContoller();
        }
    }

    @Override
    public void hide() {
    }

    @Override
    public int getHeigth() {
        return 0;
    }

    /**
     * Uses GONE rather than INVISIBLE so the hidden row frees its layout space.
     */
    public void controllerVisibility(Boolean controllerVisible) {
        if (controllerVisible) {
            relativeLayout2.setVisibility(VISIBLE);
        } else {
            relativeLayout2.setVisibility(GONE);
        }
    }


    /**
     * Checks this view's own visibility flag only, not whether a parent hides it.
     */
    @Override
    public boolean isVisible() {
        return (this.getVisibility() == View.VISIBLE);
    }

    @Override
    public void setVisibilityListener(ViewListener viewListener) {

    }

    /**
     * Treats a width not greater than the height as portrait and restores the bars there, so a
     * square screen also counts as portrait. setDigiPlayerView must have been called first,
     * because the flags are set on that view.
     */
    @Override
    public void hideSystemUI() {

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);

        // Only go immersive in landscape
        if (metrics.widthPixels <= metrics.heightPixels)
            showSystemUI();
        else {
            digiPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    // Keep the app content behind the bars even if user swipes them up
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void showSystemUI() {
        digiPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Sets the default icon first and then replaces it with the minimize icon when entering full
     * screen. The window FLAG_FULLSCREEN and the system-UI flags change together, so the bars
     * match the icon.
     */
    @Override
    public void doFullScreen(boolean value) {
        this.isFullScreen = value;
        btnFullScreen.setImageDrawable(ContextCompat.getDrawable(btnFullScreen.getContext(), R.drawable.ic_fullscreen));
        if (isFullScreen) {
            btnFullScreen.setImageDrawable(ContextCompat.getDrawable(btnFullScreen.getContext(), R.drawable.ic_minimize_screen));
            ((Activity) btnFullScreen.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            hideSystemUI();
        } else {
            ((Activity) btnFullScreen.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            showSystemUI();
        }
    }

    /**
     * On READY it refreshes the play/pause icon, applies any pending seek, then either starts the
     * countdown (playback wanted and none running) or cancels it (paused). BUFFERING hides the
     * secondary controls and freezes the countdown. ENDED zeroes the remaining time, so the labels
     * show the full length elapsed and 00:00 left.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        if (state == Player.STATE_READY) {
            updatePauseOrPlayButton();
            // The pending seek runs before the timer starts, so the countdown begins from the
            // remaining time that seekTo just set.
            if (nextSeek > 0) {
                seekTo(nextSeek);
                nextSeek = -1;
            }
            if (!isTimerRunning && playWhenReady) {
                startCountDownTimer();
            } else if (!playWhenReady) {
                pauseCountDownTimer();
            }
            // Re-shows the secondary controls only while the seek bar is visible.
            if (seekBarVideo.getVisibility() == View.VISIBLE)
                showSecondContoller();
        } else if (state == Player.STATE_BUFFERING) {
            if (isVisible())
                hideSecondContoller();
            if (isTimerRunning) {
                pauseCountDownTimer();
            }
        } else if (state == Player.STATE_ENDED) {
            remainingTimeInMs = 0;
            updateTimeTexts();
        }
    }


    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public boolean isUserDragging() {
        return isUserDragging;
    }

    /**
     * Freezes the countdown so its ticks do not move the thumb under the user's finger, and hides
     * the secondary controls during the drag.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        pauseCountDownTimer();
        isUserDragging = true;
        Helper.makeMeGoneWithAnimation(secondControlPlayer);
    }

    /**
     * Recomputes remaining time from the drop point, then seeks to at least 2000 ms. For example,
     * dropping at 500 with a 600000 total first sets remaining to 599500; seekTo(2000) then resets
     * it to 598000 if a player is attached. The countdown is not restarted here.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        isUserDragging = false;
        remainingTimeInMs = totalDuration - seekBar.getProgress();
        seekTo(Math.max(seekBar.getProgress(), 2000));

        Helper.makeMeGoneWithAnimation(txtDvrTime);
    }

    /**
     * Returns the calendar's time, which this class sets only at construction.
     */
    public Date getDVRDate() {
        return calenderForDVRTime.getTime();
    }

    public void setDigiPlayerView(PlayerView digiPlayerView) {
        this.digiPlayerView = digiPlayerView;
    }

    public void setTxtDvrTime(TextView txtDvrTime) {
        this.txtDvrTime = txtDvrTime;
    }

    /**
     * Derives remaining time from the player's duration and position; for example, duration 600000
     * at position 120000 gives 480000. Call it after the player knows the duration, since
     * ExoPlayer reports C.TIME_UNSET before that.
     */
    public void setTotalDuration() {
        if (digiPlayer.getPlayer() != null) {
            Log.d(TAG, "TotalDuration: " + String.valueOf(totalDuration));
            totalDuration = digiPlayer.getPlayer().getDuration();
            remainingTimeInMs = totalDuration - digiPlayer.getPlayer().getCurrentPosition();

        }
    }
    public long getTotalDuration() {
        return totalDuration;
    }

    /**
     * Reapplies totalDuration as the maximum before zeroing progress; the int cast limits lengths
     * to 2147483647 ms, about 24.8 days.
     */
    public void resetProgress() {
        seekBarVideo.setMax((int) totalDuration);
        seekBarVideo.setProgress(0);
    }

    /**
     * Resets the maximum on every call so the bar stays scaled to the latest totalDuration.
     */
    public void setProgress(int progress) {
        seekBarVideo.setMax((int) totalDuration);
        seekBarVideo.setProgress(progress);
        Helper.makeMeGoneWithAnimation(txtDvrTime, 2000);
    }

    /**
     * With a player attached, it moves the bar, seeks and recomputes remaining time; without one,
     * it stores the target in nextSeek for the next ready state. The countdown is not restarted
     * here.
     */
    public void seekTo(int seekProgress) {
        if (digiPlayer != null && digiPlayer.getPlayer() != null) {
            setProgress(seekProgress);
            digiPlayer.getPlayer().seekTo(seekProgress);
            remainingTimeInMs = totalDuration - seekProgress;
        } else {
            nextSeek = seekProgress;
        }
    }

        /**
         * Play/pause and full-screen clicks are forwarded to viewListener, so setViewListener must
         * run first. The skip buttons change only remainingTimeInMs and convert it back to a
         * position.
         */
        @Override
        public void onClick(View v) {
        if (v == btnPlayPause) {
            viewListener.onClickListener(PLAY_BUTTON);
            btnPlayPauseClick();
        } else if (v == btnFullScreen) {
            viewListener.onClickListener(FULL_SCREEN_BUTTON);
        } else if (v == btnBackward15sec) {
            // Back 15 s adds to remaining time, capped at totalDuration so progress never goes
            // below 0. For example, with total 600000 and remaining 590000, 600000 - 605000 is not
            // positive, so remaining becomes 600000 and progress 0.
            pauseCountDownTimer();
            int progress;
            if (totalDuration - (remainingTimeInMs + 15000) > 0) {
                remainingTimeInMs += 15000;
            } else {
                remainingTimeInMs = totalDuration;
            }
            progress = (int) (totalDuration - remainingTimeInMs);
            seekTo(progress);
        } else if (v == btnForward15sec) {
            // Forward 15 s subtracts from remaining time with a floor of 0, so progress tops out
            // at totalDuration; for example, remaining 10000 becomes 0 and the seek targets the
            // end.
            pauseCountDownTimer();
            int progress;
            if (remainingTimeInMs - 15000 > 0) {
                remainingTimeInMs -= 15000;
            } else {
                remainingTimeInMs = 0;
            }
            progress = (int) (totalDuration - remainingTimeInMs);

            seekTo(progress);
        }

    }




    /**
     * Truncates to whole seconds and drops the hour field below one hour; for example, 3725000 ms
     * gives 01:02:05 and 125000 ms gives 02:05.
     */
    public String getTimeString(long time) {
        long mSeconds = (time / 1000);
        int hours = (int) (mSeconds / 3600);
        int minutes = (int) (mSeconds / 60) % 60;
        int seconds = (int) (mSeconds % 60);
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Shows the pause icon while the player wants to play and the play icon otherwise. It picks
     * the portrait or landscape variant from the button's current configuration.
     */
    private void updatePauseOrPlayButton() {
        if (digiPlayer != null && digiPlayer.getPlayer() != null) {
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

    /**
     * Cancels the countdown only when pausing and does not restart it on resume;
     * onPlayerStateChanged starts it once the player is ready with playWhenReady true.
     */
    public void btnPlayPauseClick() {
        if (!isPaused) {
            pauseCountDownTimer();
            isPaused = true;
        } else {
            isPaused = false;
        }
    }

    /**
     * Goes through the button's click so the listener notification and the isPaused toggle run
     * just as for a tap.
     */
    public void performPlayPauseClick() {
        btnPlayPause.performClick();
    }

    public void showSecondContoller() {
        Helper.makeMeVisibleWithAnimation(secondControlPlayer);
    }

    public void hideSecondContoller() {
        Helper.makeMeGoneWithAnimation(secondControlPlayer);
    }

    /**
     * Swaps in the inactive icon and stops the button from taking clicks.
     */
    public void deactivateFullScreenButton() {
        btnFullScreen.setImageDrawable(ContextCompat.getDrawable(btnFullScreen.getContext(), R.drawable.ic_minimize_screen_inactive));
        btnFullScreen.setClickable(false);
    }

    /**
     * Applies the landscape skip-button backgrounds whatever the current orientation, while the
     * play/pause icon still follows the current orientation.
     */
    public void setFullScreenControllers() {
            btnBackward15sec.setBackground(btnBackward15sec.getResources().getDrawable(R.drawable.ic_backward_land));
            btnForward15sec.setBackground(btnBackward15sec.getResources().getDrawable(R.drawable.ic_forward_land));
            updatePauseOrPlayButton();
    }

    /**
     * Only LANDSCAPE selects the landscape drawables; any other orientation value gets the
     * portrait set.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            btnBackward15sec.setBackground(btnBackward15sec.getResources().getDrawable(R.drawable.ic_backward_land));
            btnForward15sec.setBackground(btnBackward15sec.getResources().getDrawable(R.drawable.ic_forward_land));
            updatePauseOrPlayButton();
        } else {
            btnBackward15sec.setBackground(btnBackward15sec.getResources().getDrawable(R.drawable.ic_backward_port));
            btnForward15sec.setBackground(btnBackward15sec.getResources().getDrawable(R.drawable.ic_forward_port));
            updatePauseOrPlayButton();
        }
    }

    /**
     * Counts down from remainingTimeInMs in one-second ticks, writing each tick's value back and
     * refreshing the labels and bar. A new timer is built on each call, which is why
     * onPlayerStateChanged checks isTimerRunning first. onFinish does nothing, so the last shown
     * value can stay just above zero until STATE_ENDED sets 0.
     */
    public void startCountDownTimer() {
        seekBarVideo.setMax((int)totalDuration);
        mCountDownTimer = new CountDownTimer(remainingTimeInMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTimeInMs = millisUntilFinished;
                updateTimeTexts();
            }

            @Override
            public void onFinish() {
            }
        }.start();
        isTimerRunning = true;
    }

    /**
     * Cancelling leaves remainingTimeInMs at the last tick's value, so the next start resumes from
     * there.
     */
    private void pauseCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            isTimerRunning = false;
        }
    }

    /**
     * Puts elapsed time in txtStartTime and remaining time in txtStatus; for example, total 600000
     * and remaining 480000 show 02:00 and 08:00 and set progress 120000.
     */
    private void updateTimeTexts() {
        txtStartTime.setText(getTimeString(totalDuration - remainingTimeInMs));
        txtStatus.setText(getTimeString(remainingTimeInMs));
        seekBarVideo.setProgress((int) (totalDuration - remainingTimeInMs));
    }
}
