/*
 * File name filter that accepts a directory entry exactly when CrashlyticsReportPersistence.d
 * returns true for its directory and name.
 */
package app.report.persistence;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileSuffixFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return CrashlyticsReportPersistence.d(dir, name);
    }
}
