/*
 * Distinguishes competition and team favorites by integer codes 0 and 1.
 */
package com.zalvara.connect.domain.request.favorites

enum class FavType(var code: Int) {
    COMPETITION(0),
    TEAM(1)
}
