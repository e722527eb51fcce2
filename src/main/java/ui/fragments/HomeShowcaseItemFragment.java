/*
 * Renders one showcase entry, received as JSON in the arguments, as a poster with one of several
 * overlay layouts. onCreateView picks a ShowCaseType from the item: a TV guide with programmes
 * gives PROGRAMME, MATCH or MATCH_LIVE, otherwise a non-empty property list gives SPORTS,
 * otherwise OTHER, and then calls the matching fill method. program and channel are set only in
 * the TV-guide case and are shared by the fill methods, showDateBar and the poster click handler,
 * which either opens the player for that channel or opens the item's redirect URL.
 */
package ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvara.connect.apac.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import helper.Enums;
import helper.Helper;

import java.util.Date;

import javax.annotation.Nullable;

import objects.Channel;
import objects.ChannelInfo;
import objects.Match;
import objects.Program;
import objects.ShowcaseItem;

public class HomeShowcaseItemFragment extends Fragment {

    /**
     * Deserialized in onCreate; onCreateView dereferences it directly, so the fragment must be
     * created through newInstance with a showcase item.
     */
    ShowcaseItem showcaseItem;
    /**
     * First programme of the TV guide, or null when the guide has none; null also keeps the click
     * handler off the player path.
     */
    Program program;
    Channel channel;

    @BindView(R.id.imgShowCasePoster)
    ImageView imgShowCasePoster;

    @BindView(R.id.txtEventDate)
    TextView txtEventDate;

    @BindView(R.id.liveIndicator)
    TextView liveIndicator;

    @BindView(R.id.txtHeader)
    TextView txtHeader;

    @BindView(R.id.txtBody)
    TextView txtBody;

    @BindView(R.id.txtFooter)
    TextView txtFooter;

    @BindView(R.id.txtAwayTeamName)
    TextView txtAwayTeamName;

    @BindView(R.id.txtHomeTeamName)
    TextView txtHomeTeamName;

    @Nullable @BindView(R.id.imgAwayTeamLogo)
    ImageView imgAwayTeamLogo;

    @Nullable @BindView(R.id.imgHomeTeamLogo)
    ImageView imgHomeTeamLogo;

    @BindView(R.id.imgChannelLogo)
    ImageView imgChannelLogo;

    @BindView(R.id.txtLeagueName)
    TextView txtLeagueName;

    @BindView(R.id.txtProgrammeName)
    TextView txtProgrammeName;

    @BindView(R.id.txtProgrammeDesc)
    TextView txtProgrammeDesc;

    @BindView(R.id.txtOther)
    TextView txtOther;

    @BindView(R.id.txtOtherDesc)
    TextView txtOtherDesc;

    @BindView(R.id.txtVs)
    TextView txtVs;

    @BindView(R.id.dateContainer)
    ConstraintLayout dateContainer;

    @BindView(R.id.matchDataContainer)
    ConstraintLayout matchDataContainer;

    @BindView(R.id.programContainer)
    ConstraintLayout programContainer;

    @BindView(R.id.otherDataContainer)
    ConstraintLayout otherDataContainer;

    @BindView(R.id.tournamentDataContainer)
    ConstraintLayout tournamentContainer;

    /**
     * The item is stored as a Gson JSON string under "bundleShowCaseItem" so it survives fragment
     * recreation; onCreate parses it back.
     */
    public static HomeShowcaseItemFragment newInstance(ShowcaseItem showcaseItem) {
        HomeShowcaseItemFragment fragment = new HomeShowcaseItemFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        String showCaseItemString = gson.toJson(showcaseItem); // convert showcaseItem to String
        args.putString("bundleShowCaseItem", showCaseItemString);
        fragment.setArguments(args);
        return fragment;
    }

    public HomeShowcaseItemFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            String showCaseItemString  = getArguments().getString("bundleShowCaseItem");
            Gson gson = new Gson();
            showcaseItem=gson.fromJson(showCaseItemString, ShowcaseItem.class);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView =inflater.inflate(R.layout.fragment_home_showcase_item, container, false);
        ButterKnife.bind(this,rootView);
        // The poster image is loaded for every showcase type.
        Glide.with(imgShowCasePoster.getContext())
                .load(showcaseItem.getImagePath())
                .into(imgShowCasePoster);

        // OTHER is the fallback when neither TV-guide programmes nor properties are present.
        Enums.ShowCaseType showCaseType= Enums.ShowCaseType.OTHER;

