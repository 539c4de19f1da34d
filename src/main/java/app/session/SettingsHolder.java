package app.session;

import app.login.afterlogin.VipMemberView;

// 單例，存放設定資訊
public final class SettingsHolder {
    /**
     * Lazily created once per process. Fields keep their defaults (false, false, empty token)
     * until assigned.
     */
    public static volatile SettingsHolder instance = null;
    public VipMemberView settings;
    public boolean enabled = false;
    public boolean ready = false;
    public String token = "";

    /** The login screen's view ({@link #settings}) under the name the after-login handlers read it by. */
    public VipMemberView getVipMemberView() {
        return settings;
    }

    /** The same view under the name the checksum page's resend click reads it by. */
    public VipMemberView getMemberView() {
        return settings;
    }

    public static SettingsHolder getInstance() {
        if (instance == null) {
            synchronized (SettingsHolder.class) {
                if (instance == null) {
                    instance = new SettingsHolder();
                }
            }
        }
        return instance;
    }

}
