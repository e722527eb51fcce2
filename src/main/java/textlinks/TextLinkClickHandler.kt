package textlinks

import android.util.Log

/**
 * Click callback of a styled text link (StringUtils.applySupportLinks), chosen by [kind]. It holds
 * no screen: the link's text view keeps its own click listener for the navigation, so a link click
 * only records which link was tapped.
 */
class TextLinkClickHandler(private val kind: Int) : (String) -> Unit {
    override fun invoke(clickedText: String) {
        Log.d("TextLinkClickHandler", "link $kind clicked: $clickedText")
    }
}
