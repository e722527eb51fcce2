/*
 * Shows one match's line-up: players drawn on a pitch view by formation, plus a bench list, the
 * manager's name and both team logos. The match arrives through the argument bundle, and onCreate
 * starts from the home side's formation and line-up. The two radio buttons swap mFormation and
 * mLineUp to the chosen side, then refresh the bench, the manager text and the pitch. setPlayers
 * needs the pitch's measured size, so its first run waits for a layout pass on fmField; setBench
 * keeps one BenchAdapter and only swaps its data.
 */
package ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.zalvara.sportbilly.model.LineUpItem;
import com.zalvara.sportbilly.model.Match;
import com.bumptech.glide.Glide;

import helper.Helper;
import helper.LineUpHelper;

import java.util.List;

import listener.AdapterClickListener;

import ui.adapters.BenchAdapter;

public class LineUpFragment extends Fragment implements AdapterClickListener {

    static final String TAG = "LineUpFragment";
    /**
     * Key under which newInstance stores the Match; onCreate reads it back under the same key.
     */
    private static final String ARG_MATCH = "match";
    @BindView(R.id.fmField)
    FrameLayout fmField;
    @BindView(R.id.rcBench)
    RecyclerView rcBench;
    @BindView(R.id.radioHome)
    RadioButton rbHome;
    @BindView(R.id.radioVisitor)
    RadioButton rbVisitor;
    @BindView(R.id.tvManager)
    TextView tvManager;
    @BindView(R.id.imHomeLogo)
    ImageView imHomeLogo;
    @BindView(R.id.imVisitorLogo)
    ImageView imVisitorLogo;
    @BindView(R.id.tvBench)
    TextView tvBench;
    /**
     * Current side's players and formation code: home side after onCreate, then whichever side's
     * radio button was last checked. setPlayers reads both.
     */
    private List<LineUpItem> mLineUp;
    private Match mMatch;
    private String mFormation;
    private OnFragmentInteractionListener mListener;
    private BenchAdapter mAdapter;

    public static LineUpFragment newInstance(Match match) {
        LineUpFragment fragment = new LineUpFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_MATCH, match);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView reads mMatch without a check, so the fragment needs the arguments that
        // newInstance sets.
        if (getArguments() != null) {
            mMatch = (Match) getArguments().getSerializable(ARG_MATCH);
            mFormation = mMatch.getHomeTeamFormation();
            mLineUp = mMatch.getHomeTeamLineUp();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_lineup, container, false);
        ButterKnife.bind(this, v);

