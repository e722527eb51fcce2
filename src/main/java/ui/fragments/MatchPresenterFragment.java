/*
 * Shows one match card: team logos and names, a league or match title, and a start time or counter
 * chosen by the live status of a MatchState. newInstance stores the ChannelInfo as Gson JSON and
 * the MatchState as a Serializable argument, and onCreate reads them back. onCreateView then binds
 * the views, runs one state section and wires the buttons. The live and within-a-day sections
 * drive txtCounter from CountDownTimer instances kept in fields, so a restart cancels the previous
 * timer and onDestroy stops both. Taps go to the PreMatchClickListener set through
 * setPreMatchClickListener, and they do nothing while it is null.
 */
package ui.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.zalvara.sportbilly.model.MatchState;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import helper.Enums;
import helper.Helper;

import interfaces.PreMatchClickListener;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import objects.ChannelInfo;

/**
 * Fragment that renders the view for the current state of a match
 */

public class MatchPresenterFragment extends Fragment {

    /**
     * Argument keys shared by newInstance and onCreate; a value is found only under the same
     * string it was stored with.
     */
    private static final String ARG_PARAM_PROGRAM = "param_program";
    private static final String ARG_PARAM_MATCH_TYPE = "param_pre_match_type";
    private static final String ARG_PARAM_MATCH_STATE = "param_pre_match_state";

    // live status values of MatchState
    private static final int MATCH_BEFORE_START = 0;
    /**
     * Compared with MatchState.getLiveStatus() in the onCreateView switch; any other value matches
     * no case and leaves the state views as inflated.
     */
    private static final int MATCH_LIVE = 1;
    private static final int MATCH_FINISHED = 2;

    /**
     * Output pattern passed to Helper.getDateInFormatOf when the match is more than a day away or
     * already over; the within-a-day section shows only hours and minutes.
     */
    private static final String FORMAT_DATE = "dd MMM - HH:mm";
    @BindView(R.id.txtLeagueName)
    TextView txtLeagueName;
    @BindView(R.id.imgHomeTeam)
    ImageView imgHomeTeam;
    @BindView(R.id.imgAwayTeam)
    ImageView imgAwayTeam;
    @BindView(R.id.txtHomeTeam)
    TextView txtHomeTeam;
    @BindView(R.id.txtAwayTeam)
    TextView txtAwayTeam;
    @BindView(R.id.txtCounter)
    TextView txtCounter;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    /**
     * Bound to the view with id btnStart, so the field name and the layout id differ.
     */
    @BindView(R.id.btnStart)
    Button btnStartOver;
    @BindView(R.id.txtStartTime)
    TextView txtStartTime;

    /**
     * Null until setPreMatchClickListener is called, and the framework does not restore it after
     * recreation, so each click handler checks it first.
     */
    private PreMatchClickListener preMatchClickListener;

    /**
     * Decoded from JSON in onCreate; onCreateView overwrites its related program's start time with
     * the match date before anything reads it.
     */
    private ChannelInfo mChannelInfo;
    private MatchState mMatchState;
    /**
     * Both timers are kept so they can be cancelled before a restart and in onDestroy; otherwise
     * ticks would keep writing to txtCounter.
     */
    private CountDownTimer timerDown;
    private CountDownTimer timerUp;
    private Enums.PreMatchType mPreMatchType;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param channelInfo live channel event
     * @return A new instance of fragment MatchPresenterFragment.
     */
    public static MatchPresenterFragment newInstance(ChannelInfo channelInfo, MatchState matchState) {
        // The ChannelInfo travels as a JSON string, so it needs no Parcelable support; onCreate
        // decodes it with a default Gson, matching the default Gson used here.
        MatchPresenterFragment fragment = new MatchPresenterFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        args.putString(ARG_PARAM_PROGRAM, gson.toJson(channelInfo));
        args.putSerializable(ARG_PARAM_MATCH_STATE, matchState);
        fragment.setArguments(args);
        return fragment;
    }


    //region Override methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without newInstance, and then both
        // model fields stay null.
        if (getArguments() != null) {
            Gson gson = new Gson();
            mChannelInfo = gson.fromJson(getArguments().getString(ARG_PARAM_PROGRAM), ChannelInfo.class);
            // The keys are read exclusively: the match state is read only when no pre-match type
            // argument is present.
            if (getArguments().containsKey(ARG_PARAM_MATCH_TYPE)) {
                mPreMatchType = (Enums.PreMatchType) getArguments().get(ARG_PARAM_MATCH_TYPE);
            } else if (getArguments().containsKey(ARG_PARAM_MATCH_STATE)) {
                mMatchState = (MatchState) getArguments().get(ARG_PARAM_MATCH_STATE);
            }


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_match_presenter, container, false);
        // Must run before any @BindView field is used; it fills the fields through
        // MatchPresenterFragment_ViewBinding.
        ButterKnife.bind(this, rootView);
        // Each team is optional; a missing side keeps the logo and name the layout inflated with.
        if (mChannelInfo.getRelatedProgram().getMatch().getHomeTeam() != null) {
            Glide.with(imgHomeTeam.getContext())
                    .load(mChannelInfo.getRelatedProgram().getMatch().getHomeTeam().getLogo())
                    .into(imgHomeTeam);

            txtHomeTeam.setText(mChannelInfo.getRelatedProgram().getMatch().getHomeTeam().getName());
        }
        if (mChannelInfo.getRelatedProgram().getMatch().getAwayTeam() != null) {
            Glide.with(imgAwayTeam.getContext())
                    .load(mChannelInfo.getRelatedProgram().getMatch().getAwayTeam().getLogo())
                    .into(imgAwayTeam);

            txtAwayTeam.setText(mChannelInfo.getRelatedProgram().getMatch().getAwayTeam().getName());
        }

