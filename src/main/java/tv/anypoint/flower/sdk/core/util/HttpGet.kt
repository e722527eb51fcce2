/*
 * Builds and executes a GET request for the given URL on the supplied client; the response is not
 * read and the call always returns null.
 */
package tv.anypoint.flower.sdk.core.util

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

abstract class HttpGet {
  companion object {
    suspend fun fetch(client: HttpClient, url: String): Any? {
      val statement = HttpStatement(
        HttpRequestBuilder().apply {
          url(url)
          method = HttpMethod.Get
        },
        client
      )
      statement.execute()
      return null
    }
  }
}
