package messages;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of CustomInformationMessage's layout (view_information_message): the arrow and the icon,
 * the content column, the title, the message and its detail line. The root fills two slots.
 */
public final class InformationMessageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivInfo;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvMessageDetail;

    public InformationMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
            @NonNull ImageView ivInfo, @NonNull LinearLayout llContent, @NonNull LinearLayout llRoot,
            @NonNull TextView titleText, @NonNull TextView tvMessage, @NonNull TextView tvMessageDetail) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivInfo = ivInfo;
        this.llContent = llContent;
        this.llRoot = llRoot;
        this.titleText = titleText;
        this.tvMessage = tvMessage;
        this.tvMessageDetail = tvMessageDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    // The names SubscriptionDetailFragment reads (the pending banner): the action icon and its container, the
    // action (status) text, the subtitle and the title.
    @NonNull
    public ImageView getIvAction() {
        return ivArrow;
    }

    @NonNull
    public LinearLayout getLlActionContainer() {
        return llContent;
    }

    @NonNull
    public TextView getTvAction() {
        return titleText;
    }

    @NonNull
    public TextView getTvSubtitle() {
        return tvMessage;
    }

    @NonNull
    public TextView getTvTitle() {
        return tvMessageDetail;
    }
}
