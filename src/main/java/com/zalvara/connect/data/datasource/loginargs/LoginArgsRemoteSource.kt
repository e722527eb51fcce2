package com.zalvara.connect.data.datasource.loginargs

/**
 * The name the DI graph gives the login-args data source.
 */
typealias LoginArgsRemoteSource = LoginArgsOnlineDataSources
