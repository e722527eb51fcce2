package com.zalvara.connect.presentation.core.account.locale

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hands activities the singleton LocaleManager before injection (attachBaseContext); it is
 * installed in the singleton component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface LocalManagerEntryPoint {
    fun getLocaleManager(): LocaleManager
}
