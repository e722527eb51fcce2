/*
 * Holds the generated binding for one link-social-account row and hands it to BaseViewHolder, kept
 * public so callers can reach the row's views.
 */
package com.zalvara.connect.presentation.core.account.social.adapter

import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemLinkSocialAccountBinding

class LinkSocialViewHolder(val binding: ItemLinkSocialAccountBinding) : BaseViewHolder(binding)
