/*
 * Fetches the current user by posting an empty request to the account/user endpoint through the
 * shared ApiClient, returning whatever State<User> that client produces.
 */
package com.zalvara.connect.data.datasource.user

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.domain.request.EmptyRequest
import com.zalvara.connect.frameworks.network.remote.ApiClient

class UserRemoteDataSource(private val apiClient: ApiClient) {

    suspend fun getCurrentUser(): State<User> {
        val endpoint = "account/user"
        val postRequest = EmptyRequest()
        return apiClient.doPostRequest(endpoint, postRequest)
    }

}
