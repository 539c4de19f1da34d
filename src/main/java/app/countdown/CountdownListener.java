/*
 * Callback for countdown ticks; it receives the current wall-clock time in milliseconds.
 */
package app.countdown;

public interface CountdownListener {
    void onTick(long time);
}
