/*
 * Turns a failed network call, either a thrown exception or a Retrofit response with an error
 * status, into a State.ExceptionState wrapping a domain exception. The two entry points share no
 * state; mapException handles throws and mapResponse handles error responses.
 */
package app.network

import com.zalvara.connect.domain.models.base.AuthenticationException
import com.zalvara.connect.domain.models.base.GeneralException
import com.zalvara.connect.domain.models.base.NetworkErrorException
import com.zalvara.connect.domain.models.base.NoConnectionException
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.VpnOrProxyException
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object NetworkErrorMapper {
    fun mapException(exception: Exception, isVpnOrProxyActive : Boolean): State.ExceptionState {
        val handledException = when (exception) {
            is SocketTimeoutException -> NoConnectionException()
            is ConnectException -> NoConnectionException()
            is UnknownHostException -> if (isVpnOrProxyActive) {
                VpnOrProxyException("403")
            } else {
                NoConnectionException()
            }
            is HttpException -> {
                // Codes other than 400, 401, 404 and 502 keep the original HttpException as the
                // wrapped exception.
                when (exception.code()) {
                    400 -> NetworkErrorException.parseException(
                        exception.code(),
                        exception.message()
                    )
                    // This case throws out of mapException instead of returning a state, so
                    // callers must catch AuthenticationException; mapResponse returns it wrapped
                    // instead.
                    401 -> throw AuthenticationException("authentication error!")
                    404 -> NetworkErrorException(exception.code(), "No Endpoint")
                    502 -> NetworkErrorException(exception.code(), "internal error!")
                    else -> exception
                }
            }
            else -> GeneralException(-1, exception.message.toString())
        }
        return State.ExceptionState(exception = handledException)
    }
    fun mapResponse(response: Response<ResponseBody>): State.ExceptionState {
        // An unlisted code, say 500, becomes GeneralException(500, error body text); string()
        // consumes the error body, and a missing body gives the text "null".
        val exception = when (response.raw().code) {
            400 -> NetworkErrorException.parseException(
                response.raw().code,
                "Bad Request"
            )
            401 -> AuthenticationException("authentication error!")
            403 -> NetworkErrorException.parseException(
                response.raw().code,
                "403"
            )
            404 -> NetworkErrorException(response.raw().code, "No Endpoint")
            502 -> NetworkErrorException(response.raw().code, "internal error!")
            else -> GeneralException(response.raw().code, response.errorBody()?.string().toString())
        }

        return State.ExceptionState(exception = exception)
    }
}
