/*
 * Static helpers for the player library. It holds constants for media types, player states, byte
 * status codes and string keys. Its methods turn ExoPlayer track groups into a flat DigiTrack
 * list, filter DigiAvailableTracks by media type, compute sizes, split URLs, infer a stream type
 * from a URI or tag, look up a DRM UUID and build a user-agent string. No method calls another and
 * none keeps state, so each can be used alone in any order.
 */
package com.cyneria.digimultidrmlibrary;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class Utils {

    public static final String MEDIA_TYPE_HLS = "hls";
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int TRACK_TYPE_TEXT = 3;
    public final static String MEDIA_TYPE_WIDEWINE = "widevine";
    public final static String MEDIA_TYPE_PLAYREADY = "playready";
    public final static int STATE_IDLE = 1;
    public final static int STATE_BUFFERING = 2;
    public final static int STATE_READY = 3;
    public final static int STATE_ENDED = 4;
    public static final byte paused = -2;
    public static final byte completed = -3;
    public static final byte error = -1;
    public static final byte warn = -4;
    public static final byte blockComplete = 4;
    public static final byte retry = 5;
    public static final String Category = "category";
    public static final String Sub_Category = "subCategory";
    public static final String Player_ID = "playerId";
    public static final String Device = "device";
    public static final String Live_VOD_24x7 = "deliveryType";
    public static final String Event_Name = "eventName";
    public static final String Content_Type = "contentType";
    public static final String Content_Length = "contentLength";
    public static final String Show = "show";
    public static final String ERROR = "ERROR";
    public static final String OK = "OK";
    public static final String PLAYER_NAME = "Android_beIN_Exo";


    /**
     * Builds one DigiTrack per format and records group index j and format index i, so the format
     * can be found again as trackGroupArray.get(j).getFormat(i), and returns them in that order.
     */
    public static List<DigiTrack> configureTracks(TrackGroupArray trackGroupArray, int rendererIndex) {

        List<DigiTrack> mTrackList = new ArrayList<>();

        for (int j = 0; j < trackGroupArray.length; j++) {
            for (int i = 0; i < trackGroupArray.get(j).length; i++) {

                DigiTrack track = new DigiTrack();

                track.setRendererIndex(rendererIndex);
                track.setGroupIndex(j);
                track.setTrackGroup(trackGroupArray.get(j));
                track.setFormat(trackGroupArray.get(j).getFormat(i));

                track.setUniqueId(new Random().nextInt());
                track.setIndex(i);
                mTrackList.add(track);
            }
        }

        return mTrackList;
    }

    /**
     * Keeps, in input order, each entry whose getMediaType equals sourceType, and a null list
     * gives an empty list. Unlike the other helpers this is an instance method, so it needs a
     * Utils object.
     */
    public List<DigiAvailableTracks> getAvailableStreamsBySourceType(int sourceType, List<DigiAvailableTracks> mAvailableTracks) {

        List<DigiAvailableTracks> mAvailableTrackList = new ArrayList<>();


        if (mAvailableTracks != null) {

            for (int i = 0; i < mAvailableTracks.size(); i++) {
                if (sourceType == mAvailableTracks.get(i).getMediaType()) {
                    mAvailableTrackList.add(mAvailableTracks.get(i));
                }

            }
        }

        return mAvailableTrackList;

    }

    /**
     * Duration is divided by 1000 before multiplying, so any remainder below 1000 is dropped; the
     * product is then divided by 8,000,000 with integer truncation. For example, 4,000,000 and
     * 90,500 give 4,000,000 × 90 / 8,000,000 = 45.
     */
    public static long calculateSizeAsMB(long bitrate, long duration) {
        long size = 0;

        try {
            size = ((bitrate * (duration / 1000)) / (8 * 1000 * 1000));
        } catch (Exception ignored) {

        }
        return size;

    }

    public static long calculateSizeAsByte(int mb) {

        // The 1000L makes the product a long, so it does not wrap at int range; an input of 2 gives
        // 2,000,000.
        return mb * (1000L * 1000);

    }

    public static String getFileNameFromUrl(String url) {
        String fileName = "";
        try {
            Uri uri = Uri.parse(url);
            fileName = uri.getLastPathSegment();
        } catch (Exception ignored) {

        }
        return fileName;
    }

    public static String getRootPath(String url) {
        String rootPath = "";
        try {
            rootPath = url.replace(url.substring(url.lastIndexOf('/') + 1, url.length()), "");

        } catch (Exception ignored) {

        }
        return rootPath;
    }

    public static String getTypeofStream(String url) {
        return MEDIA_TYPE_WIDEWINE;
    }

    /**
     * Maps a format tag: null gives 3, "9" gives 0, and "2" or "11" give 2. Any other non-null tag
     * gives 0, not 3.
     */
    public static int inferContentTypeNew(String tag) {

        if (tag == null) {
            return 3;
        } else if (tag.equals("9")) {
            return 0;
        } else if (tag.equals("2") || tag.equals("11")) {
            return 2;
        } else {
            return 0;
        }

    }


    /**
     * Checks run in a fixed order and the first hit wins: a last segment containing ".mpd" gives
     * 0, then a format query of "9" gives 0, then "2" or "11" gives 2, then a segment containing
     * "m3u8" gives 2, else 3. So "live.m3u8?format=9" yields 0. getBooleanQueryParameter is false
     * when the parameter is absent, which skips both format checks, and a null or Uri.EMPTY uri
     * gives 3.
     */
    public static int inferContentType(Uri uri) {

        if (uri != Uri.EMPTY && uri != null) {

            if (uri.getLastPathSegment().contains(".mpd")) {
                return 0;
            } else if (uri.getBooleanQueryParameter("format", false) && uri.getQueryParameter("format").equals("9")) {
                return 0;
            } else if (uri.getBooleanQueryParameter("format", false) && (uri.getQueryParameter("format").equals("2") || uri.getQueryParameter("format").equals("11"))) {
                return 2;
            } else if (uri.getLastPathSegment().contains("m3u8")) {
                return 2;
            } else {
                return 3;
            }
        } else {
            return 3;
        }

    }


    /**
     * Matches the two named scheme strings case-insensitively, and Locale.ROOT keeps the
     * lowercasing independent of the device language. Any other string is parsed as a UUID, and a
     * parse failure is rethrown as ParserException with the original exception as its cause.
     */
    public static UUID getDrmUuid(String typeString) throws com.google.android.exoplayer2.ParserException {
        switch (typeString.toLowerCase(Locale.ROOT)) {
            case MEDIA_TYPE_WIDEWINE:
                return C.WIDEVINE_UUID;
            case MEDIA_TYPE_PLAYREADY:
                return C.PLAYREADY_UUID;
            default:
                try {
                    return UUID.fromString(typeString);
                } catch (RuntimeException e) {
                    throw com.google.android.exoplayer2.ParserException.createForMalformedManifest("Unsupported drm type: " + typeString, e);
                }
        }
    }


    public static int getAppVersionCode(Context mContext) {
        return 1;
    }

    public static String getAppVersionName(Context mContext) {
        return "1.0(2.13.3)";
    }

    /**
     * Builds for example "MyApp/3.1 (Linux;Android 11) ExoPlayerLib/2.13.3" from the given name,
     * this package's versionName and the OS release. If the package lookup fails, the version
     * reads "?".
     */
    public static String getUserAgent(Context mContext, String applicationName) {
        String applicationVersion;
        try {
            String packageName = mContext.getPackageName();
            PackageInfo info = mContext.getPackageManager().getPackageInfo(packageName, 0);
            applicationVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            applicationVersion = "?";
        }
        return applicationName + "/" + applicationVersion + " (Linux;Android " + Build.VERSION.RELEASE
                + ") " + "ExoPlayerLib/2.13.3";
    }

}
