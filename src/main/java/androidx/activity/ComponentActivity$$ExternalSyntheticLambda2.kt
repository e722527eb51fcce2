/*
 * Supplies saved-state Bundles to a SavedStateRegistry through one provider type, where an integer
 * id picks what is saved. Ids 0 and 1 hand off to static helpers on ComponentActivity and
 * SavedStateHandle. Id 2 builds a NavController's state inline, and any other id saves a
 * NavHostFragment's graph id. The navigation branch writes navigator states, the back stack,
 * back-stack id pairs, saved stacks and the deep-link flag under fixed string keys, and creates
 * the result Bundle only once one of these has something to write.
 */
package androidx.activity

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry

public class `ComponentActivity$$ExternalSyntheticLambda2`(public val `f$0`: Any, public val `$r8$classId`: Int) :
    SavedStateRegistry.SavedStateProvider {
  public override fun saveState(): Bundle {
    return when (`$r8$classId`) {
      0 -> {
        ComponentActivity.`$r8$lambda$71Q7mCYu4_mmbn_a_hJ05KgHel0`(`f$0` as ComponentActivity)
      }
      1 -> {
        SavedStateHandle.`$r8$lambda$eeLDsk5Qp_lgSAYrhUViF2PFB0k`(`f$0` as SavedStateHandle)
      }
      2 -> {
        // This cast means id 2 must be paired with a NavHostController, or ClassCastException is
        // thrown.
        val controller: NavController = `f$0` as NavHostController
        var navigatorState: Bundle? = null
        val navigatorNames: java.util.ArrayList<String?> = java.util.ArrayList<String?>()
        val navigatorStateToBeSaved = Bundle()
        // toMap iterates a copy of the navigators. A navigator whose onSaveState returns null is
        // skipped, so only navigators that saved something are named.
        for (entry in controller._navigatorProvider._navigators.toMap().entries) {
          val name: String = entry.key
          val navigator: Navigator<out NavDestination> = entry.value
          var savedState: Bundle? = null
          savedState = navigator.onSaveState()
          if (savedState != null) {
            navigatorNames.add(name)
            navigatorStateToBeSaved.putBundle(name, savedState)
          }
        }
        // The names list and the per-navigator bundles are stored only if at least one navigator
        // produced state.
        if (!navigatorNames.isEmpty()) {
          navigatorState = Bundle()
          navigatorStateToBeSaved.putStringArrayList("android-support-nav:controller:navigatorState:names",
              navigatorNames)
          navigatorState.putBundle("android-support-nav:controller:navigatorState", navigatorStateToBeSaved)
        }
        if (!controller.backQueue.isEmpty()) {
          if (navigatorState == null) {
            navigatorState = Bundle()
          }
          // Entries are stored in queue order as NavBackStackEntryState objects. A null entry
          // makes `!!` throw.
          val backStack: kotlin.Array<android.os.Parcelable?> = arrayOfNulls<android.os.Parcelable>(controller.backQueue.size)
          var index: Int = 0
          for (backStackEntry in controller.backQueue) {
            backStack[index++] = NavBackStackEntryState(backStackEntry!!)
          }
          navigatorState.putParcelableArray("android-support-nav:controller:backStack", backStack)
        }
        if (!controller.backStackMap.isEmpty()) {
          if (navigatorState == null) {
            navigatorState = Bundle()
          }
          // Destination ids and back-stack ids are written as two parallel lists matched by
          // position. For example, entries 5→"a" then 9→"b" give [5, 9] and ["a", "b"].
          val backStackDestIds = IntArray(controller.backStackMap.size)
          val backStackIds: java.util.ArrayList<String?> = java.util.ArrayList<String?>()
          var index: Int = 0
          for (entry in controller.backStackMap) {
            val destId: Int = entry.key
            val id: String = entry.value
            backStackDestIds[index++] = destId
            backStackIds.add(id)
          }
          navigatorState.putIntArray("android-support-nav:controller:backStackDestIds", backStackDestIds)
          navigatorState.putStringArrayList("android-support-nav:controller:backStackIds", backStackIds)
        }
        if (!controller.backStackStates.isEmpty()) {
          if (navigatorState == null) {
            navigatorState = Bundle()
          }
          val backStackStateIds: java.util.ArrayList<String?> = java.util.ArrayList<String?>()
          for (entry in controller.backStackStates) {
            val id: String = entry.key
            val backStackState: kotlin.collections.ArrayDeque<NavBackStackEntryState>? = entry.value
            backStackStateIds.add(id)
            val states: kotlin.Array<android.os.Parcelable?> = arrayOfNulls<android.os.Parcelable>(backStackState!!.size)
            var index: Int = 0
            for (backStackEntryState in backStackState) {
              states[index++] = backStackEntryState
            }
            // Each saved stack gets its own key with its id appended, so id "x" goes under the
            // backStackStates key ending in ":x". The id list written after the loop is what lets
            // these keys be found again.
            navigatorState.putParcelableArray("android-support-nav:controller:backStackStates:$id", states)
          }
          navigatorState.putStringArrayList("android-support-nav:controller:backStackStates", backStackStateIds)
        }
        // Only true is stored; false leaves the key absent.
        if (controller.deepLinkHandled) {
          if (navigatorState == null) {
            navigatorState = Bundle()
          }
          navigatorState.putBoolean("android-support-nav:controller:deepLinkHandled", controller.deepLinkHandled)
        }
        // When nothing was written, the shared empty Bundle is returned instead of allocating a
        // new one.
        navigatorState ?: Bundle.EMPTY
      }
      else -> {
        val graphId = (`f$0` as NavHostFragment).graphId
        // A graphId of 0 is treated as no graph, so only a nonzero id is saved.
        if(graphId != 0) bundleOf("android-support-nav:fragment:graphId" to graphId) else Bundle.EMPTY
      }
    }
  }
}
