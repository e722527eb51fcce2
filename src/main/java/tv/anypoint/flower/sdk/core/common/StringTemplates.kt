package tv.anypoint.flower.sdk.core.common

import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.takeFrom

/**
 * params 문자열로 만든 빌더에 이 문자열의 값과 파라미터 목록을 옮겨 만든 문자열을 반환.
 * params가 null이면 이 문자열을 그대로 반환.
 * @param params 기준이 되는 문자열
 * @return 만들어진 문자열
 */
fun String.expandTemplate(params: String?): String {
    // Null params returns this string unchanged, without building anything.
    if (params == null) {
        return this
    }

    val source = Url(this)
    val template = URLBuilder(params)
    template.takeFrom(source)
    // 기존 파라미터를 비우고 이 문자열의 파라미터로 교체
    template.parameters.clear()
    template.parameters.appendAll(source.parameters)
    return template.buildString()
}
