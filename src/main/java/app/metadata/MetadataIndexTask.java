/*
 * Runnable whose run makes one call to MetadataIndexer.a().
 */
package app.metadata;

import com.facebook.appevents.aam.MetadataIndexer;

public final class MetadataIndexTask implements Runnable {
    @Override
    public final void run() {
        MetadataIndexer.a();
    }
}