        // The match date is parsed with a pattern that has no zone, and the result is compared
        // with now to choose the upcoming-match section.
        Date scheduleDate = Helper.getTimeAsDate(mMatchState.getMatchDate(), "yyyy-MM-dd'T'HH:mm:ss");
        Date currentDate = new Date();

        // The program start time gets the match date plus a ".000Z" suffix, so startCounterDown,
        // which reads the program start time, counts down to the match date instead of the
        // broadcast start.
        if (mMatchState != null && mMatchState.getMatchDate() != null) {
            this.mChannelInfo.getRelatedProgram().setStartTime(mMatchState.getMatchDate() + ".000Z");
        }
        // The program description is the default title, and a non-blank match title replaces it.
        txtLeagueName.setText(mChannelInfo.getRelatedProgram().getDescription());
        if (mChannelInfo.getRelatedProgram().getMatch() != null && !Helper.IsNullOrWhiteSpace(mChannelInfo.getRelatedProgram().getMatch().getTitle())) {
            txtLeagueName.setText(mChannelInfo.getRelatedProgram().getMatch().getTitle());
        }


        switch (mMatchState.getLiveStatus()) {
            case MATCH_LIVE:
                matchLive(mMatchState.getMatchStarted());
                break;
            case MATCH_BEFORE_START:
                // DAY_IN_MILLIS is 86,400,000. A match 30 hours away gives 108,000,000, so only
                // the date is shown. One 2 hours away gives 7,200,000, so the live countdown runs;
                // a past schedule gives a negative gap and also takes the countdown branch.
                if (scheduleDate.getTime() - currentDate.getTime() > DateUtils.DAY_IN_MILLIS) {
                    beforeMatchStarts(mMatchState.getMatchDate());
                } else {
                    beforeMatchStartsIn24Hours(mMatchState.getMatchDate());
                }
                break;
            case MATCH_FINISHED:
                // A finished match whose program is still flagged live shows only its date;
                // otherwise the catch-up link with its expiry is shown.
                if (mChannelInfo.getRelatedProgram().isLive()) {
                    afterMatchCatchupNotAvailable(mMatchState.getMatchDate());
                } else {
                    afterMatchCatchup(mMatchState.getMatchStarted(), mChannelInfo.getRelatedProgram().getStartTime(), mChannelInfo.getRelatedProgram().getEndTime());
                }

                break;

        }

