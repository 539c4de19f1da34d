/*
 * Callback interface that delivers a SortOption result through onResult.
 */
package app.salepage.ui;

import app.navigation3.SortOption;

public interface ResultCallback {

    void onResult(SortOption sortOption);

}
