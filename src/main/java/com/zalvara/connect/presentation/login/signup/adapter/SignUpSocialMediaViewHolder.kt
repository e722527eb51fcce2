/*
 * Wraps the generated ItemSocialMediaBinding in a view holder and exposes it publicly so adapter
 * code can bind its views.
 */
package com.zalvara.connect.presentation.login.signup.adapter

import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemSocialMediaBinding

class SignUpSocialMediaViewHolder(val binding: ItemSocialMediaBinding) : BaseViewHolder(binding)
