package app.session;

import app.login3.ActivityResultForwarder;

public final class ConfigHolder {

    /**
     * Created lazily once per process with double-checked locking. config stays null until
     * assigned.
     */
    private static volatile ConfigHolder instance = null;
    public ActivityResultForwarder config;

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
