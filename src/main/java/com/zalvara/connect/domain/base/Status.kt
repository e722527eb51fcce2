/*
 * Five states: Idle, Loading, and three distinct end results.
 */
package com.zalvara.connect.domain.base

enum class Status {
    Idle,
    Loading,
    Failed,
    Exception,
    Success,
}
