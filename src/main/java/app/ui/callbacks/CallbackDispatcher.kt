/*
 * Routes a one-argument callback to one of several screen handlers, chosen by an integer kind
 * fixed at construction, so one class can stand in for many separate lambdas. Each call casts the
 * target and the argument to the types its kind expects. It then either forwards the argument to a
 * listener held by an adapter, or updates a fragment or view directly through its binding, view
 * model or navigation controller. Fragment binding steps use safe calls, so they do nothing while
 * the binding is null.
 */
package app.ui.callbacks

import android.util.Log
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.subscription.packages.model.MyOfferUi
import app.player.listeners.ChromecastControlRunnable
import app.poster.list.OnAirAdapter
import app.profile.actions.ActionEditProfileToChangeUserInfo
import app.profile.actions.ActionEditProfileToVerifyEmail
import app.profile.actions.EditProfileClickListener
import app.ui.editprofile.EditProfileAdapter
import app.ui.hilt.MostFavAdapter
import com.zalvara.connect.domain.models.init.AvailableCountry
import com.zalvara.connect.domain.models.init.Language
import com.zalvara.connect.domain.models.sportbilly.event.Event
import com.zalvara.connect.domain.request.subscription.AddToBasketRequest
import com.zalvara.connect.domain.uiModel.favorites.most_fav.MostFavUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.makeMeClickable
import com.zalvara.connect.extensions.makeMeFocusable
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.setButtonActivity
import com.zalvara.connect.extensions.toLocalDateTime
import app.cast.ChromecastManager.ChromecastSessionState
import com.zalvara.connect.presentation.core.account.country.AccountCountrySelectionFragment
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileFragment
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileItem
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileKeyEnum
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileViewModel.EditProfileEmailDirection
import com.zalvara.connect.presentation.core.favorites.most_fav.MostFavFragment
import com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline.TimelineFragment
import com.zalvara.connect.presentation.player.base.options.PlayerAccountView
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastControlView
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastStopView
import com.zalvara.connect.presentation.subscription.packages.SelectAPlanFragment
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet
import sorting.EpgStartTimeComparator
import navigation.util.navigateToDirections
import java.time.ZoneOffset

