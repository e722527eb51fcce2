/*
 * Declares one suspending login call that turns a LoginRequest into a Login wrapped in State.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.login.Login
import com.zalvara.connect.domain.request.login.LoginRequest

interface ILoginRepository {
    suspend fun login(request: LoginRequest): State<Login>
}
