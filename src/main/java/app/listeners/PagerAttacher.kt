/*
 * Lets the dots indicator attach to either pager type, with kind choosing the branch in all three
 * overrides: 0 treats the ViewGroup as a ViewPager2 with a RecyclerView.Adapter, and any other
 * value treats it as a ViewPager with a PagerAdapter. The change callback is wrapped in
 * DataChangeObserver or AdsCallback to match each adapter's observer API.
 */
package app.listeners

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import ads.AdsCallback
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.attacher.DotsIndicatorAttacher
import serializers.SerializersModuleCollector

class PagerAttacher(private val kind: Int) : DotsIndicatorAttacher<ViewGroup, Any>() {
    override fun getAdapterFromAttachable(viewPager: ViewGroup): Any? =
        when (kind) {
            // If kind does not match the actual view type, this cast fails with
            // ClassCastException.
            0 -> (viewPager as ViewPager2).adapter
            else -> (viewPager as ViewPager).adapter
        }

    override fun registerAdapterDataChangedListener(viewPager: ViewGroup, adapterObject: Any, onChanged: () -> Unit) {
        when (kind) {
            0 -> (adapterObject as RecyclerView.Adapter<*>).registerAdapterDataObserver(DataChangeObserver(onChanged))
            else -> (adapterObject as PagerAdapter).registerDataSetObserver(AdsCallback(onChanged, 1))
        }
    }

    override fun buildPager(viewPager: ViewGroup, adapterObject: Any): BaseDotsIndicator.Pager = when (kind) {
        0 -> SerializersModuleCollector(viewPager as ViewPager2, 20)
        else -> SerializersModuleCollector(viewPager as ViewPager, 21)
    }
}
