package com.zalvara.connect.presentation.core.account.adapter.viewHolders

import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.toObject
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.zalvara.connect.presentation.utils.PreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

// What the account rows show from the DataStore. Each flow emits the stored value once and ends, so the
// holders' blocking collect returns.

/** The stored init (countries, languages); null before the first init. */
fun DataStoreRepository.getInitFromCacheOrApi(): Flow<InitUi?> =
    flow { emit(readString(PreferenceKeys.initUi).first().toObject<InitUi>()) }

/** The stored init, read once (the communication rows' language labels). */
suspend fun DataStoreRepository.getInitUi(): InitUi? = getInitFromCacheOrApi().first()

/** The switch of row type 17 (Wi-Fi only). */
fun DataStoreRepository.getAllNotificationData(): Flow<Boolean> =
    flow { emit(readBoolean(PreferenceKeys.BEIN_WIFI_ONLY).first()) }

/** The switch of row type 18 (touch / face id). */
fun DataStoreRepository.getFavouriteChannelsDataFromCache(): Flow<Boolean> =
    flow { emit(readBoolean(PreferenceKeys.BEIN_TOUCH_FACEID).first()) }

/** The switch of row type 16 (no spoiler). */
fun DataStoreRepository.getFavouriteTeamsDataFromCache(): Flow<Boolean> =
    flow { emit(readBoolean(PreferenceKeys.BEIN_NO_SPOILER).first()) }
