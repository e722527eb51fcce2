package com.zalvara.connect.presentation.core.account.adapter.viewHolders

import com.android.billingclient.api.zzch
import com.zalvara.connect.presentation.base.BaseViewHolder

/**
 * A binding-only holder that adds no fields or bind logic.
 */
class VerificationViewHolder(val binding: zzch) : BaseViewHolder(binding)
