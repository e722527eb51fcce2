/*
 * Callback contract for view resize, visibility, progress-drag and click events.
 */
package com.cyneria.digimultidrmlibrary;

public interface ViewListener {

    void resizeScreen(boolean act);
    void onVisibilityChange(int visibility);
    void onProgressDragged(int pos);
    void onClickListener(int viewId);

}
