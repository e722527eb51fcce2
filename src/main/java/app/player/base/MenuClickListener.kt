package app.player.base

import android.content.Intent
import android.net.Uri
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.luigiPlayer.player.PlayerActivity
import com.zalvara.connect.presentation.player.base.eventPage.fragment.RelatedFragment
import com.zalvara.connect.presentation.player.match.MatchVideoData

/**
 * Click callbacks of the related tab's menu list. kind 0, 4 and 2 get a tapped item
 * (CategoryUiItem) and open it in the player; kind 1, 3 and 5 get a menu's "view all"
 * (RelatedMenuUi) and open the menu's link in the app.
 */
class MenuClickListener(private val fragment: RelatedFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0, 2, 4 -> PlayerActivity.start(fragment.requireContext(), MatchVideoData(p1 as CategoryUiItem))
            else -> {
                val uri = (p1 as RelatedMenuUi).uri
                if (uri.isNullOrEmpty()) return
                val context = fragment.requireContext()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.packageName)
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }
        }
    }
}
