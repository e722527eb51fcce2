/*
 * Wraps the generated ItemGridSocialMediaBinding in a view holder and keeps it public so adapter
 * code can fill in its views.
 */
package com.zalvara.connect.presentation.login.loginargs.adapter

import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemGridSocialMediaBinding

class SocialMediaViewHolder(val binding: ItemGridSocialMediaBinding) : BaseViewHolder(binding)
