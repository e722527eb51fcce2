/*
 * Holds a showcase binding together with the pause and resume callbacks captured when the adapter
 * created it.
 */
package com.zalvara.connect.presentation.core.home.showcase

import com.zalvara.connect.apac.databinding.FragmentShowCaseBinding
import com.zalvara.connect.presentation.base.BaseViewHolder

class ShowCaseViewHolder(
    val binding: FragmentShowCaseBinding,
    val onProgressPauseListener: (() -> Unit)?,
    val onProgressResumeListener: (() -> Unit)?
) : BaseViewHolder(binding)
