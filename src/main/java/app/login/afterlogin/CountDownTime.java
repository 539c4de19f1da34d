/*
 * Exposes a remaining duration split into days, hours, minutes and seconds.
 */
package app.login.afterlogin;

public interface CountDownTime {
    public long getDays();

    public long getHours();

    public long getMinutes();

    public long getSeconds();
}
