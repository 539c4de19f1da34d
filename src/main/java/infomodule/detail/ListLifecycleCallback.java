/*
 * Callbacks that a list component receives when its host pauses or resumes.
 */
package infomodule.detail;

public interface ListLifecycleCallback {
    void onPause();

    void onResume();
}
