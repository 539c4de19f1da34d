/*
 * Runnable whose only action, when run, is one call to ModelManager.b().
 */
package app.brivanor.callback;

import com.facebook.appevents.ml.ModelManager;

public final class ModelUpdateTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        ModelManager.b();
    }
}
