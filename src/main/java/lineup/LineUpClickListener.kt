package lineup

import android.view.View
import com.zalvara.connect.domain.models.sportbilly.SportBillyGetMatchModel
import com.zalvara.connect.presentation.databinding.FragmentLineUpBinding
import com.zalvara.connect.presentation.player.base.eventPage.fragment.LineUpFragment

/**
 * Team card click on the line-up tab: kind 0 is the away card, 1 the home card. Shows that side's
 * line-up from the match held in the view model.
 */
class LineUpClickListener(
    private val binding: FragmentLineUpBinding,
    private val fragment: LineUpFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val match = fragment.viewModel.matchStateFlow.value.data as SportBillyGetMatchModel?
        val showHome = kind == 1
        binding.cvHomeTeam.isChecked = showHome
        binding.cvAwayTeam.isChecked = !showHome
        fragment.showLineUp(match?.homeTeamLineUp ?: emptyList(), match?.awayTeamLineUp ?: emptyList(), showHome)
    }
}
