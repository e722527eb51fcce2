/*
 * Shows the user's name, email and mobile as rows and runs the password check that comes before an
 * email or mobile change. onCreate first reads the stored init data to get the country code, then
 * starts collecting two view-model flows. validatePassword sends a successful check on to the
 * change screen for the tapped row. currentUser saves the user, fills the adapter and builds the
 * account header. onViewCreated sets up the list, toolbar, row clicks and input watcher, and hands
 * the already-read country code to the adapter as its phone format.
 */
package com.zalvara.connect.presentation.core.account.profile.editProfile

import app.ui.editprofile.EditProfileAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import binding.FragmentBottomSheetEditAccountInfoBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.collectWhenResumed
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.setButtonActivity
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.extensions.toJson
import com.zalvara.connect.extensions.toObject
import com.zalvara.connect.presentation.MainActivity
import app.ui.components.AccountTopView
import dagger.hilt.android.AndroidEntryPoint
import com.zalvara.connect.presentation.utils.PreferenceKeys
import com.zalvara.connect.extensions.isTablet
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import navigation.util.navigateToDirections

@AndroidEntryPoint
class EditProfileFragment :
    Hilt_EditProfileFragment<FragmentBottomSheetEditAccountInfoBinding, EditProfileViewModel>() {

    @Inject
    lateinit var editProfileAdapter: EditProfileAdapter
    /**
     * Set through selectedKey's setter and in postItemClick, and read by the validatePassword
     * success branch to choose where to go next.
     */
    lateinit var editProfileItemKeyEnum: EditProfileKeyEnum
    /**
     * Stays null until getDataStoreData runs. After that it is never null, because orEmpty turns a
     * missing init record, country or code into an empty string.
     */
    var countryCode: String? = null
    /**
     * The explicit getViewModel() below would compile to the same JVM getter as this property, so
     * the property's getter is renamed to avoid the clash.
     */
    @get:JvmName("viewModelValue")
    val viewModel by viewModels<EditProfileViewModel>()

    // The row last tapped (CallbackDispatcher 8): the key the password check goes on with.
    var selectedKey: EditProfileKeyEnum?
        get() = if (::editProfileItemKeyEnum.isInitialized) editProfileItemKeyEnum else null
        set(value) { value?.let { editProfileItemKeyEnum = it } }

    /**
     * Returns the instance the viewModels delegate creates on first access.
     */
    fun getViewModel() = viewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBottomSheetEditAccountInfoBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // get current country from datastore
        getDataStoreData()
        // Collection starts only after countryCode is set, so an AccountTopView built from a
        // currentUser success already has the country.
        observeData()
    }

    private fun observeData() {
        //*************** collect change user info observable
        viewModel.validatePassword.collectWhenCreated(this) { response ->
            when (response.state) {
                Status.Success -> {
                    binding?.overlay?.root?.makeMeGone()
                    // Clearing the field makes afterTextChanged see an empty string, which
                    // disables the button again.
                    binding?.input?.setText("")
                    // editProfileItemKeyEnum is lateinit and only set when a row is tapped
                    // (selectedKey), so a success result before any item click would throw here. Only email and mobile
                    // changes move on to the next screen; a name change stays here.
                    if (editProfileItemKeyEnum == EditProfileKeyEnum.EMAIL_ADDRESS) {
                        findNavController().navigateToDirections(
                            EditProfileFragmentDirections.actionEditProfileToChangeUserInfo(
                                editProfileItemKey = editProfileItemKeyEnum,
                            )
                        )
                    } else if (editProfileItemKeyEnum == EditProfileKeyEnum.MOBILE_NUMBER) {

                        findNavController().navigateToDirections(
                            EditProfileFragmentDirections.actionEditProfileToChangeUserInfo(
                                editProfileItemKey = editProfileItemKeyEnum,
                            )
                        )
                    }
                    // Runs for every success, including one for the name key that moved to no
                    // other screen.
                    viewModel.removeObservable()
                }

                // The overlay is hidden before the dialog appears, in this branch and in the
                // exception branch.
                Status.Failed -> {
                    binding?.overlay?.root?.makeMeGone()
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        response.messege,
                        findNavController(),
                        requireActivity(),
                        false
                    )
                }

                Status.Exception -> {
                    binding?.overlay?.root?.makeMeGone()
                    dialogHelper.get().handleException(
                        requireContext(),
                        response.exception,
                        findNavController()
                    )
                }

                else -> Unit
            }
        }

        // This flow uses the resumed-scoped collector, while validatePassword uses the
        // created-scoped one.
        viewModel.currentUser.collectWhenResumed(this) {
            when (it.state) {
                Status.Success -> {
                    binding?.overlay?.root?.makeMeGone()
                    // update user saved datastore
                    viewModel.saveStringToDataStore(it.data.toJson(), PreferenceKeys.user, null)
                    // All three rows hold the same user object, and only the key differs.
                    // postItemClick uses the key to pick name, email or phoneNumber.
                    val items = listOf(
                        EditProfileItem(EditProfileKeyEnum.NAME_SURNAME, it.data),
                        EditProfileItem(EditProfileKeyEnum.EMAIL_ADDRESS, it.data),
                        EditProfileItem(EditProfileKeyEnum.MOBILE_NUMBER, it.data)
                    )
                    EditProfileItemModel(items)

                    // The key order here sets the on-screen order: name, then email, then mobile.
                    editProfileAdapter.submitList(items)

                    // The header gets the country code read in onCreate and an empty trailing
                    // lambda.
                    val accountTopView =
                        AccountTopView(requireContext(), countryCode) { }
                    accountTopView.user = it.data
                    (requireActivity() as? MainActivity)?.setExtraView(accountTopView)
                }

                Status.Failed -> {
                    binding?.overlay?.root?.makeMeGone()
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        it.messege,
                        findNavController(),
                        requireActivity(),
                        false
                    )
                }

                Status.Exception -> {
                    binding?.overlay?.root?.makeMeGone()
                    dialogHelper.get().handleException(
                        requireContext(),
                        it.exception,
                        findNavController()
                    )
                }

                else -> Unit
            }
        }
    }

    private fun getDataStoreData() {
        // Blocks the calling thread until the init JSON is read, so countryCode is ready before
        // onCreate goes on to observeData and before onViewCreated uses it.
        runBlocking {
            val initString = viewModel.readStringFromDataStore(PreferenceKeys.initUi)
            val initUi: InitUi? = initString.toObject<InitUi>()
            // Example: stored JSON with no CurrentCountry still parses, but Code is null, so
            // countryCode becomes an empty string rather than null.
            countryCode = initUi?.CurrentCountry?.Code.orEmpty()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // adapter
            list.apply {
                adapter = editProfileAdapter
                setVerticalLayoutManager()
                // Uses the country code from onCreate, which is an empty string when none was
                // stored.
                editProfileAdapter.phoneFormat = countryCode
            }
            // tool bar
            topBar.apply {
                val txt = getString(R.string.my_account)
                setHeaderText(txt)
                setOnBackClickListener { findNavController().navigateUp() }
                // change tool bar color for tablet only
                if (requireContext().isTablet()) {
                    // The tablet check runs each time the view is created, so the color follows
                    // the current device.
                    topBar.setContainerColor(R.color.inBackground)
                }
            }
        }

        // A row opens what its field needs (CallbackDispatcher 8): the name its change screen, the
        // email and mobile the password sheet first (an unverified email its verification).
        editProfileAdapter.onItemClick = { app.ui.callbacks.CallbackDispatcher(this, 8)(it) }

        // up button
        binding?.button?.setButtonActivity(false)
        // enable the button only when the input has text
        binding?.input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Example: typing three spaces leaves the button disabled, because isNotBlank is
                // false. Any other character enables it.
                binding?.button?.setButtonActivity(s.toString().isNotBlank())
            }
        })
        // The image does the same as the toolbar's back action.
        binding?.image?.setOnClickListener { findNavController().navigateUp() }
    }

    /**
     * Puts the matching field of the row's user into the input and keeps the whole row as the
     * input's tag. The key is stored after the branches, so it is recorded even when no branch
     * matched and the input was left unchanged.
     */
    private fun postItemClick(editProfileItem: EditProfileItem) {
        // put the selected item's current value into the input
        editProfileItem.apply {
            if (key == EditProfileKeyEnum.NAME_SURNAME) {
                binding?.input?.tag = editProfileItem
                binding?.input?.setText(editProfileItem.value?.name)
            } else if (key == EditProfileKeyEnum.EMAIL_ADDRESS) {
                binding?.input?.tag = editProfileItem
                binding?.input?.setText(editProfileItem.value?.email)
            } else if (key == EditProfileKeyEnum.MOBILE_NUMBER) {
                binding?.input?.tag = editProfileItem
                binding?.input?.setText(editProfileItem.value?.phoneNumber)
            }
            editProfileItemKeyEnum = key
        }
    }

}
