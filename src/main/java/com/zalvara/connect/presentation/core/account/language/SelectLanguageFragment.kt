package com.zalvara.connect.presentation.core.account.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.fragment2.FragmentAction
import com.zalvara.connect.presentation.databinding.FragmentSelectLanguageBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.extensions.toObject
import com.zalvara.connect.presentation.core.account.language.adapter.LanguageAdapter
import kotlinx.coroutines.runBlocking
import ads.creatingBannerAd
import com.zalvara.connect.presentation.utils.PreferenceKeys

/**
 * Lists the current country's languages; picking one stores its code and leaves this screen.
 */
class SelectLanguageFragment : Hilt_SelectLanguageFragment<FragmentSelectLanguageBinding, SelectLanguageViewModel>(){
    private var initUi: InitUi?=null
    private var user: User?=null
    lateinit var selectLanguageAdapter: LanguageAdapter
    val viewModel: SelectLanguageViewModel by viewModels()

    companion object {
        const val defaultValue = 0
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Load the cached init data and user before the view is built
        runBlocking {
           // runBlocking holds the main thread until the read ends, so initUi is set before
           // onViewCreated; a missing or unparsable value leaves it null.
           viewModel.readStringFromDataStore(PreferenceKeys.ACCESS_INIT)?.toObject<InitUi>()?.let { initUi -> this@SelectLanguageFragment.initUi=initUi}

        }
        runBlocking {
            // user likewise stays null when nothing is stored, and goes to the player as is.
            viewModel.readStringFromDataStore(PreferenceKeys.ACCESS_USER)?.toObject<User>()?.let { _user -> this@SelectLanguageFragment.user=_user}
        }
    }



    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectLanguageBinding {
        return FragmentSelectLanguageBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            it.rvLanguage.adapter = selectLanguageAdapter
            it.rvLanguage.setVerticalLayoutManager()

            it.cvTopMenu.setHeaderText(getString(R.string.language))
            it.cvTopMenu.setOnBackClickListener {
                findNavController().popBackStack()
            }
        }

        // Without cached init data or a current country this submits null instead of a list.
        selectLanguageAdapter.submitList(initUi?.CurrentCountry?.Languages)
        selectLanguageAdapter.listener=LanguageClickHandler(this)
        // The back callback pops this screen like the top bar does; the country code may be null.
        creatingBannerAd(requireContext(),user,UserMapper(),binding?.fSelectLanguagePlayer,{ findNavController().popBackStack()},initUi?.CurrentCountry?.Code,FragmentAction(this, 2))

    }
}
