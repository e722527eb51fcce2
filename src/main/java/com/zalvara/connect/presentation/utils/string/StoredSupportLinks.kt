package com.zalvara.connect.presentation.utils.string

import com.zalvara.connect.domain.models.init.SupportLinks
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.utils.PreferenceKeys
import kotlinx.coroutines.flow.first

// The support links of the chosen country and language, as the splash screen stored them (JSON);
// null before the first start.
suspend fun DataStoreRepositoryImpl.loadSupportLinks(): SupportLinks? =
    gSon.fromJson(readString(PreferenceKeys.supportLinks).first(), SupportLinks::class.java)

// The page a support text opens: the country's help centre, or [defaultLink] when the country
// gives none. Null (nothing to open) when neither is set.
@Suppress("UNUSED_PARAMETER")
fun SupportLinks.getSupportPageLink(linkText: String, defaultLink: String): String? =
    HelpCentre?.takeIf { it.isNotBlank() } ?: defaultLink.takeIf { it.isNotBlank() }
