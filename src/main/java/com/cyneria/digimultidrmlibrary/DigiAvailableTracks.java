package com.cyneria.digimultidrmlibrary;

/**
 * A stream offered to the viewer, tagged with its media type (a C.TRACK_TYPE_* value) so the
 * list can be filtered by type.
 */
public class DigiAvailableTracks {
    private int mediaType;
    private DigiTrack track;

    public DigiAvailableTracks(int mediaType, DigiTrack track) {
        this.mediaType = mediaType;
        this.track = track;
    }

    public int getMediaType() {
        return mediaType;
    }

    public DigiTrack getTrack() {
        return track;
    }
}
