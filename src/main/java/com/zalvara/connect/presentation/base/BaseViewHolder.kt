/*
 * Base holder that accepts any view binding and uses its root as the row view.
 */
package com.zalvara.connect.presentation.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder(bindingBase: ViewBinding) : RecyclerView.ViewHolder(bindingBase.root)
