/*
 * Comparator for report files: it casts both arguments to File and returns the result of
 * CrashlyticsReportPersistence.a. Any argument that is not a File throws ClassCastException.
 */
package app.report.persistence;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class ReportFileAscComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        return CrashlyticsReportPersistence.a((File) lhs,(File) rhs);
    }
}
