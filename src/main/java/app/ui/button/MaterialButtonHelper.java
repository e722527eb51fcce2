/*
 * Builds and updates a MaterialButton's background as a RippleDrawable whose content is an
 * InsetDrawable around a LayerDrawable of a stroke layer and a fill layer. The public fields hold
 * the appearance settings; updateBackground reads them to rebuild the whole stack and hand it to
 * the button. setShapeAppearance and updateStrokeTint instead patch the existing layers found
 * through getShapeDrawable and getRippleContent. Until updateBackground has run those getters
 * return null, so the patching methods change nothing visible.
 */
package app.ui.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;

import color.MaterialColors;
import ripple.RippleUtils;
import shape.MaterialShapeDrawable;
import shape.RippleShapeDrawable;
import shape.ShapeModel;

/**
 * Helper class for a {@link MaterialButton} that manages the appearance of the button.
 *
 * @see MaterialButton
 */
public final class MaterialButtonHelper {

  @NonNull public final MaterialButton button;
  /**
   * Shared by every shape drawable built in updateBackground; replace it through
   * setShapeAppearance so existing layers follow.
   */
  @NonNull public ShapeModel shapeAppearance;

  /**
   * Insets in pixels applied around the surface by the InsetDrawable; updatePadding shifts padding
   * by any change in the top and bottom values.
   */
  public int insetTop;
  public int insetBottom;
  public int insetLeft;
  public int insetRight;

  public int cornerRadius;

  /**
   * Stroke width given to both the fill layer and the stroke layer.
   */
  public int strokeWidth;
  @Nullable public PorterDuff.Mode tintMode;
  @Nullable public ColorStateList backgroundTint;
  @Nullable public ColorStateList strokeColor;
  @Nullable public ColorStateList rippleColor;

  /**
   * White shape drawable limiting the ripple to the button's shape; rebuilt on each
   * updateBackground.
   */
  @Nullable public MaterialShapeDrawable rippleMask;

  /**
   * Passed to the fill layer right after each rebuild.
   */
  public int strokeAlpha;

  public boolean checkable;

  public boolean checked = false;

  /** When set, padding updates leave the current background in place. */
  public boolean backgroundApplied = false;

  public boolean elevated = false;

  public boolean autoUpdateEnabled = true;

  /**
   * Current background; its layer 0 is the inset surface, which the getters below depend on.
   */
  @Nullable public RippleDrawable rippleBackground;

  @SuppressWarnings("NewApi")
  public MaterialButtonHelper(@NonNull MaterialButton button, @NonNull ShapeModel shapeAppearance) {
    this.button = button;
    this.shapeAppearance = shapeAppearance;
  }

  @Nullable
  public RippleShapeDrawable getRippleContent() {
    // Reads the third layer when there are more than two, else the second; fewer than two layers
    // yields null.
    if (rippleBackground != null && rippleBackground.getNumberOfLayers() > 1) {
      if (rippleBackground.getNumberOfLayers() > 2) {
        return (RippleShapeDrawable) rippleBackground.getDrawable(2);
      }
      return (RippleShapeDrawable) rippleBackground.getDrawable(1);
    }
    return null;
  }

  @Nullable
  public MaterialShapeDrawable getShapeDrawable(boolean forStroke) {
    if (rippleBackground != null && rippleBackground.getNumberOfLayers() > 0) {
      // This will be the inner layer of the ripple drawable.
      InsetDrawable insetDrawable =
          (InsetDrawable) rippleBackground.getDrawable(0);
      LayerDrawable layerDrawable = (LayerDrawable) insetDrawable.getDrawable();
      // Index 0 is the stroke layer and 1 the fill, matching the array order in updateBackground;
      // reordering that array swaps what this returns.
      return (MaterialShapeDrawable) layerDrawable.getDrawable(forStroke ? 0 : 1);
    }
    return null;
  }

  /**
   * Sets the {@link ShapeModel} to be used throughout the shape-based drawables that comprise
   * the button.
   */
  public void setShapeAppearance(@NonNull ShapeModel shapeAppearance) {
    this.shapeAppearance = shapeAppearance;
    // Each getter is null before the first updateBackground, in which case only the stored model
    // changes.
    if (getShapeDrawable(false) != null) {
      getShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
    }
    if (getShapeDrawable(true) != null) {
      getShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
    }
    if (getRippleContent() != null) {
      getRippleContent().setShapeAppearanceModel(shapeAppearance);
    }
  }

