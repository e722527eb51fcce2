/*
 * Binds one settings submenu row. It first reads the init data from the data store, blocking until
 * the flow completes. It then picks an icon by the item's Type and wires either a switch or a
 * click on the content view. Types 16, 17 and 18 show the switch and report changes through
 * onSwitchChange. Type 6 is clickable only when the current country has more than one language,
 * and it shows the selected language name as its title. Other types forward clicks to
 * clickCallback.
 */
package com.zalvara.connect.presentation.core.account.adapter.viewHolders

import activity.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemSubmenuItemBinding
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.isNullOrEmptyOrContainsNull
import com.zalvara.connect.extensions.loadImageFromRaw
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest
import device.DeviceUtils

class AccountItemViewHolder(
    private val binding: ItemSubmenuItemBinding,
    val dataStoreRepository: DataStoreRepository,
) : BaseViewHolder(binding) {
    fun bindData(
        data: com.zalvara.connect.domain.models.account.SettingSubmenu,
        clickCallback: ((com.zalvara.connect.domain.models.account.SettingSubmenu) -> Any?)?,
        onSwitchChange: (com.zalvara.connect.domain.models.account.SettingSubmenu, Boolean) -> Unit,
    ) {
        // Holds the last value the flow emits. It stays null if the flow completes without
        // emitting, and every later read of init then falls back to its defaults.
        val initLiveData = Ref.ObjectRef<InitUi?>()
        // runBlocking returns only after collectLatest finishes, which happens when the flow
        // completes, so the code below always sees the final value.
        runBlocking {
            dataStoreRepository.getInitFromCacheOrApi().collectLatest { init ->
                initLiveData.element = init
            }
        }
        binding.apply {
            // Icon resource per setting type
            thumbnail.loadImageFromRaw(
                when (data.Type ?: 0) {
                    5 -> 2131231437
                    6 -> 2131231236
                    7 -> 2131231230
                    8 -> 2131231408
                    9 -> 2131231428
                    10 -> 2131231398
                    11, 12 -> 2131231189
                    15 -> 2131231183
                    21 -> 2131231246
                    16 -> 2131231392
                    17 -> 2131231456
                    19 -> 2131231175
                    18 -> 2131231434
                    13 -> 2131231425
                    14 -> 2131231422
                    20 -> 2131231184
                    else -> 0
                }
            )
            date.text = data.Title
            content.contentDescription = data.Title
            root.contentDescription = data.Title
            badge.contentDescription = data.Title
            // Cleared before isChecked is set, so that restoring the checked state of a reused row
            // does not fire the previous row's listener with stale data.
            time.setOnCheckedChangeListener(null)
            time.isChecked = data.Checked == true
            // These are the defaults for every row, and the when below flips them for the switch
            // types and type 6.
            image.makeMeVisible()
            time.makeMeGone()
            content.setOnClickListener(null)
            when (data.Type) {
                // Types 17, 16 and 18 are toggled with a switch instead of a click
                17, 16, 18 -> {
                    image.makeMeGone()
                    time.makeMeVisible()
                    time.setOnCheckedChangeListener { _, isChecked ->
                        onSwitchChange(data, isChecked)
                    }
                }

                21 -> {
                    content.setOnClickListener { clickCallback?.invoke(data) }
                }

                6 -> {
                    // A missing country, a null language list and a single-language list all count
                    // as at most one. For example, a one-language list hides the image and leaves
                    // no click listener, because it was cleared above.
                    if ((initLiveData.element?.CurrentCountry?.Languages?.size
                            ?: 0) <= 1
                    ) {
                        image.makeMeGone()
                    } else {
                        content.setOnClickListener {
                            clickCallback?.invoke(
                                data
                            )
                        }
                    }
                }

                else -> {
                    content.setOnClickListener { clickCallback?.invoke(data) }
                }
            }

            // The title stays hidden except for type 6. Types 17 and 16 show a subtitle instead,
            // while type 18 hides both even though it uses a switch.
            title.makeMeGone()
            when (data.Type) {
                17 -> {
                    subtitle.makeMeVisible()
                    subtitle.text = subtitle.context.getString(2132017929)
                }

                16 -> {
                    subtitle.makeMeVisible()
                    subtitle.text = subtitle.context.getString(2132017928)
                }

                6 -> {
                    subtitle.makeMeGone()
                    title.makeMeVisible()
                    // Shows the name of the country language whose code matches the stored
                    // language. If no code matches, the title is left empty.
                    if (!initLiveData.element?.Language.isNullOrEmptyOrContainsNull()) {
                        // Reset first so a reused row does not keep an old name. If several
                        // languages share the code, the last match wins.
                        title.text = null
                        initLiveData.element?.CurrentCountry?.Languages?.forEach {
                            if (it.Code == initLiveData.element?.Language) {
                                title.text = it.Name
                            }
                        }
                    } else {
                        // This fallback applies when the stored Language fails the
                        // isNullOrEmptyOrContainsNull check.
                        title.text = DeviceUtils.getDefaultLanguageName()
                    }
                }

                else -> {
                    subtitle.makeMeGone()
                }
            }
        }
    }
}
