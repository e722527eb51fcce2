/*
 * Row holder that exposes the pick-list item binding to MostFavAdapter.
 */
package app.ui.hilt

import activity.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemPickMostFavBinding

class MostFavViewHolder(val binding: ItemPickMostFavBinding):BaseViewHolder(binding)
