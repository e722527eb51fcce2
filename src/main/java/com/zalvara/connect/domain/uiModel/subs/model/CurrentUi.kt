/*
 * Describes one subscription for display; it implements java.io.Serializable, and every property
 * is nullable.
 */
package com.zalvara.connect.domain.uiModel.subs.model

import java.io.Serializable

/**
 * None of the sixteen properties has a default, so each must be passed explicitly, even if only as
 * null.
 */
data class CurrentUi (
    val billingPeriod: String?,
    val cancelRequested: Boolean?,
    val cancelable: Boolean?,
    val currency: String?,
    val dropDate: String?,
    val endDate: String?,
    val id: Int?,
    val isAutoRepeated: Boolean?,
    val name: String?,
    val offerType: String?,
    val paymentMethodType: String?,
    val planDetails: ArrayList<String>?,
    val price: Double?,
    val productId: String?,
    val renewDate: String?,
    val isPending : Boolean?
): Serializable
