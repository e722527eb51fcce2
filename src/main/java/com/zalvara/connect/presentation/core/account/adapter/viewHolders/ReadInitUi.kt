/*
 * Loads the saved init configuration for an AccountItemViewHolder and returns the parsed result
 * through a Ref holder instead of a return value.
 */
package com.zalvara.connect.presentation.core.account.adapter.viewHolders

import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.presentation.utils.PreferenceKeys
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

/** Reads the stored init JSON and parses it into [initUiData]. */
suspend fun AccountItemViewHolder.readInitUi(
    initUiData: Ref.ObjectRef<InitUi?>,
) {
    // first() suspends until the preference flow emits once, then stops collecting.
    val dataStoreResponse: String = dataStoreRepository.readString(PreferenceKeys.BEIN_INIT).first()
    val type = InitUiTypeToken().type
    // A Gson parse exception propagates before this assignment, leaving element unchanged.
    initUiData.element = gSon.fromJson(dataStoreResponse,type)
}
