/*
 * Function object that ignores its argument and always calls the callback with the stored
 * CategoryUiItem.
 */
package com.zalvara.connect.presentation.utils.string

import com.zalvara.connect.domain.uiModel.home.CategoryUiItem

class CategoryUiItemClickLambda(
    private val callback: (CategoryUiItem) -> Unit,
    private val data: CategoryUiItem,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        callback(data)
    }
}
