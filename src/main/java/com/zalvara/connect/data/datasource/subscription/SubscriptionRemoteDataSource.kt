/*
 * Seven suspend calls share one pipeline: a fixed endpoint path, a TypeToken for the expected
 * payload, a POST through apiClient.apiService, one read of the body as text, a Gson parse into
 * BaseResponse, then a choice of State. All but completePurchase send their request object as
 * JSON; completePurchase builds separate multipart parts. The only shared state is the injected
 * apiClient, whose disasterManager and appContext serve the disaster branch. The methods keep
 * nothing between calls and can run in any order. Response headers are attached to every State
 * built from a response outside the disaster branch.
 */
package com.zalvara.connect.data.datasource.subscription

import android.util.Log
import app.network.NetworkErrorMapper
import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.ResponseModeTypeTwo
import com.zalvara.connect.domain.models.subscription.addbasket.AddBasket
import com.zalvara.connect.domain.models.subscription.complete_purchase.CompletePurchase
import com.zalvara.connect.domain.models.subscription.offer.Products
import com.zalvara.connect.domain.models.subscription.subscription.Subscription
import com.zalvara.connect.domain.models.subscription.voucher.RedeemVoucher
import com.zalvara.connect.domain.models.subscription.voucher.Voucher
import com.zalvara.connect.domain.request.EmptyRequest
import com.zalvara.connect.domain.request.subscription.AddToBasketRequest
import com.zalvara.connect.domain.request.subscription.CancelOrderRequest
import com.zalvara.connect.domain.request.subscription.CompletePurchaseRequest
import com.zalvara.connect.domain.request.subscription.GetOfferRequest
import com.zalvara.connect.domain.request.subscription.VoucherCodeRequest
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.google.gson.reflect.TypeToken
import java.util.Collections
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import com.google.gson.Gson

/**
 * Calls the subscription and account endpoints. Each method posts one request, parses a
 * BaseResponse and returns a State: SuccessState with data, ErrorState with the server message,
 * IdleState in disaster mode, or a mapped network state when there is no body or the call throws.
 * No method rethrows, except a cancellation.
 */
class SubscriptionRemoteDataSource(private val apiClient: ApiClient) {

