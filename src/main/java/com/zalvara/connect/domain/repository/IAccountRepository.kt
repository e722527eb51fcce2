/*
 * Declares account lookup and deletion as suspending calls, each returning its result wrapped in
 * State.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.account.Account
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.request.IRequest

interface IAccountRepository {
    suspend fun getAccount(request: IRequest): State<Account>
    /**
     * Takes no parameter, so the implementation decides which account it acts on.
     */
    suspend fun deleteAccount(): State<ResponseModel>
}
