/*
 * Carries no state except an id, and on invoke runs one of thirteen no-argument static calls
 * spread across StartupConfigManager, the DASH and HLS manipulators, ManifestLoader,
 * ManifestManipulator, ManipulationServer, ManipulationProxy and MediaItemManageService. Because
 * nothing is captured, each call's result depends only on those classes at the moment invoke runs,
 * not on when the supplier was built. The id-to-call mapping is fixed in the switch, so changing a
 * case number changes which call every existing caller reaches.
 */
package tv.anypoint.flower.sdk.core.common;

import kotlin.jvm.functions.Function0;

import tv.anypoint.flower.sdk.core.manifest.DashManipulator;
import tv.anypoint.flower.sdk.core.manifest.HlsManipulator;
import tv.anypoint.flower.sdk.core.manifest.ManifestLoader;
import tv.anypoint.flower.sdk.core.manifest.ManifestManipulator;
import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationProxy;
import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationServer;
import tv.anypoint.flower.sdk.core.media.MediaItemManageService;

public final class ManifestSupplier implements Function0 {
    /**
     * The selector for the switch in invoke; ids 0 to 11 each have their own case.
     */
    public final int id;

    public ManifestSupplier(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 11 are matched exactly, and any other value, including 12 or a negative number,
        // runs the default call.
        switch (this.id) {
            case 0:
                return StartupConfigManager.getSharedContainer();
            case 1:
                return DashManipulator.insertAdSectionLogMessage();
            case 2:
                return HlsManipulator.logDateRangeParsing();
            case 3:
                return HlsManipulator.logScte35TagParsing();
            case 4:
                return HlsManipulator.logMarkerParsing();
            case 5:
                return ManifestLoader.skipMpdOnIosMessageAccessor();
            case 6:
                return ManifestManipulator.getParseErrorMessage();
            case 7:
                return ManifestManipulator.getManipulateErrorMessage();
            case 8:
                return ManifestManipulator.getSdkContainerInstance();
            case 9:
                return ManipulationServer.getFailedRequestMessage();
            case 10:
                return ManipulationServer.getPlaylistEmptyMessage();
            case 11:
                return ManipulationProxy.sdkContainer();
            // The default case covers every id outside 0 to 11, not only 12.
            default:
                return MediaItemManageService.enqueueFailedLogMessage();
        }
    }
}
