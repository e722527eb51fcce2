/*
 * Turns network failures into State.ExceptionState, with one overload for thrown exceptions and
 * one for unsuccessful Retrofit responses. Both give AuthenticationException for 401, a parsed
 * NetworkErrorException for 400, and fixed messages for 404 and 502. They differ in their 400 text
 * and in their fallbacks.
 */
package com.zalvara.connect.frameworks.network.remote

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zalvara.connect.domain.models.base.AuthenticationException
import com.zalvara.connect.domain.models.base.GeneralException
import com.zalvara.connect.domain.models.base.NetworkErrorException
import com.zalvara.connect.domain.models.base.NoConnectionException
import com.zalvara.connect.domain.models.base.State
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException
import retrofit2.Response

abstract class Utils {
    companion object {
        private val TOKEN: Preferences.Key<String> =
            stringPreferencesKey("TOKEN")

        /**
         * Timeouts, refused connections and unresolved hosts all become NoConnectionException.
         * HttpException is split by status code. Anything else is wrapped as GeneralException with
         * code -1.
         */
        fun resolveError(exception: Exception): State.ExceptionState {
            val ex = when (exception) {
                is SocketTimeoutException -> {
                    NoConnectionException()
                }
                is ConnectException -> {
                    NoConnectionException()
                }
                is UnknownHostException -> {
                    NoConnectionException()
                }
                is HttpException -> {
                    when (exception.code()) {
                        401 -> {
                            AuthenticationException("authentication error!")
                        }
                        400 -> {
                            // Passes the HTTP reason phrase from message() to parseException, not
                            // the error body.
                            NetworkErrorException.parseException(exception.code(),exception.message())
                        }
                        404 -> {
                            NetworkErrorException(exception.code(), "No Endpoint")
                        }
                        502 -> {
                            NetworkErrorException(exception.code(), "internal error!")
                        }
                        else -> {
                            // Any other status code keeps the original HttpException unchanged.
                            exception
                        }
                    }
                }
                else -> {
                    // If message is null, toString() gives the text "null".
                    GeneralException(-1,exception.message.toString())
                }
            }
            return State.ExceptionState(ex)
        }

        /**
         * Reads the status from the raw OkHttp response. For example, a 404 becomes
         * NetworkErrorException(404, "No Endpoint").
         */
        fun resolveError(response: Response<*>): State.ExceptionState {
            return State.ExceptionState(
                when (response.raw().code) {
                    401 -> {
                        AuthenticationException("authentication error!")
                    }
                    400 -> {
                        // Unlike the exception overload, this passes the fixed text "Bad Request"
                        // rather than a server message.
                        NetworkErrorException.parseException(response.raw().code,"Bad Request")
                    }
                    404 -> {
                        NetworkErrorException(response.raw().code, "No Endpoint")
                    }
                    502 -> {
                        NetworkErrorException(response.raw().code, "internal error!")
                    }
                    else -> {
                        // The fallback keeps the real status code and uses the error body as its
                        // message. string() consumes the body, so it can be read only once, and a
                        // missing body gives "null".
                        GeneralException(response.raw().code,response.errorBody()?.string().toString())
                    }
                }
            )
        }
    }
}
