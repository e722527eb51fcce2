/*
 * Starter positions carry codes 1 to 4, and each substitute's code is its starter's plus 4.
 */
package com.zalvara.connect.domain.mappers

enum class FormationType(var code: Int) {
    GOALKEEPER_START(1), DEFENDER_START(2), MIDFIELDER_START(3), STRIKER_START(4), GOALKEEPER_SUB(5), DEFENDER_SUB(6), MIDFIELDER_SUB(7), STRIKER__SUB(8)

}
