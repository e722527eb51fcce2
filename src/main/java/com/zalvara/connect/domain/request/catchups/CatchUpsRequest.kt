/*
 * Holds the paging and catalog parameters for a catch-up query as nullable strings. With no
 * arguments it requests page 0 of size 20 from catalog CATCHUP with type 0.
 */
package com.zalvara.connect.domain.request.catchups

import com.zalvara.connect.domain.request.IRequest

data class CatchUpsRequest(
    val page: String? = "0",
    val pageSize: String? = "20",
    val catalogId: String? = "CATCHUP",
    val type: String? = "0",
) : IRequest
