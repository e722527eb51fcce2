/*
 * Lazily builds one of three competition sub-fragments, chosen by the kind fixed at construction.
 * Each call to invoke creates a new fragment from the stored model: the related-content view, the
 * TV guide opened from a competition, or the teams list for that competition.
 */
package app.competition.navargs;

import androidx.fragment.app.Fragment;

import com.zalvara.connect.domain.uiModel.content.CompetitionUi;
import com.zalvara.connect.domain.uiModel.content.CompetitionUiModel;
import com.zalvara.connect.presentation.competition.subFragments.CompetitionAndTeamRelatedFragment;
import com.zalvara.connect.presentation.competition.subFragments.CompetitionAndTeamTvGuideFragment;
import com.zalvara.connect.presentation.competition.subFragments.TeamsFragment;
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom;

import kotlin.jvm.functions.Function0;

public final class CompetitionFragmentSupplier implements Function0<Fragment> {
    public final int kind;
    public final CompetitionUiModel model;

    public CompetitionFragmentSupplier(CompetitionUiModel competitionUiModel, int kind) {
        this.kind = kind;
        this.model = competitionUiModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Fragment invoke() {
        String id;
        int kind = this.kind;
        String code = null;
        CompetitionUiModel competitionUiModel = this.model;
        Fragment fragment = null;
        // Kind 0 gives the related-content fragment, kind 1 the TV guide, and any other value,
        // including negative ones, the teams list.
        switch (kind) {
            case 0:
                return new CompetitionAndTeamRelatedFragment(competitionUiModel, null);
            case 1:
                CompetitionAndTeamFragmentOpenFrom from = CompetitionAndTeamFragmentOpenFrom.COMPETITION;
                // The code stays null when either the model or its competition is missing, and the
                // guide fragment receives that null unchanged.
                if (competitionUiModel != null) {
                    CompetitionUi competition = competitionUiModel.getCompetition();
                    if (competition != null) {
                        code = competition.getCode();
                    }
                }
                fragment = new CompetitionAndTeamTvGuideFragment(from, code);
                break;
            default:
                // This branch expects a non-null model; only the competition inside it may be
                // null, which gives the teams fragment a null competition id.
                CompetitionUi teamsCompetition = competitionUiModel.getCompetition();
                id = teamsCompetition != null ? teamsCompetition.getId() : null;
                TeamsFragment teamsFragment = new TeamsFragment();
                teamsFragment.setCompetitionId(id);
                return teamsFragment;
        }
        return fragment;
    }
}
