/*
 * Shows an About screen with two lists: account and device details, and API servers the user can
 * switch to. onCreate reads the stored init data and login user, then fills the ViewModel's
 * aboutItems with title and value rows. onViewCreated wires both adapters, the top bar and the
 * buttons. Picking a server hands control to ServerSelectListener, which hides the layout that the
 * policy button shows.
 */
package com.zalvara.connect.presentation.core.account.about

import account.about.AboutAdapter
import account.about.AboutModel
import account.about.ServerAdapter
import account.about.ServerModel
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.zalvara.connect.presentation.databinding.FragmentAboutBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.domain.models.general.user.User
import R.CallbackDispatcher
import app.callbacks.OnClickDispatcher
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.extensions.toObject
import kotlinx.coroutines.runBlocking
import com.zalvara.connect.presentation.utils.PreferenceKeys

class AboutFragment : Hilt_AboutFragment<FragmentAboutBinding, AboutViewModel>() {


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentAboutBinding = FragmentAboutBinding.inflate(inflater, container, false)

    val viewModel: AboutViewModel by viewModels()


    private var initUi: InitUi? = null

    lateinit var serverAdapter: ServerAdapter
    lateinit var aboutAdapter: AboutAdapter


    // The signed-in user as the account screens store it (AccountStateHandler, login).
    private var currentUser: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // runBlocking holds the main thread until both DataStore reads return, so the rows built
        // below see the loaded user and country instead of null.
        runBlocking {
            initUi = viewModel
                .readStringFromDataStore(PreferenceKeys.initUi)
                .toObject<InitUi>()

            currentUser = viewModel.readStringFromDataStore(PreferenceKeys.loginUser)
                .toObject<User>()
        }

        val context = requireContext()
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
        // For versionName "2.3.1" and long version code 45 this gives "v2.3.1b45".
        val appVersion = "v" + packageInfo.versionName + "b" + PackageInfoCompat.getLongVersionCode(packageInfo)

        // The ViewModel outlives a recreated fragment, so onCreate can run again on the same list;
        // clearing first keeps the rows from being added twice.
        viewModel.aboutItems.clear()
        viewModel.aboutItems.addAll(
            buildList {
                add(Pair(R.string.username, currentUser?.Username))
                add(Pair(R.string.country, initUi?.CurrentCountry?.Name))
                add(Pair(R.string.app_version, appVersion))
                add(Pair(R.string.device_model, Build.MODEL))
                add(Pair(R.string.os_version, "Android " + Build.VERSION.RELEASE))
            }.map { (title, value) ->
                // A missing value is shown as its string form
                AboutModel().apply {
                    this.title = title
                    this.value = value.toString()
                }
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {

            // serverAdapter and aboutAdapter are lateinit and must be set before this point, or
            // reading them throws.
            rvServer.adapter = serverAdapter
            rvServer.setVerticalLayoutManager()
            rvAbout.adapter = aboutAdapter
            rvAbout.setVerticalLayoutManager()
        }
        binding?.topBar?.apply {
            setHeaderText(getString(R.string.about))
            setOnBackClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }

        binding?.button?.text = getString(R.string.view_family_policy)
        binding?.button?.setOnClickListener {
            // Only makes the layout visible; ServerSelectListener hides it again after a server is
            // picked.
            binding?.layout?.visibility = View.VISIBLE
        }

        val serverList = listOf(
            ServerModel(
                name = "Production",
                url = "https://api.prod.example/"
            ),
            ServerModel(
                name = "Regression",
                url = "https://api.regression.example/"
            ),
            ServerModel(
                name = "Test",
                url = "https://api.test.example/"
            ),
        )
        // distinct keeps the first of any entries that are equal to each other, so a repeated
        // server is listed once.
        serverAdapter.submitList(serverList.distinct())

        // The adapter gets the ViewModel's own list, which onCreate has already filled.
        aboutAdapter.submitList(viewModel.aboutItems)
        // The country row opens the country change (CallbackDispatcher 17); the others do nothing.
        aboutAdapter.clickAction = CallbackDispatcher(this, 17)
        // Copies the rows' titles and values (OnClickDispatcher 16).
        binding?.btnCopyText?.setOnClickListener(OnClickDispatcher(this, 16))
        // Picking a server row runs ServerSelectListener, which saves that server's URL and starts
        // SplashActivity.
        serverAdapter.aboutNavigator = ServerSelectListener(this)
    }

    companion object {
        const val ZERO = 0
    }

}
