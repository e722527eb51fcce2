/*
 * Saves a chosen language through the fragment's view model, then leaves the screen.
 */
package com.zalvara.connect.presentation.core.account.language

import androidx.navigation.fragment.findNavController
import com.zalvara.connect.domain.models.init.Language
import kotlinx.coroutines.runBlocking
import com.zalvara.connect.presentation.utils.PreferenceKeys

class LanguageClickHandler(val fragment: SelectLanguageFragment):(Language)->Unit{
    /** A row's click: the same as invoking this handler. */
    fun onLanguageClicked(language: Language) = invoke(language)

    override fun invoke(language: Language) {
        runBlocking {
            // A null code is saved as "EN"; the back stack is popped from the save callback, while
            // runBlocking holds the calling thread.
            fragment.viewModel.saveStringToDataStore(language.Code?:"EN",PreferenceKeys.SELECTED_LANGUAGE){
                fragment.findNavController().popBackStack()
            }
        }
    }
}
