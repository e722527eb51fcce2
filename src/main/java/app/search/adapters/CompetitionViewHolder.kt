/*
 * Holds the competition and team row binding so bindItem can reach its views.
 */
package app.search.adapters

import activity.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemCompetitionAndTeamBinding

class CompetitionViewHolder(val binding: ItemCompetitionAndTeamBinding) : BaseViewHolder(binding)
