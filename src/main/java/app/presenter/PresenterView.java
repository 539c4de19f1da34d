/*
 * Generic view contract through which a presenter of type T is handed to its view.
 */
package app.presenter;

public interface PresenterView<T> {

    public void setPresenter(T presenter);
}
