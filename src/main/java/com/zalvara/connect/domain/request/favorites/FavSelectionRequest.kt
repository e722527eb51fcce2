/*
 * Carries a required, mutable genre string as an IRequest payload.
 */
package com.zalvara.connect.domain.request.favorites

import com.zalvara.connect.domain.request.IRequest

data class FavSelectionRequest(
    var Genre: String
) : IRequest
