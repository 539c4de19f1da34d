/*
 * Runnable whose only work is to call SuggestedEventsManager.enable() when run.
 */
package app.webvideo;

import com.facebook.appevents.suggestedevents.SuggestedEventsManager;

public final class SuggestedEventsTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        SuggestedEventsManager.enable();
    }
}
