package tv.anypoint.flower.sdk.core.cache

import collection.ListenerList
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.ContentRange
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Headers
import io.ktor.http.isSuccess
import io.ktor.http.parseRangesSpecifier
import io.ktor.utils.io.toByteArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.uuid.UUID
import kotlinx.uuid.generateUUID
import tv.anypoint.flower.sdk.core.ads.domain.CreativeType
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.manifest.proxy.clearTrackingId
import tv.anypoint.flower.sdk.core.util.BackgroundScope
import tv.anypoint.flower.sdk.core.util.FLogging
import java.io.IOException

/**
 * HTTP 클라이언트와 캐시 서비스를 결합하여 파일 캐싱 기능을 제공하는 클래스입니다.
 *
 * 이 클래스는 HTTP 요청을 처리하고, 캐시된 응답이 있으면 즉시 반환하며,
 * 캐시가 없으면 원격 서버에서 데이터를 가져와 백그라운드에서 캐시에 저장합니다.
 */
class CachedHttpClient(private val httpClient: HttpClient) {

	/**
	 * HTTP 응답을 캐싱 메타데이터와 함께 래핑하는 클래스입니다.
	 *
	 * @property statusCode HTTP 응답 상태 코드
	 * @property headers HTTP 응답 헤더
	 * @property data 실제 응답 내용을 담은 바이트 배열
	 */
	class CachedResponse(
		val statusCode: HttpStatusCode,
		val headers: Headers,
		val data: ByteArray,
	)

	private val sdkContainer: SdkContainer by lazy { sdkContainerOf() }
	private val cacheService: CacheService by lazy { sdkContainer.cacheService }

	/** 캐시 쓰기 등 진행 중인 백그라운드 작업 목록 */
	private val pendingJobs = ListenerList<Job>()

	/**
	 * 대기 중인 백그라운드 작업(캐시 쓰기 작업 등)을 취소합니다.
	 */
	fun cancelPendingJobs() {
		pendingJobs.forEach { it.cancel() }
	}

	/**
	 * SDK 종료 시 대기 중인 작업을 취소하고 HTTP 클라이언트를 닫습니다.
	 */
	fun close() {
		cancelPendingJobs()
		httpClient.close()
	}

	/**
	 * 특정 URL에 대한 캐시 존재 여부를 확인합니다.
	 */
	fun isCached(url: String): Boolean {
		// While caching is disabled, every URL is reported as cached.
		return SdkContainer.fileCacheDisabled || cacheService.has(computeCacheKey(url))
	}

	@Throws(IOException::class)
	suspend fun fetchUrl(url: String): CachedResponse {
		return fetchResponse(HttpRequestBuilder().apply { url(url) })
	}

