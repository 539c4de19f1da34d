package app.brivanor.callback;

import com.facebook.appevents.suggestedevents.SuggestedEventsManager;

/**
 * Runnable wrapper so the suggested-events step run once the models are loaded (SuggestedEventsManager.enable, as ModelManager's own task does) can be posted to an executor.
 */
public final class ModelUpdateTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        SuggestedEventsManager.enable();
    }
}
