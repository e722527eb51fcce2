package com.zalvara.connect.frameworks.network.remote.data_store

/**
 * The same contract as app.datastore.mapping.DataStoreRepository, under the name this package's
 * callers use.
 */
typealias DataStoreRepository = app.datastore.mapping.DataStoreRepository
