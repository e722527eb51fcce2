/*
 * Sends one EpgUi to the owner's click callback when type is 0, and to its long-click callback for
 * any other type; a null callback does nothing.
 */
package epg

import android.view.View
import com.zalvara.connect.domain.uiModel.event.EpgUi

class EpgClickListener(private val owner: ProgramViewHolder, private val epg: EpgUi,private val type:Int): View.OnClickListener{
    override fun onClick(v: View?) {
        when(type){
            0-> { owner.onProgramClick?.invoke(epg) }
            else -> {owner.onProgramLongClick?.invoke(epg)}
        }
    }
}
