package com.zalvara.connect.domain.mappers

/**
 * One-way conversion contract shared by every mapper here.
 */
interface BaseMapper<I, O> {
    fun map(input: I): O
}
