/*
 * Declares a parameterless suspending call for the current User, wrapped in a State that may hold
 * null.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.general.user.User

interface IUserRepository {
    suspend fun getCurrentUser(): State<User?>
}
