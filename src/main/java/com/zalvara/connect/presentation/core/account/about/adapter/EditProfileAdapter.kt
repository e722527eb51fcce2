/*
 * Renders the edit-profile rows. createView inflates item_edit_profile, checks each required child
 * view by id, and builds an ItemLineUpBinding held by an EditProfileViewHolder. bindView reads the
 * EditProfileItem at a position and picks its layout by the ordinal of its key: name, e-mail or
 * mobile number. Each sets a header, a value line and an action label that reads add when no value
 * exists and change or verify when one does. It then hides the divider on the final row and
 * forwards card clicks through onClick with the item.
 */
package com.zalvara.connect.presentation.core.account.about.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalvara.connect.apac.R
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.base.BaseAdapter
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileItem
import com.zalvara.connect.presentation.core.account.profile.editProfile.adapter.EditProfileViewHolder
import com.zalvara.connect.presentation.databinding.ItemLineUpBinding
import com.zalvara.connect.presentation.utils.custom_views.BeinDivider
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView
import kotlin.NoWhenBranchMatchedException

class EditProfileAdapter(
    util : DiffUtil.ItemCallback<Any> ,
) : BaseAdapter(util) {
    /**
     * Overwritten on every bindView, so it only describes the row bound most recently.
     */
    var isLastItem : Boolean = false
    var onClick : ((Any?) -> Any?)? = null
    /**
     * Set by each createView call, so it refers to the binding of the last created holder; reading
     * it before any holder is created throws UninitializedPropertyAccessException.
     */
    lateinit var itemEditProfileBinding : ViewBinding

    /**
     * Expects an EditProfileItem and an EditProfileViewHolder; any other types throw
     * ClassCastException.
     */
    override fun bindView(holder : RecyclerView.ViewHolder , position : Int) {
        // For five items, only position 4 gives 5 == 5 and so counts as the last row.
        isLastItem = position.inc() == currentList.size
        val item = currentList[position] as EditProfileItem
        val binding = (holder as EditProfileViewHolder).binding
        val context = holder.itemView.context
        val value = item.value
        // Branches on the key's ordinal, so reordering that enum's constants changes which layout
        // each item gets; an ordinal above 2 throws NoWhenBranchMatchedException.
        when (item.key.ordinal) {
            // Name
            0 -> {
                (binding.btvNumber as BeinTextView).text = context.getString(R.string.txt_edit_profile_name)
                val tvAction = binding.btvPlayerRole as TextView
                val tvKeyValue = binding.btvPlayerName as BeinTextView
                // A name that is null or empty shows only the add action; otherwise the row shows
                // the name, a space, then the surname.
                if (! value?.name.isNullOrEmpty()) {
                    tvKeyValue.makeMeVisible()
                    tvKeyValue.text = "${value?.name} ${value?.surname}"
                    tvAction.text = context.getString(R.string.txt_btn_change)
                } else {
                    tvKeyValue.makeMeGone()
                    tvAction.text = context.getString(R.string.txt_btn_add)
                }
            }
            // E-mail
            1 -> {
                (binding.btvNumber as BeinTextView).text = context.getString(R.string.txt_input_email_address)
                val tvAction = binding.btvPlayerRole as TextView
                val tvKeyValue = binding.btvPlayerName as BeinTextView
                // With an e-mail present, the verified badge and the ivUniform view become
                // visible, and the verified state picks the badge text, its colour and the action
                // label.
                if (! value?.email.isNullOrEmpty()) {
                    val tvIsVerified = binding.btvHeader as BeinTextView
                    tvIsVerified.makeMeVisible()
                    binding.ivUniform.makeMeVisible()
                    tvKeyValue.makeMeVisible()
                    // Comparing to true treats a null isVerified as unverified.
                    if (value?.isVerified == true) {
                        tvIsVerified.text = context.getString(R.string.txt_verified)
                        tvIsVerified.setTextColor(
                            ContextCompat.getColor(tvIsVerified.context , R.color.secondary_very_light_purple)
                        )
                        tvAction.text = context.getString(R.string.txt_btn_change)
                        // value is known to be non-null here, because isVerified == true could not
                        // hold otherwise.
                        tvKeyValue.text = value.email
                    } else {
                        tvIsVerified.text = context.getString(R.string.txt_unverified)
                        tvIsVerified.setTextColor(
                            ContextCompat.getColor(tvIsVerified.context , R.color.secondary_error)
                        )
                        tvAction.text = context.getString(R.string.btn_verify)
                        tvKeyValue.text = value?.email
                    }
                } else {
                    // With no e-mail, the badge and ivUniform are hidden along with the value, so
                    // a recycled view does not keep a previous row's badge.
                    tvKeyValue.makeMeGone()
                    (binding.btvHeader as BeinTextView).makeMeGone()
                    binding.ivUniform.makeMeGone()
                    tvAction.text = context.getString(R.string.txt_btn_add)
                }
            }
            // Mobile number
            2 -> {
                (binding.btvNumber as BeinTextView).text = context.getString(R.string.txt_input_mobile_number)
                val tvAction = binding.btvPlayerRole as TextView
                val tvKeyValue = binding.btvPlayerName as BeinTextView
                // Only phoneNumber decides whether a number is present; the country and area parts
                // are printed as they are.
                if (value?.phone?.phoneNumber == null) {
                    tvKeyValue.makeMeGone()
                    tvAction.text = context.getString(R.string.txt_btn_add)
                } else {
                    tvKeyValue.makeMeVisible()
                    // Example: countryNumber 44, areaNo 20 and phoneNumber 1234 give "+44 20
                    // 1234".
                    tvKeyValue.text = if (value.phone?.phoneNumber == null) {
                        ""
                    } else {
                        "+${value.phone?.countryNumber} ${value.phone?.areaNo} ${value.phone?.phoneNumber}"
                    }
                    tvAction.text = context.getString(R.string.txt_btn_change)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Both branches set visibility explicitly because holders are recycled, and a view hidden
        // as the last row may later bind a middle row.
        if (isLastItem) {
            (binding.beinLineUpDivider as BeinDivider).makeMeGone()
        } else {
            (binding.beinLineUpDivider as BeinDivider).makeMeVisible()
        }
        (binding.beinLineUpDividerMatchParent as CardView).setOnClickListener {
            // A new listener replaces the old one on each bind, so a click always sends the item
            // most recently bound to this holder.
            onClick?.invoke(item)
        }
    }

    override fun createView(
        context : Context , parent : ViewGroup , inflater : LayoutInflater , viewType : Int
    ) : RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_edit_profile , parent , false)
        // Binds the item_edit_profile views by hand; the id of the first missing view is reported
        var missingId = R.id.btnAction
        val btnAction = ViewBindings.findChildViewById<CardView>(view , R.id.btnAction)
        if (btnAction != null) {
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            val root = view as ConstraintLayout
            missingId = R.id.flContainer
            // flContainer and llHeaderContainer are only checked for presence; neither is passed
            // into the binding.
            if (ViewBindings.findChildViewById<FrameLayout>(view , R.id.flContainer) != null) {
                missingId = R.id.llHeaderContainer
                if (ViewBindings.findChildViewById<LinearLayout>(view , R.id.llHeaderContainer) != null) {
                    missingId = R.id.tvAction
                    val tvAction = ViewBindings.findChildViewById<TextView>(view , R.id.tvAction)
                    if (tvAction != null) {
                        missingId = R.id.tvIsVerified
                        val tvIsVerified = ViewBindings.findChildViewById<BeinTextView>(view , R.id.tvIsVerified)
                        if (tvIsVerified != null) {
                            missingId = R.id.tvKeyHeader
                            val tvKeyHeader = ViewBindings.findChildViewById<BeinTextView>(view , R.id.tvKeyHeader)
                            if (tvKeyHeader != null) {
                                missingId = R.id.tvKeyValue
                                val tvKeyValue = ViewBindings.findChildViewById<BeinTextView>(view , R.id.tvKeyValue)
                                if (tvKeyValue != null) {
                                    missingId = R.id.vDivider
                                    val vDivider = ViewBindings.findChildViewById<BeinDivider>(view , R.id.vDivider)
                                    if (vDivider != null) {
                                        missingId = R.id.vDividerDot
                                        val vDividerDot = ViewBindings.findChildViewById<android.view.View>(
                                            view , R.id.vDividerDot
                                        )
                                        if (vDividerDot != null) {
                                            // Passes the root, the card, the action text, the
                                            // badge, the header, the value, the divider and the
                                            // dot view, in that order.
                                            itemEditProfileBinding = ItemLineUpBinding(
                                                root , btnAction , tvAction , tvIsVerified ,
                                                tvKeyHeader , tvKeyValue , vDivider , vDividerDot
                                            )
                                            return EditProfileViewHolder(itemEditProfileBinding as ItemLineUpBinding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
