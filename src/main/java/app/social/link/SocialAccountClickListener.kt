/*
 * Click listener that, on any tap, passes its stored item and linked flag to the given callback;
 * the tapped view itself is not used.
 */
package app.social.link

import android.view.View
import com.zalvara.connect.domain.models.social.SocialMediaInfo

class SocialAccountClickListener(
    private val onAction:(SocialMediaInfo, Boolean) -> Unit,
    private val data:SocialMediaInfo,
    // true when the account is already linked
    private val isLink:Boolean
) :View.OnClickListener
{

    override fun onClick(view: View?) {

        if (isLink){

            onAction.invoke(data,true)

        }else{

            onAction.invoke(data,false)

        }
    }
}
