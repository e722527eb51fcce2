/*
 * Uses the root view of the given view binding as the holder's item view.
 */
package activity

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder(bindingBase: ViewBinding) :
    RecyclerView.ViewHolder(bindingBase.root) {

}