	/**
	 * HTTP 요청을 처리하고 그 결과를 캐싱합니다.
	 *
	 * 캐시가 존재하면 즉시 캐시된 데이터를 반환하며,
	 * 캐시가 없으면 원격 서버에서 데이터를 가져와 결과를 반환하고,
	 * 백그라운드 작업에서 캐시에 저장합니다.
	 *
	 * @param request 처리할 HTTP 요청
	 * @return 캐시된 응답 또는 새로 가져온 응답을 담은 CachedResponse
	 */
	@Throws(IOException::class)
	suspend fun fetchResponse(request: HttpRequestBuilder): CachedResponse {
		// 캐시가 비활성화되어 있거나 GET 요청이 아닌 경우 캐시 없이 그대로 요청합니다.
		if (SdkContainer.fileCacheDisabled || request.method != HttpMethod.Get) {
			val response = HttpStatement(request, httpClient).execute()
			val byteArray = response.body<ByteArray>()
			return CachedResponse(response.status, response.headers, byteArray)
		}

		// Stripping the tracking id lets URLs that differ only in it share one cache key.
		val clearUrl = request.url.toString().clearTrackingId()
		val cacheKey = computeCacheKey(clearUrl)

		val rangeList = request.headers[HttpHeaders.Range]?.let {
			logger.verbose { "CachedHttpClient: Ranged request - cacheKey: $cacheKey, range: $it" }
			parseRanges(it)
		} ?: emptyList()
		// The Range header is read above and then removed, so the server sends the whole body.
		// That full body is what gets cached, and the requested ranges are cut from it locally in
		// applyRanges.
		request.headers.remove(HttpHeaders.Range)

		val cachedResponse =
			if (cacheService.has(cacheKey)) {
				logger.verbose { "CachedHttpClient: Cache hit - cacheKey: $cacheKey, url: $clearUrl" }
				val cachedByteArray = cacheService.read(cacheKey)
				CachedResponse(
					statusCode = HttpStatusCode.OK,
					headers = Headers.build {
						// Cache hits always return 200 with rebuilt headers, because only the body
						// is stored.
						append(HttpHeaders.ContentType, CreativeType.fromUrl(clearUrl).value)
						append(HttpHeaders.ContentLength, cachedByteArray.size.toString())
					},
					data = cachedByteArray,
				)
			}
			else {
				logger.verbose { "CachedHttpClient: Cache miss - cacheKey: $cacheKey, url: $clearUrl" }
				// Any error while sending the request becomes null and is answered as 500 with an
				// empty body. On this path the request error is not thrown.
				val result: HttpResponse? = runCatching {
					HttpStatement(request, httpClient).execute()
				}.getOrNull()
				if (result?.status?.isSuccess() == true) {
					// The body is read fully before launching, so the cache write and the returned
					// response share the same byte array.
					val byteArray = result.bodyAsChannel().toByteArray()
					// This scope is not tied to the caller, so the write can outlive the request.
					// cancelPendingJobs is the only way to stop it.
					val job = CoroutineScope(
						context = BackgroundScope.dispatcher(),
					).launch {
						try {
							runCatching {
								CreativeType.fromUrl(clearUrl)
							}.onFailure {
								logger.warn { "CachedHttpClient: Failed to cache. Unsupported creative url - url: $clearUrl" }
							}.onSuccess {
								cacheService.write(cacheKey, byteArray)
							}
						}
						catch (e: Throwable) {
							logger.warn(e) { "CachedHttpClient: Failed to cache. Unknown error - cacheKey: $cacheKey, url: $clearUrl" }
						}
					}
					// Finished jobs are removed, so pendingJobs only holds writes still running.
					pendingJobs.add(job)
					job.invokeOnCompletion { removeJobOnComplete(job, it) }
					CachedResponse(
						statusCode = result.status,
						headers = Headers.build {
							append(
								HttpHeaders.ContentType,
								runCatching { CreativeType.fromUrl(clearUrl).value }.getOrNull()
									?: result.headers[HttpHeaders.ContentType]
									?: "application/octet-stream",
							)
							append(HttpHeaders.ContentLength, byteArray.size.toString())
						},
						data = byteArray,
					)
				}
				else {
					CachedResponse(
						statusCode = result?.status ?: HttpStatusCode.InternalServerError,
						headers = Headers.Empty,
						data = byteArrayOf(),
					)
				}
			}
		return applyRanges(cachedResponse, rangeList)
	}

	/**
	 * 주어진 Range 정보에 따라 CachedResponse를 조작하여 반환합니다.
	 */
	private fun applyRanges(cachedResponse: CachedResponse, rangeList: List<Pair<Long, Long?>>): CachedResponse {
		if (rangeList.isEmpty()) {
			return cachedResponse
		}
		val size = cachedResponse.data.size.toLong()
		// Worked example with size 1000: "bytes=900-1200" becomes (900, 999), "bytes=500-" becomes
		// (500, null), and "bytes=1000-1100" is dropped. When the data is empty, every range is
		// dropped, so any failed fetch that carried a Range header ends as 416 instead of its own
		// status.
		val satisfiableRanges = rangeList
			.map { (start, end) -> if (end != null && end < 0) (size + start).coerceAtLeast(0) to size - 1 else start to end }
			.filter { (start, end) -> start in 0 until size && (end == null || end >= start) }
			.map { (start, end) -> start to end?.coerceAtMost(size - 1) }
		return when {
			satisfiableRanges.isEmpty() -> CachedResponse(
				statusCode = HttpStatusCode.RequestedRangeNotSatisfiable,
				headers = Headers.build {
					append(HttpHeaders.ContentRange, "bytes */$size")
				},
				data = byteArrayOf(),
			)
			satisfiableRanges.size == 1 -> sliceResponse(cachedResponse, satisfiableRanges[0])
			else -> buildMultipartResponse(cachedResponse, satisfiableRanges)
		}
	}

