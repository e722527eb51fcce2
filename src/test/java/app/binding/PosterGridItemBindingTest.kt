package app.binding

import android.view.LayoutInflater
import com.zalvara.connect.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The binding's numeric layout and ids resolve to the guide row (item_tv_guide) and its views. */
@RunWith(RobolectricTestRunner::class)
class PosterGridItemBindingTest {
    @Test
    fun literalsFindTheGuideRowViews() {
        val binding = PosterGridItemBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null)
        assertSame(binding.infoLayout, binding.root)
        assertEquals(R.id.tvGuideTitle, binding.textView5.id)
        assertEquals(R.id.reminderSetView, binding.divider.id)
    }
}
