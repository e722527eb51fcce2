/*
 * Caches 302 redirect targets for a Ktor client and rewrites later requests for the same URL
 * straight to the cached Location, so the original URL is not requested again. A request
 * interceptor looks the URL up in a shared map, and a receive interceptor fills the map from Found
 * responses. A mutex guards the map because both interceptors can run for concurrent calls.
 */
package tv.anypoint.flower.sdk.core.util

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.url
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.request
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.util.AttributeKey
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class RedirectCachePlugin {

  private val cache = mutableMapOf<String, String>()
  private val mutex = Mutex()

  companion object : HttpClientPlugin<RedirectCachePlugin, RedirectCachePlugin> {
    override val key: AttributeKey<RedirectCachePlugin> =
      AttributeKey<RedirectCachePlugin>("RedirectCachePlugin", typeInfo<RedirectCachePlugin>())

    // The configuration block is ignored, and each install gets a fresh, empty cache.
    override fun prepare(block: RedirectCachePlugin.() -> Unit) = RedirectCachePlugin()

    override fun install(plugin: RedirectCachePlugin, scope: HttpClient) {

      scope.requestPipeline.intercept(HttpRequestPipeline.State) {
        val url = (this.context as HttpRequestBuilder).url.buildString()

        plugin.mutex.withLock {
          plugin.cache[url]?.let {
            (this.context as HttpRequestBuilder).url(it)
          }
        }
      }

      scope.receivePipeline.intercept(HttpReceivePipeline.After) {
        // Only 302 is cached; other redirect codes such as 301 or 307 pass through untouched.
        if (it.status != HttpStatusCode.Found) return@intercept

        val url = it.request.url.toString()
        val redirect = it.headers[HttpHeaders.Location] ?: return@intercept

        plugin.mutex.withLock {
          plugin.cache[url] = redirect
        }
      }
    }
  }
}
