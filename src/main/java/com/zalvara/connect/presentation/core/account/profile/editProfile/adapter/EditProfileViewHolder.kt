/*
 * Holds an ItemLineUpBinding for one list row, passing it to BaseViewHolder and exposing it as a
 * public property.
 */
package com.zalvara.connect.presentation.core.account.profile.editProfile.adapter

import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemLineUpBinding

class EditProfileViewHolder(val binding: ItemLineUpBinding) : BaseViewHolder(binding)
