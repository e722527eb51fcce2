package com.zalvara.connect.data.datasource.logout

/**
 * The name the DI graph gives the logout data source.
 */
typealias LogoutRemoteSource = LogoutRemoteDataSource
