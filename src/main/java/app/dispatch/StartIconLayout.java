/*
 * A horizontal row at the start of a TextInputLayout that holds an optional icon button and an
 * optional prefix text. The constructor reads tint, drawable, size, scale and prefix attributes,
 * then adds the icon before the prefix. updateVisibility shows the row when either child shows,
 * and setStartIconVisible reruns padding and visibility only on a real change. onMeasure re-syncs
 * the prefix padding with the layout's field.
 */
package app.dispatch;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import app.text2.TintModeParser;
import app.views.DeviceUtils;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import v4.ResourceUtils;

public final class StartIconLayout extends LinearLayout {
    public final TextInputLayout textInputLayout;
    public CharSequence prefixText;
    public final AppCompatTextView prefixTextView;
    public View.OnLongClickListener startIconLongClickListener;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public final CheckableImageButton startIconView;
    public ImageView.ScaleType startIconScaleType;
    public boolean hintExpanded;
    public int startIconSize;

    /**
     * Sums the row's start padding, the icon's measured width plus end margin when the icon is
     * visible, and the prefix's start padding. Example: icon 48 wide with margin 8, row padding 16
     * and prefix padding 0 give 72; with the icon gone it is 16 plus the prefix padding.
     */
    public final int getTotalStartWidth() {
        int i = 0;
        if (this.startIconView.getVisibility() == 0)
            i = this.startIconView.getMeasuredWidth() + MarginLayoutParamsCompat.getMarginEnd((ViewGroup.MarginLayoutParams) this.startIconView.getLayoutParams());
        return ViewCompat.getPaddingStart(this) + i + ViewCompat.getPaddingStart(prefixTextView);
    }

    public final void setStartIconDrawable(Drawable drawable) {
        CheckableImageButton checkableImageButton = this.startIconView;
        checkableImageButton.setImageDrawable(drawable);
        // Tint is applied before the icon is shown, then the drawable state is refreshed against
        // the same tint list.
        if (drawable != null) {
            DeviceUtils.applyIconTint(textInputLayout, checkableImageButton, this.startIconTintList, this.startIconTintMode);
            setStartIconVisible(true);
            DeviceUtils.refreshIconDrawableState(textInputLayout, checkableImageButton, this.startIconTintList);
            return;
        }
        // A null drawable hides the icon and clears its click and long-click listeners and its
        // content description, the same listener reset the constructor performs.
        setStartIconVisible(false);
        View.OnLongClickListener onLongClickListener = this.startIconLongClickListener;
        checkableImageButton.setOnClickListener(null);
        DeviceUtils.setIconClickable(checkableImageButton, onLongClickListener);
        this.startIconLongClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        DeviceUtils.setIconClickable(checkableImageButton, null);
        if (checkableImageButton.getContentDescription() != null)
            checkableImageButton.setContentDescription(null);
    }

