package com.zalvara.connect.presentation.core.account.locale

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * No accessors are declared; it is installed in the singleton component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface LocalManagerEntryPoint
