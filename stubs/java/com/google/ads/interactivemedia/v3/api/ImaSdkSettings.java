// Stand-in for Google IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served; only the members the app calls.
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {
    private String language = "en";
    private boolean restrictToCustomPlayer;
    private boolean debugMode;

    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public void setRestrictToCustomPlayer(boolean restrict) { this.restrictToCustomPlayer = restrict; }
    public boolean isRestrictToCustomPlayer() { return restrictToCustomPlayer; }
    public void setDebugMode(boolean debugMode) { this.debugMode = debugMode; }
    public boolean isDebugMode() { return debugMode; }
}
