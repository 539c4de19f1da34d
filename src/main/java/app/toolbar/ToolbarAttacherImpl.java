/*
 * A lazily created singleton that forwards attachToolbar to a delegate; getInstance uses volatile
 * double-checked locking so that concurrent callers all get one instance.
 */
package app.toolbar;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarAttacherImpl implements ToolbarAttacher {

    public ToolbarAttacher delegate;
    public static volatile ToolbarAttacherImpl instance;

    public static ToolbarAttacherImpl getInstance() {
        if (instance == null) {
            synchronized (ToolbarAttacherImpl.class) {
                if (instance == null) {
                    instance = new ToolbarAttacherImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public final void attachToolbar(Toolbar toolbar) {
        // The delegate field must be set before this call, or the call throws
        // NullPointerException.
        this.delegate.attachToolbar(toolbar);
    }
}
