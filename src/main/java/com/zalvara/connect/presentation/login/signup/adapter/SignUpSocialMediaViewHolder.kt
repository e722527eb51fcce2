package com.zalvara.connect.presentation.login.signup.adapter

import androidx.emoji2.text.MetadataRepo

import com.zalvara.connect.presentation.base.BaseViewHolder

/**
 * The binding is public so the adapter can reach this item's views.
 */
class SignUpSocialMediaViewHolder(val binding: MetadataRepo) : BaseViewHolder(binding)
