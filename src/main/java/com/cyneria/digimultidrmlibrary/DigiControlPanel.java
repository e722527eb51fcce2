/*
 * Contract for a player control overlay: showing and hiding it, full-screen and system UI toggles,
 * its height and a visibility listener.
 */
package com.cyneria.digimultidrmlibrary;

public interface DigiControlPanel {
    public void  setVisibilityListener(ViewListener listener);
    public void doFullScreen(boolean isFullScreen);
    public void show();
    public void hide();
    public int getHeigth();
    public boolean isVisible();
    public void hideSystemUI();
    public void showSystemUI();
}
