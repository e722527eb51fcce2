package app.network

import app.watcher.Watcher

 class BaseUrlStore(defaultUrl: String) {
    private val watchers = mutableListOf<Watcher>()

     /**
      * Starts as defaultUrl; reads and writes are delegated to WatcherProperty.
      */
     private var baseUrl: String by WatcherProperty<String>(defaultUrl, 5)
}
