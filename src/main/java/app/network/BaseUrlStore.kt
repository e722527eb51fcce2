package app.network

import app.datastore.mapping.DataStoreRepository
import app.watcher.Watcher
import com.zalvara.connect.frameworks.network.remote.ApiClient

 class BaseUrlStore(defaultUrl: String) {
    private val watchers = mutableListOf<Watcher>()

     /**
      * Starts as defaultUrl; reads and writes are delegated to WatcherProperty.
      */
     private var baseUrl: String by WatcherProperty<String>(defaultUrl, 5)

     /**
      * Told the new URL whenever getBaseUrl finds a stored URL other than the current one.
      */
     val listeners: MutableList<(String) -> Unit> = mutableListOf()

     /**
      * The stored setting ApiClient.baseUrlKey ("bein_base_url") when it is set, else the default
      * this store was built with.
      */
     suspend fun getBaseUrl(): String {
         val stored = store?.getString(ApiClient.baseUrlKey)
         if (!stored.isNullOrBlank() && stored != "null" && stored != baseUrl) {
             baseUrl = stored
             listeners.forEach { it(stored) }
         }
         return baseUrl
     }

     companion object {
         /**
          * The app's preferences, registered by DataStoreRepositoryImpl (the DI builds every one
          * over the app's single DataStore).
          */
         @Volatile
         var store: DataStoreRepository? = null
     }
}