    public final void setStartIconVisible(boolean visible) {
        boolean iconVisible = this.startIconView.getVisibility() == 0;
        // Only a real change reruns padding and visibility updates; 0 is VISIBLE and 8 is GONE.
        if (iconVisible != visible) {
            int i;
            if (visible) {
                i = 0;
            } else {
                i = 8;
            }
            this.startIconView.setVisibility(i);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        TextView editText = this.textInputLayout.f;
        if (editText == null)
            return;
        // With the icon visible, the prefix gets no start padding; otherwise it copies the field's
        // start padding, and top and bottom copy the field's compound padding.
        int start = ((this.startIconView.getVisibility() == 0) ? true : false) ? 0 :
                ViewCompat.getPaddingStart(editText);
        int top = editText.getCompoundPaddingTop();
        int end = getContext().getResources().getDimensionPixelSize(2131166056);
        int bottom = editText.getCompoundPaddingBottom();
        ViewCompat.setPaddingRelative(this.prefixTextView, start, top, end, bottom);
    }

    public final void updateVisibility() {
        // The prefix is GONE when there is no prefix text or the hint is expanded, and the row is
        // VISIBLE if the icon or the prefix is. Example: icon gone, prefix set, hint collapsed
        // leaves both row and prefix visible.
        int i = (this.prefixText == null || this.hintExpanded) ? 8 : 0;
        int j = (this.startIconView.getVisibility() == 0 || i == 0) ? 0 : 8;
        setVisibility(j);
        this.prefixTextView.setVisibility(i);
        this.textInputLayout.q();
    }

    public StartIconLayout(TextInputLayout textInputLayout, TintTypedArray attributes) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // Starts GONE and horizontal, with wrap-content width, match-parent height and start
        // gravity; updateVisibility decides the final visibility.
        setVisibility(8);
        setOrientation(0);
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        // Inflated without attaching, so the child order comes from the addView calls at the end:
        // icon first, then prefix.
        CheckableImageButton checkableImageButton = (CheckableImageButton)LayoutInflater.from(getContext())
                .inflate(2131558498, this, false);
        this.startIconView = checkableImageButton;
        this.prefixTextView = new AppCompatTextView(getContext());
        if (ResourceUtils.isFontScaleLarge(getContext()))
            MarginLayoutParamsCompat.setMarginEnd((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams(), 0);
        View.OnLongClickListener onLongClickListener = this.startIconLongClickListener;
        checkableImageButton.setOnClickListener(null);
        DeviceUtils.setIconClickable(checkableImageButton, onLongClickListener);
        this.startIconLongClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        DeviceUtils.setIconClickable(checkableImageButton, null);
        // Tint list and mode are read before the drawable, so setStartIconDrawable can apply them
        // when it runs.
        if (attributes.hasValue(69))
            this.startIconTintList = ResourceUtils.getColorStateList(getContext(), attributes, 69);
        if (attributes.hasValue(70))
            this.startIconTintMode = TintModeParser.parseTintMode(attributes.getInt(70, -1), null);
        if (attributes.hasValue(66)) {
            setStartIconDrawable(attributes.getDrawable(66));
            // Content description and checkability are read only when a drawable attribute exists;
            // checkable defaults to true.
            if (attributes.hasValue(65)) {
                CharSequence contentDescription = attributes.getText(65);
                if (checkableImageButton.getContentDescription() != contentDescription)
                    checkableImageButton.setContentDescription(contentDescription);
            }
            checkableImageButton.setCheckable(attributes.getBoolean(64, true));
        }
        int startIconSize = attributes.getDimensionPixelSize(67,
                getResources().getDimensionPixelSize(2131166212));
        // A negative size throws; because startIconSize starts at 0, a size of 0 leaves the
        // minimum width and height untouched.
        if (startIconSize < 0)
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        if (startIconSize != this.startIconSize) {
            this.startIconSize = startIconSize;
            checkableImageButton.setMinimumWidth(startIconSize);
            checkableImageButton.setMinimumHeight(startIconSize);
        }
        if (attributes.hasValue(68)) {
            ImageView.ScaleType scaleType = DeviceUtils.convertScaleType(attributes.getInt(68, -1));
            this.startIconScaleType = scaleType;
            checkableImageButton.setScaleType(scaleType);
        }
        AppCompatTextView appCompatTextView = this.prefixTextView;
        appCompatTextView.setVisibility(8);
        appCompatTextView.setId(2131363330);
        appCompatTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        // Live region 1 is polite, so changes to the prefix text are announced without
        // interrupting.
        ViewCompat.setAccessibilityLiveRegion(appCompatTextView, 1);
        TextViewCompat.setTextAppearance(appCompatTextView, attributes.getResourceId(60, 0));
        if (attributes.hasValue(61))
            appCompatTextView.setTextColor(attributes.getColorStateList(61));
        CharSequence charSequence = attributes.getText(59);
        // Empty text is stored as null so updateVisibility hides the prefix, while the view still
        // receives the raw text.
        this.prefixText = TextUtils.isEmpty(charSequence) ? null : charSequence;
        appCompatTextView.setText(charSequence);
        updateVisibility();
        addView(this.startIconView);
        addView(this.prefixTextView);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after the normal measure, so the prefix padding follows the field's current
        // compound padding.
        updatePrefixPadding();
    }
}