  /** Applies new top and bottom insets and shifts the padding by the change. */
  public void updatePadding(int top, int bottom) {

    // Current padding is read before the insets change so the shift below is measured against the
    // old insets.
    int pS = ViewCompat.getPaddingStart(button);
    int pT = button.getPaddingTop();
    int pE = ViewCompat.getPaddingEnd(button);
    int pB = button.getPaddingBottom();

    int oldInsetTop = insetTop;
    int oldInsetBottom = insetBottom;

    // Insets are stored before updateBackground so the rebuilt InsetDrawable uses the new values.
    insetBottom = bottom;
    insetTop = top;

    if (!backgroundApplied) {
      updateBackground();
    }
    // Padding moves by the inset change: top padding 12 with the inset going from 6 to 10 becomes
    // 16, keeping content clear of the inset.
    ViewCompat.setPaddingRelative(
        button,
        pS,
        pT + top - oldInsetTop,
        pE,
        pB + bottom - oldInsetBottom);
  }

  /**
   * Initializes the button's drawable background.
   */
  @SuppressWarnings("NewApi")
  public void updateBackground() {

    MaterialShapeDrawable newBackgroundDrawable = new MaterialShapeDrawable(shapeAppearance);
    newBackgroundDrawable.initializeElevationOverlay(button.getContext());
    DrawableCompat.setTintList(newBackgroundDrawable, backgroundTint);
    if (tintMode != null) {
      DrawableCompat.setTintMode(newBackgroundDrawable, tintMode);
    }
    newBackgroundDrawable.setStrokeWidth(strokeWidth);
    newBackgroundDrawable.setStrokeColor(strokeColor);

    MaterialShapeDrawable newStrokeDrawable = new MaterialShapeDrawable(shapeAppearance);
    // A fill tint of 0 is fully transparent, so this layer shows only its stroke.
    newStrokeDrawable.setTint(0);
    newStrokeDrawable.setStrokeWidth(strokeWidth);
    // The stroke color is transparent unless checked, so this layer's stroke appears only on
    // checked buttons.
    newStrokeDrawable.setStrokeColor(
        ColorStateList.valueOf(checked ? MaterialColors.b(2130968941, button) : Color.TRANSPARENT));

    // Create a drawable to act as the button's ripple mask.
    rippleMask = new MaterialShapeDrawable(shapeAppearance);
    DrawableCompat.setTint(rippleMask, Color.WHITE);

    ColorStateList sanitizedRippleColor = RippleUtils.c(rippleColor);

    // Combine the stroke drawable and the background drawable into one layer drawable.
    LayerDrawable surfaceDrawable =
        new LayerDrawable(
            new Drawable[] {
              newStrokeDrawable,
              newBackgroundDrawable
            });

    // Apply the button insets to the surface.
    InsetDrawable insetSurfaceDrawable =
        new InsetDrawable(
            surfaceDrawable,
            insetLeft,
            insetTop,
            insetRight,
            insetBottom);

    // The mask keeps ripples inside the shape; the content goes in as layer 0, as getShapeDrawable
    // expects.
    rippleBackground = new RippleDrawable(sanitizedRippleColor, insetSurfaceDrawable, rippleMask);
    button.setInternalBackground(rippleBackground);
    // Fetched from the newly installed stack, so the fill layer gets the stroke alpha and the
    // button's current drawable state at once.
    MaterialShapeDrawable buttonDrawable = getShapeDrawable(false);
    if (buttonDrawable != null) {
      buttonDrawable.m(strokeAlpha);
      buttonDrawable.setState(button.getDrawableState());
    }
  }

  /**
   * Updates the stroke width and color of the button.
   */
  @SuppressWarnings("NewApi")
  public void updateStrokeTint() {
    MaterialShapeDrawable buttonDrawable = getShapeDrawable(false);
    MaterialShapeDrawable buttonStrokeShape = getShapeDrawable(true);

    // Nothing changes before the first updateBackground; the stroke layer is touched only when the
    // fill layer exists.
    if (buttonDrawable != null) {
      buttonDrawable.setStrokeWidth(strokeWidth);
      buttonDrawable.setStrokeColor(strokeColor);

      if (buttonStrokeShape != null) {
        buttonStrokeShape.setStrokeWidth(strokeWidth);
        buttonStrokeShape.setStrokeColor(
            ColorStateList.valueOf(checked ? MaterialColors.b(2130968941, button) : Color.TRANSPARENT));
      }
    }
  }
}
