/*
 * Names two vertical directions, top and bottom.
 */
package com.zalvara.connect.extensions

enum class Direction {
    TOP, BOTTOM
}
