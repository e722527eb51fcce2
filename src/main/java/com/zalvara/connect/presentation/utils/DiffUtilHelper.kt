package com.zalvara.connect.presentation.utils

import androidx.recyclerview.widget.DiffUtil

/**
 * The adapters' default item callback: items are the same, and have the same contents, when they
 * are equal (DiffUtilCallback kind 0).
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> getDiffUtilCallBack(): DiffUtil.ItemCallback<T> = DiffUtilCallback(0) as DiffUtil.ItemCallback<T>
