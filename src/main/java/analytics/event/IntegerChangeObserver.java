/*
 * LiveData observer that unboxes each emitted Integer and passes it to the count updater.
 */
package analytics.event;

import androidx.lifecycle.Observer;

import app.count.CountReceiver;
import app.count.CountUpdater;

public final class IntegerChangeObserver implements Observer {

    public final CountReceiver target;

    public IntegerChangeObserver(CountUpdater target) {
        this.target = target;
    }

    @Override
    public void onChanged(Object obj) {
        // A null value or a non-Integer value throws here.
        int intValue = ((Integer) obj).intValue();
        ((CountUpdater) target).update(intValue);

    }
}
