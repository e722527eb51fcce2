/*
 * Wraps the generated ItemPartnerLoginBinding in a view holder and exposes it publicly so adapter
 * code can reach its views.
 */
package com.zalvara.connect.presentation.login.loginargs.adapter

import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemPartnerLoginBinding

class PartnerViewHolder(val binding: ItemPartnerLoginBinding) : BaseViewHolder(binding)
