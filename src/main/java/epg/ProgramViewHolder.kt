package epg

import activity.BaseViewHolder
import app.binding.ShapedPosterBinding
import app.tvguide.ui.TvGuideEpgCallback

/**
 * Binding and callbacks are public so the click listeners can read them.
 */
class ProgramViewHolder(
val binding: ShapedPosterBinding, val onProgramClick: TvGuideEpgCallback?,
val onProgramLongClick: TvGuideEpgCallback?): BaseViewHolder(binding){

}