    /**
     * The server answers with the basket (its order ids) in data.
     */
    suspend fun addToBasket(request: AddToBasketRequest): State<*> {
        // Create params
        val params: Map<String, String> = Collections.emptyMap<String, String>()
        val endpoint = "subscription/addtobasket"
        // The anonymous TypeToken subclass keeps the full BaseResponse<AddBasket> type at runtime
        // despite erasure, so Gson builds Data as AddBasket rather than a generic map.
        val responseType = object : TypeToken<BaseResponse<AddBasket>>() {}.type


        return try {
            val response =
                apiClient.apiService.postEndpointJson(
                    endpoint,
                    params,
                    request
                )

            // The body is read once into a string, since an OkHttp body can be consumed only once.
            // A missing body gives null here, and Gson returns null for a null string, so the code
            // below then sees responseObject as null.
            val responseJsonString = response.body()?.string()
            val responseObject: BaseResponse<AddBasket>? =
                (Gson()).fromJson(
                    responseJsonString,
                    responseType
                )
            Log.d("ApiClient", "Service EndpointName ${endpoint}")
            // The endpoint is a non-empty literal, so the outcome rests on DisasterMode. A null
            // responseObject, or a DisasterMode of false or null, skips this branch.
            if (!endpoint.isNullOrEmpty() && !responseObject.isNull() && responseObject?.DisasterMode == true) {
                // The disaster manager is called before IdleState is returned, and that IdleState
                // carries no data and no headers.
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                State.IdleState
            } else {
                // Worked cases: a body with Data set and Message "ok" gives SuccessState. A body
                // with Data null and Message "Basket full" gives ErrorState("Basket full"). No
                // body at all skips the let and falls to NetworkErrorMapper.mapResponse, which
                // judges the raw response.
                val result = responseJsonString?.let {
                    if (responseObject?.Data != null) {
                        State.SuccessState(
                            data = responseObject.Data!!,
                            responseObject.Message,
                            responseObject.RequestTime, responseObject.DisasterMode
                        )
                    } else State.ErrorState(
                        responseObject?.Message!!,
                        responseObject.DisasterMode
                    )
                } ?: NetworkErrorMapper.mapResponse(response)
                // toMultimap groups repeated header names into lists and lowercases the names, so
                // lookups on this map must use lowercase keys.
                result.header = response.raw().headers.toMultimap()
                result
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine ends as cancelled instead of being turned
            // into an error State.
            if (e is CancellationException) throw e
            // runBlocking waits for the connectivity check so mapException can tell offline
            // failures from others. It holds the calling thread until isInternetAvailable returns.
            val isInternetConnected = runBlocking(EmptyCoroutineContext) {
                ApiClient.isInternetAvailable()
            }
            // Any other exception ends here as a mapped state. This includes a Gson parse failure
            // on malformed JSON and a null Message in the error branch, which makes the !! throw.
            NetworkErrorMapper.mapException(e, isInternetConnected)
        }
    }

    suspend fun cancelOrder(
        request: CancelOrderRequest
    ): State<*> {
        // Create params
        val params: Map<String, String> = Collections.emptyMap<String, String>()
        val endpoint = "subscription/cancelorder"
        // The cancel result's Data is parsed into ResponseModeTypeTwo. Success needs only that
        // Data is present, whatever fields it holds.
        val responseType = object : TypeToken<BaseResponse<ResponseModeTypeTwo>>() {}.type

        return try {
            val response =
                apiClient.apiService.postEndpointJson(
                    endpoint,
                    params,
                    request
                )

            val responseJsonString = response.body()?.string()
            val responseObject: BaseResponse<ResponseModeTypeTwo>? =
                (Gson()).fromJson(
                    responseJsonString,
                    responseType
                )
            Log.d("ApiClient", "Service EndpointName ${endpoint}")
            // DisasterMode is checked only after parsing, so a disaster reply that also carries
            // Data still yields IdleState, never SuccessState.
            if (!endpoint.isNullOrEmpty() && !responseObject.isNull() && responseObject?.DisasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                State.IdleState
            } else {
                val result = responseJsonString?.let {
                    // The choice rests on Data alone: Message and RequestTime are copied as given.
                    // DisasterMode here can only be false or null, because a parsed true was
                    // handled above.
                    if (responseObject?.Data != null) {
                        State.SuccessState(
                            data = responseObject.Data!!,
                            responseObject.Message,
                            responseObject.RequestTime, responseObject.DisasterMode
                        )
                    } else State.ErrorState(
                        responseObject?.Message!!,
                        responseObject.DisasterMode
                    )
                } ?: NetworkErrorMapper.mapResponse(response)
                // Headers are set after the State is chosen, on the one result variable, so
                // success, error and mapped replies all carry them.
                result.header = response.raw().headers.toMultimap()
                result
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val isInternetConnected = runBlocking(EmptyCoroutineContext) {
                ApiClient.isInternetAvailable()
            }
            NetworkErrorMapper.mapException(e, isInternetConnected)
        }
    }

    suspend fun completePurchase(
        request: CompletePurchaseRequest
    ): State<*> {
        // Create params
        val params: Map<String, String> = Collections.emptyMap<String, String>()
        // This path is used for the POST; the logging and the disaster gate below use endpointName
        // instead.
        val endpoint = "subscription/complete-purchase"
        // The form request carries no endpoint name for logging and the disaster check
        val endpointName: String? = null

        val responseType = object : TypeToken<BaseResponse<CompletePurchase>>() {}.type

        // Each form field becomes its own text RequestBody typed multipart/form-data, which OkHttp
        // encodes as UTF-8 and marks with a utf-8 charset.
        val receiptDataBody = request.receiptData.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val googleProdIdBody = request.googleProdId.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val customerOrderIdBody = request.customerOrderId.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val priceBody = request.price.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        // parentCatalogCode is optional, so this part may be null and is passed on as null.
        val parentCatalogCodeBody = request.parentCatalogCode?.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        // paymentMethodSpecId goes through toString first; a value of 3 is sent as the text "3".
        val paymentMethodSpecIdBody = request.paymentMethodSpecId.toString().toRequestBody("multipart/form-data".toMediaTypeOrNull())

        return try {
            // Arguments are positional: receipt, price, product id, order id, catalog code, spec
            // id. This order must match postEndpointForm's parameters, and it differs from the
            // order in which the parts are built above.
            val response =
                apiClient.apiService.postEndpointForm(
                    endpoint,
                    params,
                    receiptDataBody,priceBody,googleProdIdBody,
                    customerOrderIdBody , parentCatalogCodeBody , paymentMethodSpecIdBody
                )

            val responseJsonString = response.body()?.string()
            val responseObject: BaseResponse<CompletePurchase>? =
                (Gson()).fromJson(
                    responseJsonString,
                    responseType
                )
            // This logs the text "null", since endpointName is null.
            Log.d("ApiClient", "Service EndpointName ${endpointName}")
            // With endpointName null the first test is always false, so this method never returns
            // IdleState. A reply with DisasterMode true goes on to the success or error branch,
            // and disasterManager is not called.
            if (!endpointName.isNullOrEmpty() && !responseObject.isNull() && responseObject?.DisasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                State.IdleState
            } else {
                val result = responseJsonString?.let {
                    // A purchase counts as success only when CompletePurchase Data is present.
                    // Otherwise the server's Message becomes the ErrorState text.
                    if (responseObject?.Data != null) {
                        State.SuccessState(
                            data = responseObject.Data!!,
                            responseObject.Message,
                            responseObject.RequestTime, responseObject.DisasterMode
                        )
                    } else State.ErrorState(
                        responseObject?.Message!!,
                        responseObject.DisasterMode
                    )
                } ?: NetworkErrorMapper.mapResponse(response)
                result.header = response.raw().headers.toMultimap()
                result
            }
        } catch (e: Exception) {
            // As in the other calls, only cancellation escapes; every other failure of the form
            // post becomes a State.
            if (e is CancellationException) throw e
            val isInternetConnected = runBlocking(EmptyCoroutineContext) {
                ApiClient.isInternetAvailable()
            }
            NetworkErrorMapper.mapException(e, isInternetConnected)
        }
    }

    suspend fun getOffers(
        request: GetOfferRequest
    ): State<*> {
        // Create params
        val params: Map<String, String> = Collections.emptyMap<String, String>()
        val endpoint = "subscription/offers"
        // The offers payload is parsed into Products inside BaseResponse.
        val responseType = object : TypeToken<BaseResponse<Products>>() {}.type

        return try {
            val response =
                apiClient.apiService.postEndpointJson(
                    endpoint,
                    params,
                    request
                )

            val responseJsonString = response.body()?.string()
            val responseObject: BaseResponse<Products>? =
                (Gson()).fromJson(
                    responseJsonString,
                    responseType
                )
            Log.d("ApiClient", "Service EndpointName ${endpoint}")
            if (!endpoint.isNullOrEmpty() && !responseObject.isNull() && responseObject?.DisasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                State.IdleState
            } else {
                // Edge case: a present but empty body makes Gson return null for "", yet the let
                // still runs. Data is then null and Message!! throws, so the catch returns
                // mapException's state rather than mapResponse's.
                val result = responseJsonString?.let {
                    if (responseObject?.Data != null) {
                        State.SuccessState(
                            data = responseObject.Data!!,
                            responseObject.Message,
                            responseObject.RequestTime, responseObject.DisasterMode
                        )
                    } else State.ErrorState(
                        responseObject?.Message!!,
                        responseObject.DisasterMode
                    )
                } ?: NetworkErrorMapper.mapResponse(response)
                // Headers from offers replies reach callers through the State, even on ErrorState.
                result.header = response.raw().headers.toMultimap()
                result
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val isInternetConnected = runBlocking(EmptyCoroutineContext) {
                ApiClient.isInternetAvailable()
            }
            // The exception and the connectivity flag alone decide which state is returned here.
            NetworkErrorMapper.mapException(e, isInternetConnected)
        }
    }

    suspend fun getSubscriptions(): State<*> {
        // Create params
        val params: Map<String, String> = Collections.emptyMap<String, String>()
        val endpoint = "account/subscriptions"
        // account/subscriptions answers with a Subscription payload inside the usual BaseResponse
        // envelope.
        val responseType = object : TypeToken<BaseResponse<Subscription>>() {}.type

        return try {
            // There is no caller input, so a fresh EmptyRequest is posted as the JSON body.
            val response =
                apiClient.apiService.postEndpointJson(
                    endpoint,
                    params,
                    EmptyRequest()
                )

            val responseJsonString = response.body()?.string()
            val responseObject: BaseResponse<Subscription>? =
                (Gson()).fromJson(
                    responseJsonString,
                    responseType
                )
            Log.d("ApiClient", "Service EndpointName ${endpoint}")
            if (!endpoint.isNullOrEmpty() && !responseObject.isNull() && responseObject?.DisasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                State.IdleState
            } else {
                val result = responseJsonString?.let {
                    // With the subscription list in Data the result is SuccessState; a reply
                    // without Data becomes ErrorState with the server's Message.
                    if (responseObject?.Data != null) {
                        State.SuccessState(
                            data = responseObject.Data!!,
                            responseObject.Message,
                            responseObject.RequestTime, responseObject.DisasterMode
                        )
                    } else State.ErrorState(
                        responseObject?.Message!!,
                        responseObject.DisasterMode
                    )
                } ?: NetworkErrorMapper.mapResponse(response)
                // Header attachment happens only on this non-disaster path; the catch below
                // returns states without headers.
                result.header = response.raw().headers.toMultimap()
                result
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val isInternetConnected = runBlocking(EmptyCoroutineContext) {
                ApiClient.isInternetAvailable()
            }
            NetworkErrorMapper.mapException(e, isInternetConnected)
        }
    }

    suspend fun getVoucherRedeem(
        request: VoucherCodeRequest
    ): State<*> {
        // Create params
        val params: Map<String, String> = Collections.emptyMap<String, String>()
        // redeem-voucher and validate-voucher take the same VoucherCodeRequest but parse into
        // different payloads: RedeemVoucher here and Voucher in getVoucherValidate.
        val endpoint = "subscription/redeem-voucher"
        val responseType = object : TypeToken<BaseResponse<RedeemVoucher>>() {}.type

        return try {
            val response =
                apiClient.apiService.postEndpointJson(
                    endpoint,
                    params,
                    request
                )

            val responseJsonString = response.body()?.string()
            val responseObject: BaseResponse<RedeemVoucher>? =
                (Gson()).fromJson(
                    responseJsonString,
                    responseType
                )
            Log.d("ApiClient", "Service EndpointName ${endpoint}")
            if (!endpoint.isNullOrEmpty() && !responseObject.isNull() && responseObject?.DisasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                State.IdleState
            } else {
                val result = responseJsonString?.let {
                    // A redeem reply without Data becomes ErrorState, so a refused code returns
                    // the server's Message instead of data.
                    if (responseObject?.Data != null) {
                        State.SuccessState(
                            data = responseObject.Data!!,
                            responseObject.Message,
                            responseObject.RequestTime, responseObject.DisasterMode
                        )
                    } else State.ErrorState(
                        responseObject?.Message!!,
                        responseObject.DisasterMode
                    )
                } ?: NetworkErrorMapper.mapResponse(response)
                // The redeem reply's headers are copied onto whichever State was chosen above.
                result.header = response.raw().headers.toMultimap()
                result
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val isInternetConnected = runBlocking(EmptyCoroutineContext) {
                ApiClient.isInternetAvailable()
            }
            NetworkErrorMapper.mapException(e, isInternetConnected)
        }
    }

    suspend fun getVoucherValidate(
        request: VoucherCodeRequest
    ): State<*> {
        // Create params
        val params: Map<String, String> = Collections.emptyMap<String, String>()
        // Validation parses Data as Voucher. The same code can therefore be checked here first and
        // then sent to getVoucherRedeem, with no state kept between the two calls.
        val endpoint = "subscription/validate-voucher"
        val responseType = object : TypeToken<BaseResponse<Voucher>>() {}.type

        return try {
            val response =
                apiClient.apiService.postEndpointJson(
                    endpoint,
                    params,
                    request
                )

            val responseJsonString = response.body()?.string()
            val responseObject: BaseResponse<Voucher>? =
                (Gson()).fromJson(
                    responseJsonString,
                    responseType
                )
            Log.d("ApiClient", "Service EndpointName ${endpoint}")
            if (!endpoint.isNullOrEmpty() && !responseObject.isNull() && responseObject?.DisasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                State.IdleState
            } else {
                val result = responseJsonString?.let {
                    // A valid voucher returns SuccessState with the Voucher. A reply where Data is
                    // null returns ErrorState carrying the server's Message and its DisasterMode.
                    if (responseObject?.Data != null) {
                        State.SuccessState(
                            data = responseObject.Data!!,
                            responseObject.Message,
                            responseObject.RequestTime, responseObject.DisasterMode
                        )
                    } else State.ErrorState(
                        responseObject?.Message!!,
                        responseObject.DisasterMode
                    )
                } ?: NetworkErrorMapper.mapResponse(response)
                result.header = response.raw().headers.toMultimap()
                result
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val isInternetConnected = runBlocking(EmptyCoroutineContext) {
                ApiClient.isInternetAvailable()
            }
            // Network failures during validation map the same way as in every other call, using
            // the connectivity result from the check above.
            NetworkErrorMapper.mapException(e, isInternetConnected)
        }
    }
}
