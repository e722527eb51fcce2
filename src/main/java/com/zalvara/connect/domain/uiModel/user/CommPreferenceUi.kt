/*
 * Pairs a nullable enabled flag with a nullable integer type, and is Java Serializable.
 */
package com.zalvara.connect.domain.uiModel.user

import java.io.Serializable

data class CommPreferenceUi(
    val isEnabled: Boolean?,
    val type: Int?
):Serializable
