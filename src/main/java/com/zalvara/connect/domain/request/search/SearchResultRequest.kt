/*
 * Carries search text for a results request as an IRequest; the private field has no getter
 * outside the class.
 */
package com.zalvara.connect.domain.request.search

import com.zalvara.connect.domain.request.IRequest

class SearchResultRequest(
    private val SearchText: String
) : IRequest
