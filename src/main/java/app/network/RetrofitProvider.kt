package app.network

/**
 * The provider the DI graph hands to ApiClient: com.zalvara.connect.frameworks.network.remote.RetrofitProvider.
 */
typealias RetrofitProvider = com.zalvara.connect.frameworks.network.remote.RetrofitProvider
