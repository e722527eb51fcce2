/*
 * Handles the keyboard's search action on the search field. Text longer than two characters that
 * is not blank is sent as a search, added to the recent searches, and the screen switches from the
 * suggestion list to the results. Three exact command texts instead store a server choice and
 * restart the app from the splash screen in a fresh task. The listener reads the text through the
 * fragment's binding and calls into the fragment and its view model.
 */
package com.zalvara.connect.presentation.core.search

import android.content.Intent
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zalvara.connect.domain.models.search.RecentSearchUi
import com.zalvara.connect.domain.request.search.SearchResultRequest
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.Splash.SplashActivity
import kotlinx.coroutines.runBlocking

/**
 * Holds the fragment so each action reads the current text from its binding rather than from the
 * view passed in.
 */
class SearchEditorActionListener(private val fragment: SearchFragment) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is handled; any other action id falls through to return false, so
        // the editor's default handling runs.
        if(actionId == EditorInfo.IME_ACTION_SEARCH) {


             // Requires more than two characters and non-blank text: "ab" does nothing, four
             // spaces pass the length test but fail the trim test, and " tv" is searched with its
             // leading space kept. The !! means binding and etSearch must be present when the
             // action fires.
             if(fragment.binding?.etSearch?.length()!! > 2
                 && fragment.binding?.etSearch?.text.toString().trim().isNotEmpty() ) {
                 // Special search texts switch the backend server instead of searching
                 if(fragment.binding?.etSearch?.text.toString() != "setServer:Production:end" &&
                         fragment.binding?.etSearch?.text.toString() != "setServer:Regression:end" &&
                     fragment.binding?.etSearch?.text.toString() != "setServer:Test:end"){
                     // Any text other than the three exact command strings is treated as a normal
                     // search.
                     fragment.hideKeyboard()

                     // The text is read again from the field, so the request, the recent entry and
                     // the command check all use the same untrimmed string.
                     fragment.viewModel().getSearchResult(
                         SearchResultRequest(
                             fragment.binding?.etSearch?.text.toString()
                         )
                     )

                     fragment.binding?.apply {
                         // The entry is recorded before the panes switch: the suggestions are
                         // hidden and the results container is shown.
                         fragment.viewModel().addRecentSearch(RecentSearchUi(fragment.binding?.etSearch?.text.toString()))
                         fragment.binding?.rvSearchSuggestion?.makeMeGone()
                         fragment.binding?.datacontainer?.makeMeVisible()
                     }
                     fragment.showSearchResults()
                     fragment.resetSearchState()
                 }else{
                     // Only the three command texts reach this branch, so each maps to its own
                     // server type.
                     val serverType = when (fragment.binding?.etSearch?.text.toString()) {
                         "setServer:Production:end" -> ServerType.PROD
                         "setServer:Regression:end" -> ServerType.REGRESSION
                         "setServer:Test:end" -> ServerType.TEST
                         else -> ServerType.PROD
                     }
                     // Store the chosen server, then restart the app from the splash screen
                     when (serverType) {


                         ServerType.PROD -> {
                             // runBlocking holds the calling thread until setServer returns, so
                             // the restart below cannot begin before the server choice is stored.
                             runBlocking {
                                 Core.dataStoreRepository.setServer(ServerType.PROD)
                             }
                             val context = fragment.requireContext()
                             val intent = Intent(context, SplashActivity::class.java)
                             // NEW_TASK together with CLEAR_TASK replaces the current task, so the
                             // app starts again from the splash screen with no old screens left
                             // behind it.
                             intent.flags =
                                 Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                             context.startActivity(intent)
                         }
                         ServerType.REGRESSION ->{
                            runBlocking {
                                Core.dataStoreRepository.setServer(ServerType.REGRESSION)
                            }
                             val context = fragment.requireContext()
                             val intent = Intent(context, SplashActivity::class.java)
                             intent.flags =
                                 Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                             context.startActivity(intent)
                         }

                         ServerType.TEST ->{
                             runBlocking {
                                 Core.dataStoreRepository.setServer(ServerType.TEST)
                             }
                             val context = fragment.requireContext()
                             val intent = Intent(context, SplashActivity::class.java)
                             intent.flags =
                                 Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                             context.startActivity(intent)
                         }

                     }
                 }
            }
            // Returning true marks the search action as handled even when the text was too short
            // and nothing ran.
            return true
        }
        return false
    }
}