	/**
	 * Range 문자열을 파싱하여 (startIndex, endIndex) 쌍의 리스트로 반환합니다.
	 *
	 * 지원하는 형식:
	 *  - "bytes=0-499" (단일 범위)
	 *  - "bytes=0-499, 1000-1499" (다중 범위)
	 *
	 * 접미사 범위("-N")는 (-N, -1) 쌍으로 변환되며, applyRanges에서 마지막 N바이트로 계산됩니다.
	 */
	private fun parseRanges(rangeSpec: String): List<Pair<Long, Long?>>? {
		// An unparseable header gives null here, which the caller turns into an empty list, so the
		// full response is returned unchanged.
		return parseRangesSpecifier(rangeSpec)?.ranges?.map { range ->
			when (range) {
				is ContentRange.Bounded -> range.from to range.to
				is ContentRange.TailFrom -> range.from to null
				is ContentRange.Suffix -> -range.lastCount to -1L
			}
		}
	}

	/**
	 * CachedHttpClient 내부에서 코루틴 잡이 완료될 때 잡 목록에서 잡을 제거합니다.
	 */
	private fun removeJobOnComplete(job: Job, cause: Throwable?) {
		pendingJobs.remove(job)
	}

	/**
	 * 단일 범위에 해당하는 응답을 생성합니다.
	 */
	private fun sliceResponse(response: CachedResponse, range: Pair<Long, Long?>): CachedResponse {
		val bytes = response.data
		// toInt cannot overflow here, because applyRanges only passes starts below the array size
		// and clamps ends to size - 1.
		val startIndex = range.first.toInt()
		val endIndex = range.second?.toInt() ?: (bytes.size - 1)
		val headers = Headers.build {
			// Both paths that return data set Content-Type. The failure path has empty data and is
			// already answered with 416, so this throw is not reached from fetchResponse.
			append(HttpHeaders.ContentType, response.headers[HttpHeaders.ContentType] ?: throw IllegalArgumentException("Content-Type is required"))
			append(HttpHeaders.ContentRange, "bytes $startIndex-$endIndex/${bytes.size}")
			append(HttpHeaders.ContentLength, (endIndex - startIndex + 1).toString())
		}
		return CachedResponse(
			statusCode = HttpStatusCode.PartialContent,
			headers = headers,
			data = bytes.copyOfRange(startIndex, endIndex + 1),
		)
	}

	/**
	 * 다중 범위에 해당하는 응답을 생성합니다.
	 */
	private fun buildMultipartResponse(response: CachedResponse, ranges: List<Pair<Long, Long?>>): CachedResponse {
		val bytes = response.data
		val contentType = response.headers[HttpHeaders.ContentType] ?: throw IllegalArgumentException("Content-Type is required")
		val boundary = UUID.generateUUID().toString()
		// The body starts with a CRLF before the first boundary line.
		var multipartBody = byteArrayOf() + "\r\n".encodeToByteArray()
		for ((start, end) in ranges) {
			val startIndex = start.toInt()
			val endIndex = end?.toInt() ?: (bytes.size - 1)
			multipartBody = multipartBody +
				"--$boundary\r\n".encodeToByteArray() +
				"Content-Type: $contentType\r\n".encodeToByteArray() +
				"Content-Range: bytes $startIndex-$endIndex/${bytes.size}\r\n".encodeToByteArray() +
				"\r\n".encodeToByteArray() +
				bytes.copyOfRange(startIndex, endIndex + 1) +
				"\r\n".encodeToByteArray()
		}
		multipartBody += "--$boundary--\r\n".encodeToByteArray()
		val headers = Headers.build {
			append(HttpHeaders.ContentType, "multipart/byteranges; boundary=$boundary")
			append(HttpHeaders.ContentLength, multipartBody.size.toString())
		}
		return CachedResponse(
			statusCode = HttpStatusCode.PartialContent,
			headers = headers,
			data = multipartBody,
		)
	}

	/**
	 * 고유한 캐시 키를 생성합니다.
	 *
	 * @param url 캐시할 URL
	 * @return URL의 SHA-1 해시로 만든 UUID(v5) 문자열 캐시 키
	 */
	private fun computeCacheKey(url: String): String {
		return UUID.generateUUID(url.clearTrackingId().encodeToByteArray()).toString()
	}

	/**
	 * Companion 객체에 로깅 기능을 위임합니다.
	 */
	companion object : FLogging() {
		/**
		 * SdkContainer 싱글톤 인스턴스를 반환합니다.
		 */
		private fun sdkContainerOf() = SdkContainer.instance
	}
}
