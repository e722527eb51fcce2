/*
 * Exposes the graph's global actions; actionGlobalMyListFragment returns directions carrying that
 * action id and no arguments.
 */
package com.zalvara.connect

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphDirections private constructor() {
  companion object {
    fun actionGlobalMyListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_myListFragment)
  }
}
