/*
 * Callback pair that tells a listener when an action starts and when it stops.
 */
package app.callbacks2;

public interface ActionListener {
    void onStart();

    void onStop();
}
