/*
 * Holds a row's binding so that the adapter's bindItem can reach its views.
 */
package app.account.adapter

import activity.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemSocialMediaProviderBinding

class SocialMediaViewHolder(val binding: ItemSocialMediaProviderBinding) : BaseViewHolder(binding)
