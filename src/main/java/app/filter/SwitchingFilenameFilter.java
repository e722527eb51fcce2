/*
 * Adapts several static file-name predicates into one FilenameFilter. The predicates come from the
 * Crashlytics report persistence, the Facebook instrumentation utilities and the error report
 * handler. An integer fixed at construction picks which one applies, so one class serves as the
 * filter for different directory listings.
 */
package app.filter;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class SwitchingFilenameFilter implements FilenameFilter {
    // Selects which predicate accept() delegates to.
    public final int kind;

    public SwitchingFilenameFilter(int kind) {
        this.kind = kind;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        // Values 0 through 4 each pick one predicate. Any other value, including a negative one,
        // falls through to the error report handler's predicate.
        switch (this.kind) {
            case 0:
                return CrashlyticsReportPersistence.a(file, name);
            case 1:
                return CrashlyticsReportPersistence.b(file, name);
            case 2:
                return InstrumentUtility.b(file, name);
            case 3:
                return InstrumentUtility.a(file, name);
            case 4:
                return InstrumentUtility.c(file, name);
            default:
                return ErrorReportHandler.b(file, name);
        }
    }
}
