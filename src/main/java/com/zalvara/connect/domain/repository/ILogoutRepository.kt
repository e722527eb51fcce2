/*
 * Declares one suspending logout call with no input, returning Logout in State.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.logout.Logout

interface ILogoutRepository {
    suspend fun logout(): State<Logout>
}