// Single-argument callback shared by several screens; [kind] selects the handler and [target] is its receiver.
class CallbackDispatcher(val target: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * p1 is cast to the type the chosen kind expects, so a mismatched argument throws
     * ClassCastException. Every branch returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        // The kind is read on every call, and there is no branch for 10 or 12. Those values, like
        // any other unlisted one, reach the else branch and must be paired with a
        // SelectAPlanFragment and a MyOfferUi.
        return when (kind) {
            0 -> {
                val language = p1 as Language
                val adapter = target as com.zalvara.connect.presentation.core.account.communications.communicationLanguage.LanguageAdapter
                // The view listener runs before the click listener; either may be null, and a null
                // one is skipped.
                adapter.onViewClickListener?.invoke(language)
                adapter.clickListener?.invoke(language)
                Unit
            }
            1 -> {
                val country = p1 as AvailableCountry
                val fragment = target as AccountCountrySelectionFragment
                // A null GeoLocationId is stored as an empty string, so deviceToken is never null
                // after a selection.
                fragment.deviceToken = country.GeoLocationId.orEmpty()
                // With no binding, only the token is updated, and the card is not made clickable,
                // focusable or retinted.
                fragment.binding?.let { binding ->
                    binding.cardContainer.cvContainer.makeMeClickable()
                    binding.cardContainer.cvContainer.makeMeFocusable()
                    binding.cardContainer.cvContainer.backgroundTintList = fragment.requireContext().getColorStateList(2131099750)
                }
                Unit
            }
            2 -> {
                val event = p1 as Event
                val fragment = target as TimelineFragment
                // If the event has no date, or the date converts to null, no seek happens.
                val date = event.eventDate?.toLocalDateTime()
                if (date != null) {
                    // The local date-time is read as if it were UTC, so 1970-01-01T00:01 gives 60,
                    // and no device time zone is applied.
                    val totalSecondsInGMT = date.toEpochSecond(ZoneOffset.UTC)
                    fragment.playerWidget?.seekTo(totalSecondsInGMT)
                }
                Unit
            }
            3 -> {
                val error = p1 as Throwable
                (target as () -> Any?).invoke()
                Unit
            }
            4 -> {
                val language = p1 as Language
                val adapter = target as com.zalvara.connect.presentation.core.account.language.adapter.LanguageAdapter
                adapter.listener?.invoke(language)
                Unit
            }
            5 -> {
                val show = p1 as Boolean
                val view = target as PlayerAccountView
                // The new visibility flag is stored, but the sheet is hidden with false whether
                // show is true or false.
                view.lastVisible = show
                // This throws ClassCastException if the binding's bottomSheet is not a
                // BeinBottomSheet.
                val bottomSheet = view.binding.bottomSheet as BeinBottomSheet
                bottomSheet.hide(false)
                Unit
            }
            6 -> {
                val state = p1 as ChromecastSessionState
                val view = target as PlayerChromecastControlView
                when (state) {
                    ChromecastSessionState.CONNECTED -> {
                        // View.post queues the runnable on the UI thread, so the control work runs
                        // after this callback returns rather than inside it.
                        view.post(ChromecastControlRunnable(view, 1))
                    }
                    ChromecastSessionState.DISCONNECTED -> {
                        view.animateOut()
                    }
                    else -> { }
                }
                Unit
            }
            7 -> {
                val state = p1 as ChromecastSessionState
                val view = target as PlayerChromecastStopView
                // Only CONNECTED hides this stop view's sheet; every other state leaves it as it
                // is.
                when (state) {
                    ChromecastSessionState.CONNECTED -> {
                        val bottomSheet = view.binding.bottomSheet as BeinBottomSheet
                        bottomSheet.hide(false)
                    }
                    else -> { }
                }
                Unit
            }
            8 -> {
                val item = p1 as EditProfileItem
                val fragment = target as EditProfileFragment
                // selectedKey is stored first because the when below reads it back from the
                // fragment rather than from the item.
                fragment.selectedKey = item.key
                when (fragment.selectedKey) {
                    EditProfileKeyEnum.EMAIL, EditProfileKeyEnum.EMAIL_ADDRESS -> {
                        val viewModel = fragment.getViewModel()
                        val userData = viewModel.userSession.userState.value.data
                        // Null user data, or isVerified not being true, leads to VERIFY_EMAIL;
                        // only a verified user gets the in-place change sheet.
                        val direction = if (userData?.isVerified == true) EditProfileEmailDirection.CHANGE_USER_INFO else EditProfileEmailDirection.VERIFY_EMAIL
                        when (direction) {
                            EditProfileEmailDirection.VERIFY_EMAIL -> {
                                // Passes the item's email, which may be null, to the verify
                                // destination.
                                fragment.findNavController().navigateToDirections(
                                    ActionEditProfileToVerifyEmail(
                                        item.value?.email
                                    )
                                )
                            }
                            EditProfileEmailDirection.CHANGE_USER_INFO -> {
                                fragment.binding?.let { binding ->
                                    binding.bottomSheet.open()
                                    // In the email branch the sheet's button gets a listener of
                                    // kind 1, and setButtonActivity is then called with false on
                                    // it.
                                    binding.button.setOnClickListener(EditProfileClickListener(fragment, 1))
                                    fragment.binding?.button?.setButtonActivity(false)
                                }
                            }
                        }
                    }
                    EditProfileKeyEnum.TITLE, EditProfileKeyEnum.MOBILE_NUMBER -> {
                        fragment.binding?.let { binding ->
                            binding.bottomSheet.open()
                            // This is the same sheet as for email, but with listener kind 2 for
                            // title and mobile number.
                            binding.button.setOnClickListener(EditProfileClickListener(fragment, 2))
                            fragment.binding?.button?.setButtonActivity(false)
                        }
                    }
                    else -> {
                        // Every other key opens the change-user-info destination with that key.
                        fragment.findNavController().navigateToDirections(ActionEditProfileToChangeUserInfo(item.key))
                    }
                }
                Unit
            }
            9 -> {
                val item = p1 as EditProfileItem
                val adapter = target as EditProfileAdapter
                adapter.onItemClick?.invoke(item)
                Unit
            }
            11 -> {
                val item = p1 as CategoryUiItem
                val adapter = target as OnAirAdapter
                val onItemClick = adapter.onItemClick
                onItemClick?.invoke(item)
                Unit
            }
            13 -> {
                val item = p1 as MostFavUi
                val adapter = target as MostFavAdapter
                val callback = adapter.selectionCallback
                callback?.invoke(item)
                Unit
            }
            14 -> {
                val item = p1 as MostFavUi
                val fragment = target as MostFavFragment
                val viewModel = fragment.getViewModel()
                val adapter = fragment.adapter
                val currentList = adapter.currentList.toMutableList()
                // Items are matched by value, not identity, so a copy from an older list still
                // finds its row. If no row matches, nothing changes.
                val index = currentList.indexOfFirst { it.value == item.value }

                if (index != -1) {
                    // At most three items can be ranked; a list of two allows only two.
                    val maxSelection = minOf(currentList.size, 3)
                    val selectedItems = currentList.filter { it.selectedCount != null }
                    // Only the size of this sorted list is used below, as the count of items
                    // already ranked.
                    val sortedSelectedItems = selectedItems.sortedWith(EpgStartTimeComparator(10))

                    // For example, with three ranked and maxSelection 3, canSelect is false, so a
                    // click on an unranked item does nothing.
                    val canSelect = sortedSelectedItems.size < maxSelection

                    if (currentList[index].selectedCount != null) {
                        // Unselect the clicked item and adjust others
                        val unselectedSelectedCount = currentList[index].selectedCount!!
                        currentList[index] = currentList[index].copy(selectedCount = null, isSelected = false)
                        // Every rank above the removed one drops by one. With A=1, B=2 and C=3,
                        // unselecting A leaves B=1 and C=2, keeping ranks 1 to n without holes.
                        val updatedList = currentList.map { mostFavUi ->
                            if (mostFavUi.selectedCount != null && mostFavUi.selectedCount!! > unselectedSelectedCount) {
                                mostFavUi.copy(selectedCount = mostFavUi.selectedCount!! - 1, isSelected = true)
                            } else {
                                mostFavUi
                            }
                        }

                        // The view model receives the ranked items in list order, not in rank
                        // order.
                        viewModel.selectedFavs = updatedList.filter { it.selectedCount != null }
                        // The action button's visibility follows isSelected, which this code sets
                        // to true on every ranked item and false on the unranked one.
                        val isAnySelected = updatedList.any { it.isSelected == true }

                        if (isAnySelected) {
                            fragment.binding?.actionButton?.makeMeVisible()
                        } else {
                            fragment.binding?.actionButton?.makeMeGone()
                        }

                        adapter.submitList(updatedList)

                    } else if (canSelect) {
                        // The clicked item takes the next free rank: with two already ranked, it
                        // becomes 3.
                        val updatedItem = currentList[index].copy(selectedCount = sortedSelectedItems.size + 1, isSelected = true)
                        // Only the clicked row is replaced; every other rank stays unchanged.
                        val updatedList = currentList.mapIndexed { idx, mostFavUi -> if (idx == index) updatedItem else mostFavUi }

                        viewModel.selectedFavs = updatedList.filter { it.selectedCount != null }
                        val isAnySelected = updatedList.any { it.isSelected == true }

                        if (isAnySelected) {
                            fragment.binding?.actionButton?.makeMeVisible()
                        } else {
                            fragment.binding?.actionButton?.makeMeGone()
                        }

                        adapter.submitList(updatedList)
                    }
                }
                Unit
            }
            else -> {
                val item = p1 as MyOfferUi
                val fragment = target as SelectAPlanFragment
                // The offer goes into a companion field, so it outlives this fragment instance and
                // is seen by every SelectAPlanFragment.
                SelectAPlanFragment.sharedAdapterFactory = item
                val viewModel = fragment.viewModel
                viewModel.selectedOffer = item
                // This is called before the product id, type, price and basket request below are
                // set, so at that moment those fields still hold the previous offer's values.
                fragment.updateSelectedCardState()
                fragment.selectedProductId = item.productDetails?.productId.orEmpty()
                fragment.selectedProductType = item.productDetails?.productType.orEmpty()
                // For productType "subs", the price comes from the last pricing phase of the first
                // subscription offer. Any other type, including null, uses the one-time purchase
                // price, and a missing price becomes an empty string.
                fragment.selectedSku = when {
                    item.productDetails?.productType == "subs" -> {
                        item.productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice.orEmpty()
                    }
                    else -> {
                        item.productDetails?.oneTimePurchaseOfferDetails?.formattedPrice.orEmpty()
                    }
                }
                // The basket request copies the offer's ids and flags as given, with no checks.
                val billingProductRequest = AddToBasketRequest(
                    OfferToId = item.offerToId,
                    OfferFromId = item.offerFromId,
                    FrequencyType = item.frequencyType,
                    Frequency = item.frequency,
                    IsIntroOffer = item.isIntroOffer,
                    IsSubscriptionOffer = item.isSubscriptionOffer,
                    IsFreeTrial = item.isFreeTrial,
                )

                fragment.addToBasketRequest = billingProductRequest

                // These entries go to the debug log under the SelectAPlanFragment tag.
                Log.d("SelectAPlanFragment", "Selected offer content Type ${fragment.selectedProductType}")
                Log.d("SelectAPlanFragment", "Selected offer price ${fragment.selectedSku}")
                Log.d("SelectAPlanFragment", "Selected offer content Type ${item.currency}")
                Unit
            }
        }
    }

}
