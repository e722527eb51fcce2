// Stand-in for Google IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), not served; only the members the app calls.
package com.google.ads.interactivemedia.v3.api.player;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;

/**
 * The callback here declares only onLoaded, onPlay, onEnded and onAdProgress, while the IMA SDK's
 * VideoAdPlayerCallback also has onPause, onResume, onError and onBuffering.
 */
public interface VideoAdPlayer {
    interface VideoAdPlayerCallback {
        void onLoaded(AdMediaInfo info);
        void onPlay(AdMediaInfo info);
        void onEnded(AdMediaInfo info);
        void onAdProgress(AdMediaInfo info, VideoProgressUpdate progress);
    }

    void addCallback(VideoAdPlayerCallback callback);
    void removeCallback(VideoAdPlayerCallback callback);
    void loadAd(AdMediaInfo info, AdPodInfo podInfo);
    void playAd(AdMediaInfo info);
    void pauseAd(AdMediaInfo info);
    void stopAd(AdMediaInfo info);
    void release();
    VideoProgressUpdate getAdProgress();
    int getVolume();
}
