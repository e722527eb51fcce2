/*
 * Binds CategoryUiItem rows to showcase poster views and routes each poster's three callbacks to
 * the adapter's click, action and focus handlers. createItemViewHolder copies the two
 * HomeFragmentAction handlers into each holder when the row is created, so later changes do not
 * reach existing rows. bindItem runs on every bind: it sets the item on the poster, starts its
 * countdown timer when needed, installs fresh callbacks and records the view's timer. The three
 * callback properties are read only when a poster fires, through CategoryClickListener.
 */
package app.home.category

import activity.BaseListAdapter
import activity.BaseViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.callbacks3.HomeFragmentAction
import app.callbacks3.HomeFragmentCallbacks
import app.binding.MergedViewBinding
import com.zalvara.connect.presentation.utils.DiffUtilCallback
import app.dispatch.SwitchingTouchListener
import app.network.callbacks.ChainedCallback
import viewanim.DelayedRunnable
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.presentation.poster.vertical.ShowcasePosterView
import androidx.recyclerview.widget.RecyclerView

class CategoryAdapter : BaseListAdapter<Any>(DiffUtilCallback(0)) {

    var primaryHandler: HomeFragmentAction? = null
    var secondaryHandler: HomeFragmentAction? = null
    var onItemClick: HomeFragmentCallbacks? = null
    var onItemAction: HomeFragmentCallbacks? = null
    var onItemFocus: HomeFragmentCallbacks? = null
    /**
     * bindItem adds each holder's timer once, so a rebound holder does not add it again. Entries may be
     * null.
     */
    val timers = arrayListOf<DelayedRunnable?>()

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        layoutInflater: LayoutInflater,
        longPress: Int
    ): BaseViewHolder {
        val view = layoutInflater.inflate(R.layout.offline, parent, false)
        // The poster child is required. If the inflated layout lacks it, a NullPointerException
        // naming the missing resource is thrown.
        val posterView = ViewBindings.findChildViewById<ShowcasePosterView>(view, 2131363216)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363216)
            )
        // The layout root must be a FrameLayout, or this cast throws.
        val binding = MergedViewBinding(10, view as FrameLayout, posterView)
        return CategoryViewHolder(
            binding = binding,
            primaryHandler = primaryHandler,
            secondaryHandler = secondaryHandler
        )
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // Both casts assume the holder came from createItemViewHolder and that every submitted
        // element is a CategoryUiItem. Any other element throws ClassCastException.
        holder as CategoryViewHolder
        val item = getItem(position) as CategoryUiItem

        // Each listener looks up its adapter handler when invoked, so a handler assigned after
        // binding still takes effect.
        val primaryCallback = CategoryClickListener(this, 0)
        val secondaryCallback = CategoryClickListener(this, 1)
        val tertiaryCallback = CategoryClickListener(this, 2)

        with(holder){
            with(item){
                (binding.child as ShowcasePosterView)
                    .viewHolder
                    ?.poster
                    ?.apply {
                        categoryItem = this@with
                        // The timer starts only when countdownDate is neither null nor empty. A
                        // null timer is skipped.
                        if (!countdownDate.isNullOrEmpty()) {
                            timer?.start(true)
                        }
                        // primaryCallback wraps listener type 0 (onItemClick), tertiaryCallback
                        // wraps type 1 (onItemAction), and secondaryCallback wraps type 2
                        // (onItemFocus). Each one carries the bound item.
                        this.primaryCallback = ChainedCallback(
                            3,
                            primaryCallback,
                            this@with
                        )
                        this.tertiaryCallback = ChainedCallback(
                            4,
                            secondaryCallback,
                            this@with
                        )
                        this.secondaryCallback = ChainedCallback(
                            5,
                            tertiaryCallback,
                            this@with
                        )
                    }
                (binding.child as ShowcasePosterView).setOnTouchListener(SwitchingTouchListener(holder, 1))
                (binding.child as ShowcasePosterView).timer.let {
                    // The membership check uses equality and does not exclude null, so a null
                    // timer can also be stored, at most once.
                    if (it !in timers) timers.add(it)
                }

            }
        }
    }

    override fun submitList(list: List<Any>?) {
        // A null list is passed on as null. Any other list is submitted as a copy, so later
        // changes to the caller's list do not reach the differ.
        super.submitList(list?.let { it.toList() })
    }
}
