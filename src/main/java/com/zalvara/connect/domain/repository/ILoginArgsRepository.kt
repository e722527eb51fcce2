/*
 * Declares one suspending fetch of LoginArgs that takes no input and returns State.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.loginargs.LoginArgs

interface ILoginArgsRepository {
    suspend fun getLoginArgs(): State<LoginArgs>
}
