/*
 * Collects the views of the cast control panel into one object: device label, poster, titles, skip
 * controls, play/pause, mute, the time bar with current and total times, the live control and the
 * stop frame. Unlike the layout bindings, it has no inflate. Callers pass an already built view to
 * bind, or call the public constructor with views they hold. bind searches below that root for
 * each of the 21 ids in turn and either returns a filled binding or throws naming the first one
 * missing.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;
import com.zalvara.connect.luigiPlayer.player.controls.TimeBarView;

public final class ChromecastControlsBinding implements ViewBinding {
    /**
     * Public, unlike the private roots of the other bindings, and typed as View. This means bind
     * needs no cast and getRoot returns whatever view was passed in.
     */
    @NonNull
    public final View rootView;

    /**
     * Typed as plain View, so any view type under this id binds; callers get View methods such as
     * listeners and visibility without a cast.
     */
    @NonNull
    public final View closeButton;

    @NonNull
    public final TextView connectedDeviceTextView;

    @NonNull
    public final ImageView posterView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView subtitleTextView;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final View settingsButton;

    @NonNull
    public final View optionsButton;

    @NonNull
    public final View skipBackwardButton;

    /**
     * A separate view from skipBackwardButton, found by its own id, so the label and the control
     * can be changed independently.
     */
    @NonNull
    public final TextView skipBackwardTextView;

    @NonNull
    public final View playPauseButton;

    /**
     * Separate from playPauseButton, so the image can be changed without touching the view that is
     * the control itself.
     */
    @NonNull
    public final ImageView playPauseIcon;

    @NonNull
    public final View skipForwardButton;

    @NonNull
    public final TextView skipForwardTextView;

    @NonNull
    public final View muteButton;

    @NonNull
    public final ImageView muteIcon;

    /**
     * The project's own TimeBarView. The lookup result is assigned without a type check, so a
     * different view under this id surfaces as ClassCastException in bind.
     */
    @NonNull
    public final TimeBarView timeBar;

    @NonNull
    public final TextView currentTimeTextView;

    @NonNull
    public final TextView totalTimeTextView;

    /**
     * Typed TextView although named a button, so text calls work on the live control directly.
     */
    @NonNull
    public final TextView liveButton;

    /**
     * A FrameLayout rather than a plain View; it is the last id bind checks.
     */
    @NonNull
    public final FrameLayout chromeCastStopView;

    /**
     * Public, so code can assemble a binding from views it already holds without any id lookup.
     * Nothing here checks the arguments beyond their annotations.
     */
    public ChromecastControlsBinding(@NonNull View rootView,
            @NonNull View closeButton,
            @NonNull TextView connectedDeviceTextView,
            @NonNull ImageView posterView,
            @NonNull TextView titleTextView,
            @NonNull TextView subtitleTextView,
            @NonNull TextView descriptionTextView,
            @NonNull View settingsButton,
            @NonNull View optionsButton,
            @NonNull View skipBackwardButton,
            @NonNull TextView skipBackwardTextView,
            @NonNull View playPauseButton,
            @NonNull ImageView playPauseIcon,
            @NonNull View skipForwardButton,
            @NonNull TextView skipForwardTextView,
            @NonNull View muteButton,
            @NonNull ImageView muteIcon,
            @NonNull TimeBarView timeBar,
            @NonNull TextView currentTimeTextView,
            @NonNull TextView totalTimeTextView,
            @NonNull TextView liveButton,
            @NonNull FrameLayout chromeCastStopView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.connectedDeviceTextView = connectedDeviceTextView;
        this.posterView = posterView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.descriptionTextView = descriptionTextView;
        this.settingsButton = settingsButton;
        this.optionsButton = optionsButton;
        this.skipBackwardButton = skipBackwardButton;
        this.skipBackwardTextView = skipBackwardTextView;
        this.playPauseButton = playPauseButton;
        this.playPauseIcon = playPauseIcon;
        this.skipForwardButton = skipForwardButton;
        this.skipForwardTextView = skipForwardTextView;
        this.muteButton = muteButton;
        this.muteIcon = muteIcon;
        this.timeBar = timeBar;
        this.currentTimeTextView = currentTimeTextView;
        this.totalTimeTextView = totalTimeTextView;
        this.liveButton = liveButton;
        this.chromeCastStopView = chromeCastStopView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up the children below rootView in field order, and the first absent id ends the
     * search. For example, with both closeButton and liveButton missing, the message names
     * closeButton.
     */
    @NonNull
    public static ChromecastControlsBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block skips the return and falls through to the throw,
        // with id still set to the lookup that failed.
        missingId: {
            id = R.id.closeButton;
            View closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.connectedDeviceTextView;
            TextView connectedDeviceTextView = ViewBindings.findChildViewById(rootView, id);
            if (connectedDeviceTextView == null) {
                break missingId;
            }
            id = R.id.posterView;
            ImageView posterView = ViewBindings.findChildViewById(rootView, id);
            if (posterView == null) {
                break missingId;
            }
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            id = R.id.subtitleTextView;
            TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }
            id = R.id.descriptionTextView;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }
            id = R.id.settingsButton;
            View settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }
            id = R.id.optionsButton;
            View optionsButton = ViewBindings.findChildViewById(rootView, id);
            if (optionsButton == null) {
                break missingId;
            }
            id = R.id.skipBackwardButton;
            View skipBackwardButton = ViewBindings.findChildViewById(rootView, id);
            if (skipBackwardButton == null) {
                break missingId;
            }
            id = R.id.skipBackwardTextView;
            TextView skipBackwardTextView = ViewBindings.findChildViewById(rootView, id);
            if (skipBackwardTextView == null) {
                break missingId;
            }
            id = R.id.playPauseButton;
            View playPauseButton = ViewBindings.findChildViewById(rootView, id);
            if (playPauseButton == null) {
                break missingId;
            }
            id = R.id.playPauseIcon;
            ImageView playPauseIcon = ViewBindings.findChildViewById(rootView, id);
            if (playPauseIcon == null) {
                break missingId;
            }
            id = R.id.skipForwardButton;
            View skipForwardButton = ViewBindings.findChildViewById(rootView, id);
            if (skipForwardButton == null) {
                break missingId;
            }
            id = R.id.skipForwardTextView;
            TextView skipForwardTextView = ViewBindings.findChildViewById(rootView, id);
            if (skipForwardTextView == null) {
                break missingId;
            }
            id = R.id.muteButton;
            View muteButton = ViewBindings.findChildViewById(rootView, id);
            if (muteButton == null) {
                break missingId;
            }
            id = R.id.muteIcon;
            ImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
            if (muteIcon == null) {
                break missingId;
            }
            id = R.id.timeBar;
            TimeBarView timeBar = ViewBindings.findChildViewById(rootView, id);
            if (timeBar == null) {
                break missingId;
            }
            id = R.id.currentTimeTextView;
            TextView currentTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (currentTimeTextView == null) {
                break missingId;
            }
            id = R.id.totalTimeTextView;
            TextView totalTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (totalTimeTextView == null) {
                break missingId;
            }
            id = R.id.liveButton;
            TextView liveButton = ViewBindings.findChildViewById(rootView, id);
            if (liveButton == null) {
                break missingId;
            }
            id = R.id.chromeCastStopView;
            FrameLayout chromeCastStopView = ViewBindings.findChildViewById(rootView, id);
            if (chromeCastStopView == null) {
                break missingId;
            }
            // Reached only when all 21 lookups found a view. rootView is passed as is, with no
            // cast, unlike the bindings that require a particular root type.
            return new ChromecastControlsBinding(rootView, closeButton, connectedDeviceTextView, posterView, titleTextView, subtitleTextView, descriptionTextView, settingsButton, optionsButton, skipBackwardButton, skipBackwardTextView, playPauseButton, playPauseIcon, skipForwardButton, skipForwardTextView, muteButton, muteIcon, timeBar, currentTimeTextView, totalTimeTextView, liveButton, chromeCastStopView);
        }
        // Turns the numeric id into its full resource name so the message is readable, e.g. ending
        // in id/chromeCastStopView when the stop frame is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind need no throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
