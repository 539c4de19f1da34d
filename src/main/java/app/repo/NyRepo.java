/*
 * Process-wide single-instance holder. getInstance returns the static instance and throws
 * IllegalStateException until something assigns it.
 */
package app.repo;

import android.content.Context;

public final class NyRepo {
    public static NyRepo instance;

    public Context context;

    public static NyRepo getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new IllegalStateException("NyRepo is not init");
    }

}
