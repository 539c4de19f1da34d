/*
 * Empty abstract base for the app's RecyclerView scroll listeners, adding nothing of its own.
 */
package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseScrollListener extends RecyclerView.OnScrollListener {

}
