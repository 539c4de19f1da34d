/*
 * Holds a ScrollView page with a title TextView plus nested bindings: three ItemBinding rows and
 * one HeaderBinding. The page's rows are held as whole bindings rather than as single views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollViewBinding implements ViewBinding {

    @NonNull
    public final ScrollView root;

    @NonNull
    public final TextView title;
    /**
     * Three fields share the ItemBinding type. The constructor places the header between the first
     * and second item, so argument order alone decides which row is which.
     */
    @NonNull
    public final ItemBinding firstItem;
    @NonNull
    public final HeaderBinding header;
    @NonNull
    public final ItemBinding secondItem;
    @NonNull
    public final ItemBinding thirdItem;

    public ScrollViewBinding(@NonNull ScrollView root,
                             @NonNull TextView title,
                             @NonNull ItemBinding firstItem,
                             @NonNull HeaderBinding header,
                             @NonNull ItemBinding secondItem,
                             @NonNull ItemBinding thirdItem) {
        this.root = root;
        this.title = title;
        this.firstItem = firstItem;
        this.header = header;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
