/*
 * Wraps a string-to-string map; as a plain class, not a data class, instances compare by identity.
 */
package com.zalvara.connect.domain.uiModel.player

import java.io.Serializable

class MuxDataUi(
    val items: Map<String, String>,
) : Serializable
