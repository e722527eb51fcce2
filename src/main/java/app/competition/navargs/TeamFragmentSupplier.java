/*
 * Lazily builds one of two team sub-fragments, chosen by the kind fixed at construction. Kind 0
 * gives the related-content fragment for the team; any other value gives the TV guide opened from
 * a team, keyed by the first team item's code. Each call to invoke creates a new fragment.
 */
package app.competition.navargs;

import androidx.fragment.app.Fragment;

import com.zalvara.connect.domain.uiModel.content.team.TeamUiItem;
import com.zalvara.connect.domain.uiModel.content.team.TeamUiModel;
import com.zalvara.connect.presentation.competition.subFragments.CompetitionAndTeamRelatedFragment;
import com.zalvara.connect.presentation.competition.subFragments.CompetitionAndTeamTvGuideFragment;
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class TeamFragmentSupplier implements Function0<Fragment> {
    public final int kind;
    public final TeamUiModel model;

    public TeamFragmentSupplier(TeamUiModel teamUiModel, int kind) {
        this.kind = kind;
        this.model = teamUiModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Fragment invoke() {
        String code = null;
        switch (this.kind) {
            case 0:
                // The competition slot is null, so the related fragment works from the team model
                // alone.
                return new CompetitionAndTeamRelatedFragment(null, this.model);
            default:
                CompetitionAndTeamFragmentOpenFrom from = CompetitionAndTeamFragmentOpenFrom.TEAM;
                TeamUiModel teamUiModel = this.model;
                // The code comes only from the first team item. A null model, null list, empty
                // list or null first item all leave it null; for items [A, B] the guide gets A's
                // code.
                if (teamUiModel != null) {
                    List<TeamUiItem> items = teamUiModel.getItems();
                    if (items != null) {
                        TeamUiItem teamUiItem = CollectionsKt.firstOrNull(items);
                        if (teamUiItem != null) {
                            code = teamUiItem.getCode();
                        }
                    } else {
                        code = null;
                    }
                }
                return new CompetitionAndTeamTvGuideFragment(from, code);
        }
    }
}
