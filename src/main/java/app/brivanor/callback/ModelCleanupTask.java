/*
 * Runnable whose only action, when run, is one call to ModelManager.c().
 */
package app.brivanor.callback;

import com.facebook.appevents.ml.ModelManager;

public final class ModelCleanupTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        ModelManager.c();
    }
}
