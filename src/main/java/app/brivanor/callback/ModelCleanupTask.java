package app.brivanor.callback;

import com.facebook.appevents.integrity.IntegrityManager;

/**
 * Runnable wrapper so the integrity step run once the models are loaded (IntegrityManager.enable, as ModelManager's own task does) can be posted to an executor.
 */
public final class ModelCleanupTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        IntegrityManager.enable();
    }
}
