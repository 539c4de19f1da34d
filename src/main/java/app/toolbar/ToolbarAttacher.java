/*
 * A single-method contract for attaching a Toolbar.
 */
package app.toolbar;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarAttacher {
    void attachToolbar(Toolbar toolbar);
}