        // Example: a guide with one programme whose match is non-null and isLive() is true becomes
        // MATCH_LIVE; the same with no match stays PROGRAMME.
        if(showcaseItem.getTvGuide()!=null &&
                showcaseItem.getTvGuide().getPrograms()!=null &&
                showcaseItem.getTvGuide().getPrograms().size()>0) {
            showCaseType=Enums.ShowCaseType.PROGRAMME;
            program = showcaseItem.getTvGuide().getPrograms().get(0);
            channel = showcaseItem.getTvGuide().getChannel();

            if (program.getMatch() != null) {
                showCaseType = Enums.ShowCaseType.MATCH;
                if (program.isLive()) {
                    showCaseType=Enums.ShowCaseType.MATCH_LIVE;
                }
            }
        }
        else if(showcaseItem.getProperty()!=null && showcaseItem.getProperty().size()>0){
            showCaseType=Enums.ShowCaseType.SPORTS;
        }

        imgShowCasePoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player path needs both program and channel; a guide with programmes but no
                // channel falls through to the redirect check instead.
                if(program!=null && channel!=null){
                    ChannelInfo channelInfo=new ChannelInfo();

                    if(showcaseItem.getTvGuide()!=null &&
                            showcaseItem.getTvGuide().getPrograms()!=null &&
                            showcaseItem.getTvGuide().getPrograms().size()>0){
                        Match match = showcaseItem.getTvGuide().getPrograms().get(0).getMatch();
                        // A match with a non-blank SportBillyId enables the match centre;
                        // otherwise checkIsLive must return non-null or the click does nothing.
                        if(match!=null && !Helper.IsNullOrWhiteSpace(match.getSportBillyId())){
                            channelInfo.setShowMatchCenter(true);
                        }
                        else{
                            String isLive = Helper.checkIsLive(program.getStartTime(), program.getEndTime());
                            if(isLive == null){
                                return;
                            }
                        }
                        channelInfo.setRelatedProgram(program);
                        channelInfo.setChannelId(channel.getId());
                        channelInfo.setChannelName(channel.getName());
                        Helper.callPlayer(imgShowCasePoster.getContext(), channelInfo);
                    }
                }
                else if(!Helper.IsNullOrWhiteSpace(showcaseItem.getRedirectUrl())){
                    try {
                        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(showcaseItem.getRedirectUrl()));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }
        });


        // SPORTS is the last case, so its missing break has no effect.
        switch (showCaseType){

            case PROGRAMME:
                fillProgram(program);
                break;
            case MATCH:
                fillMatch(program);
                break;
            case MATCH_LIVE:
                fillMatchLive(program);
                break;
            case OTHER:
                fillOther(showcaseItem);
                break;

            case SPORTS:
                fillSports();
        }

        return rootView;
    }

    /**
     * Maps the first three properties, in order, to header, body and footer; each is skipped if
     * missing, null or blank, so with two properties the footer keeps its layout text.
     */
    private void fillSports() {
        Helper.makeMeVisible(tournamentContainer);

        if(showcaseItem.getProperty().size()>0 && showcaseItem.getProperty().get(0)!=null &&
                !Helper.IsNullOrWhiteSpace(showcaseItem.getProperty().get(0).getValue())){
           txtHeader.setText(showcaseItem.getProperty().get(0).getValue());
        }
        if(showcaseItem.getProperty().size()>1 && showcaseItem.getProperty().get(1)!=null &&
                !Helper.IsNullOrWhiteSpace(showcaseItem.getProperty().get(1).getValue())){
            txtBody.setText(showcaseItem.getProperty().get(1).getValue());
        }
        if(showcaseItem.getProperty().size()>2 && showcaseItem.getProperty().get(2)!=null &&
                !Helper.IsNullOrWhiteSpace(showcaseItem.getProperty().get(2).getValue())){
            txtFooter.setText(showcaseItem.getProperty().get(2).getValue());
        }
    }

    /**
     * Expects the match's away team, home team and the programme's league to be non-null; hides
     * the live indicator and gives the date bar the purple rounded background.
     */
    private void fillMatch(Program program) {
        showDateBar();
        loadChannelLogo();
        Helper.makeMeVisible(matchDataContainer);

        txtAwayTeamName.setText(program.getMatch().getAwayTeam().getName());
        txtHomeTeamName.setText(program.getMatch().getHomeTeam().getName());
        txtLeagueName.setText(program.getLeague().getName());
        Helper.makeMeGone(liveIndicator);
        txtEventDate.setBackgroundResource(R.drawable.shape_left_down_rounded_purple);


        // Only the away logo view is checked, so both team logo views are expected to be present
        // or absent together in the layout.
        if(imgAwayTeamLogo!=null) {
            Glide.with(imgAwayTeamLogo.getContext())
                    .load(program.getMatch().getAwayTeam().getLogo())
                    .into(imgAwayTeamLogo);

            Glide.with(imgHomeTeamLogo.getContext())
                    .load(program.getMatch().getHomeTeam().getLogo())
                    .into(imgHomeTeamLogo);
        }
    }

    /**
     * Like fillMatch, except the date bar keeps its layout background and the live indicator is
     * shown when the current time falls inside the programme.
     */
    private void fillMatchLive(Program program) {
        showDateBar();
        loadChannelLogo();
        Helper.makeMeVisible(matchDataContainer);

        txtAwayTeamName.setText(program.getMatch().getAwayTeam().getName());
        txtHomeTeamName.setText(program.getMatch().getHomeTeam().getName());
        txtLeagueName.setText(program.getLeague().getName());
        Helper.makeMeGone(liveIndicator);


        // Both parsed dates are compared without a null check, so start and end times must parse.
        Date startDate = Helper.getAsDate(program.getStartTime());
        Date endDate = Helper.getAsDate(program.getEndTime());
        Date now = new Date();

        // Start inclusive, end exclusive: for 20:00 to 22:00, at 21:00 the indicator shows and at
        // exactly 22:00 it stays hidden.
        if(startDate.compareTo(now)<=0 && endDate.compareTo(now)>0){
            Helper.makeMeVisible(liveIndicator);
        }


        if(imgAwayTeamLogo!=null) {
            Glide.with(imgAwayTeamLogo.getContext())
                    .load(program.getMatch().getAwayTeam().getLogo())
                    .into(imgAwayTeamLogo);

            Glide.with(imgHomeTeamLogo.getContext())
                    .load(program.getMatch().getHomeTeam().getLogo())
                    .into(imgHomeTeamLogo);
        }
    }

    /**
     * The dates are parsed up front but compared only when both raw times are non-null; otherwise
     * the live indicator keeps its layout state.
     */
    private void fillProgram(Program program) {

        Date startDate = Helper.getAsDate(program.getStartTime());
        Date endDate = Helper.getAsDate(program.getEndTime());
        Date now = new Date();
        if(program.getStartTime()!= null && program.getEndTime() != null) {
            if (startDate.compareTo(now) <= 0 && endDate.compareTo(now) > 0) {
                Helper.makeMeVisible(liveIndicator);
            }
            else{
                Helper.makeMeGone(liveIndicator);
            }
        }

        Helper.makeMeVisible(programContainer);
        // Falls back to the showcase item's own name when the programme has none.
        if(program.getName()!=null){
            txtProgrammeName.setText(program.getName());
        }
        else{
            txtProgrammeName.setText(showcaseItem.getName());
        }

        if(showcaseItem.getDescription()!=null){
            txtProgrammeDesc.setText(showcaseItem.getDescription());
        }

        // Runs after the description is set, so a competition name replaces the description when
        // both exist.
        if(program.getCompetition()!=null && program.getCompetition().getName()!=null){
            txtProgrammeDesc.setText(program.getCompetition().getName());
        }

       // Date bar and channel logo come last, after the programme container is filled.
       showDateBar();
       loadChannelLogo();
    }

    /**
     * Uses the item's name and description as they are, without null checks.
     */
    private void fillOther(ShowcaseItem showcaseItem) {
        Helper.makeMeVisible(otherDataContainer);
        txtOther.setText(showcaseItem.getName());
        txtOtherDesc.setText(showcaseItem.getDescription());
    }

    /**
     * Reads the program field, not a parameter, so it is only valid on the TV-guide paths where
     * onCreateView has set program.
     */
    private void showDateBar(){
        Helper.makeMeVisible(dateContainer);
        txtEventDate.setText(Helper.getTimeStringForLiveEventsWithMonth(txtEventDate.getContext(),
                program.getStartTime(),program.getEndTime()));
    }

    /**
     * Skipped when the item has no TV guide or the guide has no channel, leaving the logo view as
     * in the layout.
     */
    private void loadChannelLogo() {

        if(showcaseItem.getTvGuide()!=null && showcaseItem.getTvGuide().getChannel()!=null){
            Glide.with(imgChannelLogo.getContext())
                    .load(showcaseItem.getTvGuide().getChannel().getLogo())
                    .into(imgChannelLogo);
        }
    }

}
