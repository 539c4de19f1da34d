package app.brivanor.callback;

import com.facebook.appevents.ml.ModelManager;

/**
 * Runnable wrapper so the Facebook SDK's on-device model load (ModelManager.enable, which fetches the models off the UI thread) can be posted to an executor.
 */
public final class ModelLoadTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        ModelManager.enable();
    }
}
