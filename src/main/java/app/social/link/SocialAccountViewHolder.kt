/*
 * Row holder that exposes its provider item binding as itemBinding for bind.
 */
package app.social.link

import activity.BaseViewHolder
import databinding.ItemSocialMediaProviderBinding

class SocialAccountViewHolder(val itemBinding: ItemSocialMediaProviderBinding): BaseViewHolder<ItemSocialMediaProviderBinding>(itemBinding)
