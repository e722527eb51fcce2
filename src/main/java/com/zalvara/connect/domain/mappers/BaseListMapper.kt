package com.zalvara.connect.domain.mappers

/**
 * Maps a whole list in one call rather than element by element.
 */
interface BaseListMapper<I, O> : BaseMapper<List<I>, List<O>>
