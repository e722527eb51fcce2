/*
 * Carries search text for a suggestion request; as a plain class it gets no equals or copy.
 */
package com.zalvara.connect.domain.request.search

import com.zalvara.connect.domain.request.IRequest

class SearchSuggestionRequest(
    private val SearchText: String
) : IRequest
