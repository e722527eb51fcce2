/*
 * Maps each kind of profile update to a fixed integer code.
 */
package com.zalvara.connect.domain.request.profile

enum class UpdateType(var code: Int) {
    NAME_SURNAME_UPDATE(1),
    EMAIL(2),
    PHONE_NUMBER(3),
    MARKETING_EMAIL(4),
    /**
     * Its code 0 differs from its ordinal 4, so use code.
     */
    COMMUNICATION_LANG(0),
    SPOILER(5),
}