        // Both buttons pass the same ChannelInfo, including the rewritten start time, to the
        // listener.
        btnStartOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (preMatchClickListener != null) {
                    preMatchClickListener.onStartOver(mChannelInfo);
                }
            }
        });
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (preMatchClickListener != null) {
                    preMatchClickListener.onContinue(mChannelInfo);
                }
            }
        });
        return rootView;
    }

    private void startCounterDown() {
        Date programBroadcastStartTime = Helper.getAsDate(mChannelInfo.getRelatedProgram().getStartTime());
        Calendar broadcastCalendar = Calendar.getInstance(TimeZone.getDefault());

        // Cancels any earlier countdown so two timers never write the counter at once.
        if (timerDown != null) {
            timerDown.cancel();
        }
        Date now = new Date();
        // Milliseconds from now until the program start set in onCreateView; for example, a start
        // 1 h 2 min 3 s away gives 3,723,000.
        final long initialTick = programBroadcastStartTime.getTime() - now.getTime();
        timerDown = new CountDownTimer(initialTick, 1000) {

            public void onTick(long millisUntilFinished) {
                broadcastCalendar.setTimeInMillis(millisUntilFinished);
                // Splits the remaining time into clock parts. With 3,723,000 ms, hours is 1,
                // minutes is 62 - 60 = 2, and seconds is 3723 - 3720 = 3.
                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                // R.string.startsin must take three integer placeholders in hours, minutes,
                // seconds order.
                txtCounter.setText(String.format(getString(R.string.startsin), hours, minutes, seconds));
            }

            // When the countdown reaches zero, the card switches to the live section, and the
            // elapsed counter starts from the match start.
            public void onFinish() {
                matchLive(mMatchState.getMatchStarted());
            }
        };
        timerDown.start();
    }

    private void startPlayer() {
        preMatchClickListener.onStartOver(mChannelInfo);
    }

    private void startCounterUp(String startDate) {
        Date scheduleDate = Helper.getTimeAsDate(startDate, "yyyy-MM-dd'T'HH:mm:ss");
        // The live counter runs for a 90-minute window, 5,400,000 ms, after the scheduled start.
        long dayInMills = TimeUnit.MINUTES.toMillis(90);


        Date expireDate = new Date(scheduleDate.getTime() + dayInMills);
        Date now = new Date();


        // Milliseconds left in the window; a match that started 30 minutes ago has 3,600,000 left.
        long finishTime = expireDate.getTime() - now.getTime();

        // Once the window has passed, a zero clock is shown and no timer is started.
        if (finishTime < 0) {
            txtCounter.setText("00:00:00");
            return;
        }

        // Elapsed time since the start, for example 1,800,000 after 30 minutes. It is held in a
        // one-element array because the anonymous timer may only capture effectively final locals
        // yet must update the value.
        final long[] initialTime = {now.getTime() - scheduleDate.getTime()};

        if (timerUp != null) {
            timerUp.cancel();
        }
        timerUp = new CountDownTimer(finishTime, 1000) {

            public void onTick(long millisUntilFinished) {
                // Counts up by adding one second per tick rather than using millisUntilFinished,
                // so 1,800,000 becomes 1,801,000, shown as 0:30:01.
                initialTime[0] += 1000;

                long hours = TimeUnit.MILLISECONDS.toHours(initialTime[0]);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(initialTime[0]) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(initialTime[0]));
                long seconds = TimeUnit.MILLISECONDS.toSeconds(initialTime[0]) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(initialTime[0]));
                // R.string.livein must take three integer placeholders in hours, minutes, seconds
                // order.
                txtCounter.setText(String.format(getString(R.string.livein), hours, minutes, seconds));
            }

            // At the end of the window the counter keeps its last shown value.
            public void onFinish() {

            }
        };
        timerUp.start();
    }

    /**
     * Must be set again after the fragment is recreated, because the listener is not kept in the
     * arguments.
     */
    public void setPreMatchClickListener(PreMatchClickListener mPreMatchClickListener) {
        this.preMatchClickListener = mPreMatchClickListener;
    }

    /**
     * Stops both timers so no tick touches the views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerUp != null) {
            timerUp.cancel();
        }
        if (timerDown != null) {
            timerDown.cancel();
        }

    }

    //endregion

    /**
     * Before match starts section
     */
    private void beforeMatchStarts(String date) {
        // The counter is hidden because no timer runs when the match is more than a day away.
        Helper.makeMeVisible(txtStartTime);
        txtStartTime.setText(Helper.getDateInFormatOf(date, "yyyy-MM-dd'T'HH:mm:ss", FORMAT_DATE));
        Helper.makeMeGone(txtCounter);
    }

    /**
     * Before match starts but in the next 24 hours section
     */
    private void beforeMatchStartsIn24Hours(String date) {
        Helper.makeMeVisible(txtStartTime);
        // Shows the localized "today" label with just the hour and minute of the match date, then
        // starts the countdown.
        txtStartTime.setText(txtStartTime.getResources().getString(R.string.today) + " - " + Helper.getDateInFormatOf(date, "yyyy-MM-dd'T'HH:mm:ss", "HH:mm"));
        startCounterDown();

    }

    /**
     * Connect live match
     */
    private void matchLive(String date) {
        // Shows both playback buttons and hides the start time, then counts elapsed time from the
        // given match start.
        Helper.makeMeVisible(btnStartOver);
        Helper.makeMeVisible(btnContinue);
        Helper.makeMeGone(txtStartTime);
        startCounterUp(date);
    }


    /**
     * After match ends, shows the catch up and when it expires
     */

    private void afterMatchCatchup(String date, final String airInStart, final String airOutEnd) {
        // Shows when the match started, and reuses the counter as a tappable catch-up link whose
        // expiry Helper derives from the program's start and end times.
        Helper.makeMeVisible(txtStartTime);
        Helper.makeMeVisible(txtCounter);
        txtStartTime.setText(Helper.getDateInFormatOf(date, "yyyy-MM-dd'T'HH:mm:ss", FORMAT_DATE));
        txtCounter.setText(txtCounter.getContext().getString(R.string.expires) + " " + Helper.getExpirementDateForCatchUp(txtCounter.getContext(), airInStart, airOutEnd, "yyyy-MM-dd'T'HH:mm:ss"));
        // Puts the play icon on the left of the text; the other three drawable slots stay empty.
        txtCounter.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_full, 0, 0, 0);
        txtCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (preMatchClickListener != null) {
                    preMatchClickListener.onStartOver(mChannelInfo);
                }
            }
        });
    }

    private void afterMatchCatchupNotAvailable(String date) {
        Helper.makeMeVisible(txtStartTime);
        Helper.makeMeVisible(txtCounter);
        txtStartTime.setText(Helper.getDateInFormatOf(date, "yyyy-MM-dd'T'HH:mm:ss", FORMAT_DATE));
    }

}
