/*
 * Wraps a LayoutVerifyEmailBinding in a BaseViewHolder and adds no state or logic beyond the
 * public binding.
 */
package com.zalvara.connect.presentation.core.account.adapter.viewHolders

import com.zalvara.connect.apac.databinding.LayoutVerifyEmailBinding
import com.zalvara.connect.presentation.base.BaseViewHolder

class VerificationViewHolder(val binding: LayoutVerifyEmailBinding) : BaseViewHolder(binding)
