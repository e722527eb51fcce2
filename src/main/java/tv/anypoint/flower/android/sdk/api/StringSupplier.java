/*
 * Holds one String and, when invoked, hands it to one of ten static message builders chosen by id,
 * so the text is formatted only when the value is actually requested.
 */
package tv.anypoint.flower.android.sdk.api;

import kotlin.jvm.functions.Function0;

import tv.anypoint.flower.android.sdk.device.AndroidDeviceService;
import tv.anypoint.flower.android.sdk.player.AdPlayerImpl;
import tv.anypoint.flower.sdk.core.manifest.hls.parser.ByteRangeParser;
import tv.anypoint.flower.sdk.core.manifest.hls.parser.HlsPlaylistParser;
import tv.anypoint.flower.sdk.core.manifest.hls.parser.MasterPlaylistParser;
import tv.anypoint.flower.sdk.core.media.MediaItemManageService;
import tv.anypoint.flower.sdk.core.player.AdPlayerCallbacks;

public final class StringSupplier implements Function0 {

    public final int id;

    public final String text;

    public StringSupplier(String str, int i) {
        this.id = i;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids map as: 0 and 1 FlowerSdk log level and environment, 2 and 3 AndroidDeviceService
        // existing and reset device id, 4 AdPlayerImpl playing media, 5 to 7 the master playlist,
        // HLS tag and byte range parsers, 8 MediaItemManageService, and any other id
        // AdPlayerCallbacks.
        switch (this.id) {
            case 0:
                return FlowerSdk.getSetLogLevelMessage(this.text);
            case 1:
                return FlowerSdk.getSetEnvMessage(this.text);
            case 2:
                return AndroidDeviceService.existingDeviceIdMessageAccessor(this.text);
            case 3:
                return AndroidDeviceService.resetDeviceIdMessageAccessor(this.text);
            case 4:
                return AdPlayerImpl.getPlayingMediaMessage(this.text);
            case 5:
                return MasterPlaylistParser.logMessage(this.text);
            case 6:
                return HlsPlaylistParser.unsupportedTag(this.text);
            case 7:
                return ByteRangeParser.logMessage(this.text);
            case 8:
                return MediaItemManageService.mediaNotFoundLogMessage(this.text);
            default:
                return AdPlayerCallbacks.playLogMessage(this.text);
        }
    }
}
