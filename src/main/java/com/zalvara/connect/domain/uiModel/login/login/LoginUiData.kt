/*
 * Wraps one nullable LoginUserUi, so a result can hold no user.
 */
package com.zalvara.connect.domain.uiModel.login.login

data class LoginUiData (val User: LoginUserUi?)
