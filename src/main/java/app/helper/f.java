/*
 * Compares two objects as lists by delegating to
 * DefaultTrackSelector.VideoTrackInfo.compareSelections; a non-List argument fails the cast.
 */
package app.helper;

import java.util.Comparator;
import java.util.List;

public final class f implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return DefaultTrackSelector.VideoTrackInfo.compareSelections((List) obj, (List) obj2);
    }
}
