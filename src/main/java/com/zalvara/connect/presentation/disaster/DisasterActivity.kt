/*
 * Shows the disaster-mode screen edge to edge with its root padded for system insets, and clears
 * DisasterModeHandler.openIn only when the activity is finishing, not when it is recreated.
 */
package com.zalvara.connect.presentation.disaster

import app.region.DisasterActivityBase
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import com.zalvara.connect.R
import app.ui.support.applyWindowInsets
import disaster.DisasterModeHandler

class DisasterActivity : DisasterActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawing under the system bars is why the insets must be applied to the root view below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_disaster)

        val rootView = findViewById<View>(R.id.root)!!
        applyWindowInsets(R.color.backgroundsecond, rootView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A later reply in disaster mode opens the screen again.
        if (isFinishing) DisasterModeHandler.openIn = null
    }

}