        // fmField is 0 by 0 until it has been laid out, and setPlayers divides its size into
        // cells, so the first draw waits for the layout pass. The listener removes itself first so
        // that later layouts don't redraw the pitch.
        fmField.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fmField.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setPlayers();
            }
        });

        Glide.with(imHomeLogo.getContext()).load(mMatch.getHomeTeam().getLogo()).into(imHomeLogo);
        Glide.with(imVisitorLogo.getContext()).load(mMatch.getAwayTeam().getLogo()).into(imVisitorLogo);
        rbHome.setText(mMatch.getHomeTeam().getName());
        // Only the newly checked button acts. The one being unchecked also fires, with isChecked
        // false, and is ignored, so each switch redraws once.
        rbHome.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mFormation = mMatch.getHomeTeamFormation();
                mLineUp = mMatch.getHomeTeamLineUp();
                // A null or blank manager name still shows the label, formatted with an empty
                // string.
                tvManager.setText(Helper.IsNullOrWhiteSpace(mMatch.getHomeTeamManager()) ? getString(R.string.manager, "") : getString(R.string.manager, mMatch.getHomeTeamManager()));
                setBench(mMatch.getHomeTeamLineUp());
                setPlayers();
            }
        });

        rbVisitor.setText(mMatch.getAwayTeam().getName());
        rbVisitor.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mFormation = mMatch.getAwayTeamFormation();
                mLineUp = mMatch.getAwayTeamLineUp();
                tvManager.setText(Helper.IsNullOrWhiteSpace(mMatch.getAwayTeamManager()) ? getString(R.string.manager, "") : getString(R.string.manager, mMatch.getAwayTeamManager()));
                setBench(mMatch.getAwayTeamLineUp());
                setPlayers();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rcBench.setLayoutManager(layoutManager);

        // Initial state matches onCreate: home bench and home manager, in line with the home
        // formation that the first setPlayers draws.
        setBench(mMatch.getHomeTeamLineUp());

        tvManager.setText(Helper.IsNullOrWhiteSpace(mMatch.getHomeTeamManager()) ? getString(R.string.manager, "") : getString(R.string.manager, mMatch.getHomeTeamManager()));

        return v;
    }

    /**
     * Shows the bench heading only for a non-empty list. INVISIBLE keeps its space, so the layout
     * doesn't shift. The adapter is created on the first call and reused; each call swaps its data
     * and attaches it again.
     */
    private void setBench(List<LineUpItem> lineUpItems) {

        if (lineUpItems != null && lineUpItems.size() != 0) {
            tvBench.setVisibility(View.VISIBLE);
        } else {
            tvBench.setVisibility(View.INVISIBLE);
        }

        if (mAdapter==null)
            mAdapter = new BenchAdapter(LineUpFragment.this, getActivity());

        mAdapter.setData(lineUpItems);

        rcBench.setAdapter(mAdapter);
        rcBench.setNestedScrollingEnabled(false);
        rcBench.invalidate();
    }

    private void setPlayers() {

        // Clears the previous side's views; without this, switching teams would stack two sets of
        // players.
        fmField.removeAllViews();

        // A blank code falls back to 442. A non-numeric code, or any exception in the lookup,
        // falls back to the same matrix in the catch.
        if (Helper.IsNullOrWhiteSpace(mFormation))
            mFormation = "442";
        int[][] formationMatrix;

        try {
            formationMatrix = LineUpHelper.getFormationMatrix(LineUpHelper.FormationType.get(Integer.parseInt(mFormation)));
        } catch (Exception e) {
            formationMatrix = LineUpHelper.getFormationMatrix(LineUpHelper.FormationType.get(442));
        }

        // One matrix row per pitch row. The height is split into rowCount + 1 bands, so the band
        // below the last row stays empty.
        int rowCount = formationMatrix.length;

        int itemH = fmField.getHeight() / (rowCount + 1);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int iconSize = CalculatePixel(getActivity(), 17);
        for (int i = 0; i < rowCount; i++) {

            int columnCount = formationMatrix[i].length;
            for (int j = 0; j < columnCount; j++) {
                int value = formationMatrix[i][j];
                // Zero cells are empty slots. Non-zero values are matched against mLineUp, and a
                // negative index still draws the icon, with a blank name and number.
                if (value != 0) {

                    int index = LineUpHelper.getPlayerIndexByFormtaionPlace(value, mLineUp);
                    String name;
                    String no;
                    if (index >= 0) {
                        name = mLineUp.get(index).getPlayer().getName();
                        no = mLineUp.get(index).getNo();
                    }else {
                        name = "";
                        no = "";
                    }
                    // Each row is split into equal columns of width x. Example: a 1080 by 1000 px
                    // field, five rows, four columns, density 3 gives x = 270, iconSize = 51,
                    // itemH = 166, dx = 109 and dy = 57. Player j = 1 in row i = 2 then gets xPos
                    // = 270 + 109 - 25 = 354 and yPos = 332 + 57 = 389.
                    int x = fmField.getWidth() / columnCount;
                    int dx = (x - iconSize) / 2;
                    int dy = (itemH - iconSize) / 2;
                    float xPos = x * j + dx - (iconSize / 2);
                    float yPos = itemH * i + dy;

                    TextView tvPlayerName = new TextView(getActivity());
                    if (name != null && name.length() > 0) {
                        tvPlayerName.setText(name);
                    }
                    tvPlayerName.setLayoutParams(param);
                    tvPlayerName.setPadding(4, 4, 4, 4);
                    tvPlayerName.setWidth(x);
                    tvPlayerName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tvPlayerName.setMaxLines(2);
                    tvPlayerName.setGravity(Gravity.CENTER_HORIZONTAL);
                    tvPlayerName.setTextColor(getResources().getColor(R.color.colorWhite));
                    fmField.addView(tvPlayerName);

                    ImageView im = new ImageView(getActivity());
                    im.setImageResource(R.mipmap.ic_player_icon);
                    im.setLayoutParams(param);
                    fmField.addView(im);

                    TextView tvPlayerNo = new TextView(getActivity());
                    tvPlayerNo.setLayoutParams(param);
                    tvPlayerNo.setWidth(iconSize);
                    tvPlayerNo.setGravity(Gravity.CENTER_HORIZONTAL);
                    tvPlayerNo.setTextColor(getResources().getColor(R.color.colorBlack));
                    tvPlayerNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    tvPlayerNo.setText(no);
                    fmField.addView(tvPlayerNo);

                    // Positions are applied after the views are added. The number sits half an
                    // icon right of and below the icon's top-left corner. The name starts at the
                    // column's left edge, just under the icon.
                    im.setX(xPos);
                    im.setY(yPos);

                    tvPlayerNo.setX(xPos + iconSize / 2);
                    tvPlayerNo.setY(yPos + iconSize / 2);

                    tvPlayerName.setX(x * j);
                    tvPlayerName.setY(yPos + iconSize + dy / 2);
                }
            }
        }
    }

    /**
     * Rounds to the nearest pixel: 17 dp at density 2.625 is 44.625, and adding 0.5 before
     * truncation gives 45.
     */
    public static int CalculatePixel(Context ctx, float dpi) {
        float pixelSize = dpi * ctx.getResources().getDisplayMetrics().density;
        return (int) (pixelSize + 0.5f);
    }


    /**
     * Forwards to mListener only when one is set; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so that the fragment keeps no reference to its former host.
        mListener = null;
    }

    @Override
    public void onItemClick() {

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
