/*
 * A lazily created, process-wide holder for one image-loading function that takes an ImageView and
 * a string; loadImage stays null until some caller assigns it.
 */
package app.session;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigHolder {

    private static volatile ConfigHolder instance = null;
    public Function2<ImageView, String, Unit> loadImage;

    public static ConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ConfigHolder.class) {
                if (instance == null) {
                    instance = new ConfigHolder();
                }
            }
        }

        return instance;
    }
}
