/*
 * Receives login outcomes, and a later profile change, from the Facebook login flow.
 */
package app.facebook;

public interface FacebookLoginListener {

    void onCancel();

    void onError();

    void onProfileChanged();

    void onSuccess();
}
