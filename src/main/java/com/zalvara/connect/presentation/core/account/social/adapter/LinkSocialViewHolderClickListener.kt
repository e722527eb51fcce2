/*
 * Forwards a click on a social-media row to a callback, passing that row's info and a flag derived
 * from classId.
 */
package com.zalvara.connect.presentation.core.account.social.adapter

import android.view.View
import com.zalvara.connect.domain.models.social.SocialMediaInfo

class LinkSocialViewHolderClickListener(private val lambda: (SocialMediaInfo, Boolean) -> Unit, private val info: SocialMediaInfo, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // classId 0 sends false; any other value, such as 1 or -1, sends true.
        when (classId) {
            0 -> lambda.invoke(info, false)
            else -> lambda.invoke(info, true)
        }
    }
}
