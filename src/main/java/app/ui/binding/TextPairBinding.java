/*
 * Holds a title and a subtitle TextView under a root typed as plain View, all passed to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {

    @NonNull
    public final View root;

    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    /**
     * The root comes first, then the title, then the subtitle. The two TextViews share a type, so
     * swapping them compiles.
     */
    public TextPairBinding(@NonNull View root,
                           @NonNull TextView title,
                           @NonNull TextView subtitle) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
