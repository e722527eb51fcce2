package app.search.adapters

import activity.BaseViewHolder
import app.binding.FrameCardBinding

/**
 * Exposes the typed binding so the adapter can reach the frame card views.
 */
class CompetitionViewHolder(val binding: FrameCardBinding) : BaseViewHolder(binding)
