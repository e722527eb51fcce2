package com.zalvara.connect.presentation.databinding

import android.view.LayoutInflater
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The guide row layout carries every view the binding looks up; the root fills both root fields. */
@RunWith(RobolectricTestRunner::class)
class ItemTvGuideBindingTest {
    @Test
    fun inflatesGuideRow() {
        val binding = ItemTvGuideBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null)
        assertSame(binding.rootView, binding.root)
        assertSame(binding.statusText.parent, binding.rootView)
    }
}
