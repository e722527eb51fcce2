/*
 * Holds a TV-guide program binding plus the click and long-click callbacks that EpgClickListener
 * invokes for it.
 */
package epg

import activity.BaseViewHolder
import app.binding.ItemTvguideProgramBinding
import app.tvguide.ui.TvGuideEpgCallback

class ProgramViewHolder(
val binding: ItemTvguideProgramBinding, val onProgramClick: TvGuideEpgCallback?,
val onProgramLongClick: TvGuideEpgCallback?): BaseViewHolder(binding){

}
