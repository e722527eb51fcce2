/*
 * Names four actions, each with an integer code from 0 to 3.
 */
package com.zalvara.connect.domain.request.favorites

enum class ActionTypeEnum(var code : Int) {
    INQUIRY(0),
    INSERT(1),
    UPDATE(2),
    DELETE(3)
}
