package com.zalvara.connect.presentation.player.base.eventPage.adapter.thisSeason

import com.zalvara.connect.presentation.base.BaseViewHolder
import com.mux.android.http.POST

/**
 * Hands the binding straight to BaseViewHolder and adds no members.
 */
class ThisSeasonViewHolder(val binding: POST) : BaseViewHolder(binding)
