/*
 * Lazily creates one shared instance whose CountDownTime source is assigned directly by callers.
 * The two log methods read the source only when one is set and keep nothing, and getElapsedSeconds
 * returns 0 when source is null.
 */
package app.session;

import app.login.afterlogin.CountDownTime;

// 單例，保存計時資料來源
public final class SessionTimer {
    private static volatile SessionTimer instance = null;

    public CountDownTime source;

    public static SessionTimer getInstance() {
        // The check outside the lock skips locking once the instance exists, and the check inside
        // it stops two threads from each creating one.
        if (instance == null) {
            synchronized (SessionTimer.class) {
                if (instance == null) {
                    instance = new SessionTimer();
                }
            }
        }
        return instance;
    }

    public final void logStartTime() {
        CountDownTime currentSource = this.source;
        if (this.source != null) {
            // 計算結果目前未使用
            long startSeconds = currentSource.getDays() / 1000L;
        }
    }

    public final void logEndTime() {
        CountDownTime currentSource = this.source;
        if (this.source != null) {
            // 計算結果目前未使用
            long endSeconds = currentSource.getHours() / 1000L;
        }
    }

    public final long getElapsedSeconds() {
        return this.source != null ? this.source.getMinutes() / 1000L : 0L;
    }
}
