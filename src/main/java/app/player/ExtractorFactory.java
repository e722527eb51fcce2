/*
 * One object plays three roles, chosen by the int type given at construction. createExtractor
 * finds an extractor constructor by reflection. release does nothing. invoke serves as a listener
 * event that only casts its argument to DefaultPlayerAdapter.
 */
package app.player;

import util.ListenerEvent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import drm.ReleasableReference;

import extractor.ContainerExtractor;

public final class ExtractorFactory implements ListenerEvent, ReleasableReference {

    /**
     * Chooses the branch in createExtractor and the case in invoke: 28 selects the FLAC path, and
     * every other value takes the MIDI path there.
     */
    public final int type;

    public ExtractorFactory(int type) {
        this.type = type;
    }


    /**
     * Returns a Constructor whose parameters depend on type: one int for the FLAC extractor, none
     * for MIDI, or null when the FLAC library reports it is unavailable. A missing class or method
     * surfaces as the declared checked exception.
     */
    public Constructor createExtractor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Constructor constructor;
        switch (type) {
            case 28:
                // The class is loaded by name, so a build without that library throws
                // ClassNotFoundException here rather than failing at compile time.
                Class flacLibrary = Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary");
                // isAvailable is static, so it is called with a null receiver; Boolean.TRUE.equals
                // treats a null or non-Boolean result as false.
                boolean available = Boolean.TRUE.equals(flacLibrary.getMethod("isAvailable").invoke((Object) null));
                if (!available) {
                    // With type 28 and the library unavailable, callers get null and must check
                    // for it before calling newInstance.
                    constructor = null;
                } else {
                    // asSubclass throws ClassCastException if FlacExtractor does not extend
                    // ContainerExtractor; getConstructor(Integer.TYPE) needs a public constructor
                    // taking a primitive int.
                    constructor = Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(ContainerExtractor.class).getConstructor(Integer.TYPE);
                }
                break;
            default:
                // Every type except 28 lands here and asks for a public no-argument constructor.
                constructor = Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(ContainerExtractor.class).getConstructor();
        }
        return constructor;
    }

    @Override
    public void release() {
    }

    /**
     * Each case casts to DefaultPlayerAdapter, so an argument of any other class throws
     * ClassCastException whatever the type.
     */
    @Override
    public void invoke(Object o) {
        // Each event has an empty callback; only the listener cast and null check remain
        switch (type) {
            case 0:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 1:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 2:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 3:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 4:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 5:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 6:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 7:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 8:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 9:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 10:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 11:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 12:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 13:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 14:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 15:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 16:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 17:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 18:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 19:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 20:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 21:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 22:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 23:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            case 24:
                ((DefaultPlayerAdapter) o).getClass();
                break;
            // Types outside 0 to 24 get the same cast here, so every type value behaves
            // identically in invoke.
            default:
                ((DefaultPlayerAdapter) o).getClass();
        }

    }
}
