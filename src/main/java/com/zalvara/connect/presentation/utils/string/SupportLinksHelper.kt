/*
 * Turns support phrases inside a formatted string into clickable links. The helper starts loading
 * the stored support links when constructed. Both bind methods build the full text and the phrase
 * list from the same strings and hand them to StringUtils.applySupportLinks. A click looks the
 * phrase up in supportLinks and opens the result with openUrl, and until the load assigns
 * supportLinks, clicks open nothing.
 */
package com.zalvara.connect.presentation.utils.string

import android.content.Context
import android.widget.TextView
import androidx.navigation.NavController
import com.zalvara.connect.domain.models.init.SupportLinks
import com.zalvara.connect.extensions.openUrl
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import app.coroutines2.CoroutineBuilders
import app.proxy.StringUtils

class SupportLinksHelper(private val dataStoreRepository: DataStoreRepositoryImpl) {

        /**
         * Null until the launch in init assigns it. Clicks read it each time, so links start
         * working once loading finishes, without rebinding.
         */
        var supportLinks: SupportLinks? = null

    init {
        CoroutineBuilders.launch {
            supportLinks = dataStoreRepository.loadSupportLinks()
        }
    }

    fun bindSupportText(
        context: Context,
        view: TextView?, navController: NavController
    ) {

        // The phrase in values is the same string that is formatted into fulltext, so
        // applySupportLinks can find it in the text.
        val fulltext =
            context.getString(
                com.zalvara.connect.R.string.support_link_formatted,
                context.getString(com.zalvara.connect.R.string.text_support)
            )

        val values =
            listOf(
                context.getString(com.zalvara.connect.R.string.text_support)
            )

        // A null view binds nothing.
        if (view != null) {
            // When getSupportPageLink returns null, the click opens nothing.
            StringUtils.applySupportLinks(
                context, fulltext, values,
                linkColor = 2131100610,
                textColor = com.zalvara.connect.R.color.main_text_color,
                textSpSize = 12,
                textView = view,
                onLinkClick = { item ->
                    supportLinks?.getSupportPageLink(
                        item,
                        context.getString(com.zalvara.connect.R.string.id_support_page_link)
                    )?.let { callback ->
                        context.openUrl(callback)
                    }
                }
            )
        }

    }

    /**
     * resId must be a format string taking two arguments, support_1 and then support_2.
     */
    fun bindFormattedSupportText(
        context: Context,
        view: TextView?, navController: NavController, resId: Int
    ) {

        val fulltext =
            context.getString(
                resId,
                context.getString(com.zalvara.connect.R.string.support_1),
                context.getString(com.zalvara.connect.R.string.support_2),
                )
        // Built from the same two strings passed to the format, so each inserted phrase can become
        // a link.
        val values =
            arrayOf(
                context.getString(com.zalvara.connect.R.string.support_1),
                context.getString(com.zalvara.connect.R.string.support_2),
            )
                .toList()

        if (view != null) {
            StringUtils.applySupportLinks(
                context, fulltext, values,
                linkColor = 2131100610,
                textColor = com.zalvara.connect.R.color.main_text_color,
                textSpSize = 12,
                textView = view,
                onLinkClick = { item ->
                    if (item in values) {
                        // Only the two phrases in values open a link; any other item is ignored.
                        supportLinks?.getSupportPageLink(
                            item,
                            context.getString(com.zalvara.connect.R.string.id_support_page_link)
                        )?.let { callback ->
                            context.openUrl(callback)
                        }
                    }
                }
            )
        }

    }
}
