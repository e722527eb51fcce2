/*
 * Shows a bottom sheet dialog whose title, text and up to two buttons come from the navigation
 * argument message. onCreateView inflates the layout and checks each child before building a
 * MessageSheetBinding, which onViewCreated fills and onDestroyView clears. Every click goes to a
 * BottomSheetClickListener given this fragment and an action number: 0 for a lone button, 1 and 2
 * for a pair, 3 for the close icon.
 */
package com.zalvara.connect.presentation.base.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.binding.MessageSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView
import com.google.android.material.button.MaterialButton
import app.fragment.BottomSheetClickListener

class BottomSheetFragment : BottomSheetDialogFragment() {
    val args: BottomSheetFragmentArgs by navArgs()
    /**
     * Set only between onCreateView and onDestroyView; the !! in onViewCreated relies on
     * onCreateView having returned rather than thrown.
     */
    private var binding: MessageSheetBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built from it.
        setStyle(STYLE_NORMAL, 2132083357)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned view itself.
        val view = inflater.inflate(2131558500, container, false)
        // Each required child view must exist; the id of the first missing one is reported
        var missingId = 2131362029
        val firstButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362029)
        if (firstButton != null) {
            // Each lookup first updates missingId, so if only the second button is absent, the
            // throw names its id rather than the first button's.
            missingId = 2131362030
            val secondButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362030)
            if (secondButton != null) {
                missingId = 2131362699
                val closeButton = ViewBindings.findChildViewById<ImageView>(view, 2131362699)
                if (closeButton != null) {
                    missingId = 2131362728
                    // This image view is only checked for presence and is not passed into the
                    // binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131362728) != null) {
                        // The cast assumes the layout's root is a FrameLayout and throws
                        // ClassCastException otherwise.
                        val root = view as FrameLayout
                        missingId = 2131363408
                        val titleText = ViewBindings.findChildViewById<BeinTextView>(view, 2131363408)
                        if (titleText != null) {
                            missingId = 2131363421
                            val contentText = ViewBindings.findChildViewById<BeinTextView>(view, 2131363421)
                            if (contentText != null) {
                                binding = MessageSheetBinding(root, firstButton, secondButton, closeButton, titleText, contentText, 3)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the readable resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops this fragment holding views after its view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            (titleView as BeinTextView).text = args.message?.Title
            (contentView as BeinTextView).text = args.message?.Text
            // When Buttons is null or empty, or message is null, the whole when is skipped and
            // both buttons keep their layout visibility.
            if (args.message?.Buttons.isNullOrEmpty().not() && !args.message.isNull()) {
                // Size 1 labels and wires only the first button.
                when (args.message?.Buttons?.size) {
                    1 -> {
                        (firstButtonView as MaterialButton).text = args.message?.Buttons?.firstOrNull()?.Text
                        (firstButtonView as MaterialButton).setOnClickListener(
                            BottomSheetClickListener(
                                fragment = this@BottomSheetFragment, action = 0
                            )
                        )
                    }

                    // With two buttons, the second is made visible explicitly and the labels come
                    // from indexes 0 and 1.
                    2 -> {
                        (secondButtonView as MaterialButton).makeMeVisible()
                        (firstButtonView as MaterialButton).text = args.message?.Buttons?.get(0)?.Text
                        (secondButtonView as MaterialButton).text = args.message?.Buttons?.get(1)?.Text

                        (firstButtonView as MaterialButton).setOnClickListener(
                            BottomSheetClickListener(
                                fragment = this@BottomSheetFragment, action = 1
                            )
                        )
                        (secondButtonView as MaterialButton).setOnClickListener(
                            BottomSheetClickListener(
                                fragment = this@BottomSheetFragment, action = 2
                            )
                        )
                    }

                    else -> {
                        (firstButtonView as MaterialButton).makeMeGone()
                        (secondButtonView as MaterialButton).makeMeGone()
                    }
                }
            }
            (closeView as ImageView).setOnClickListener(
                BottomSheetClickListener(
                    fragment = this@BottomSheetFragment, action = 3
                )
            )
        }
    }
}
