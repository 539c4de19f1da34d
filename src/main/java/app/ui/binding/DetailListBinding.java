/*
 * Holds eleven views of a detail panel under a ConstraintLayout root: an icon and a title, a
 * Group, an image with subtitle, tag, badge and count, a RecyclerView, a progress bar and an inner
 * ConstraintLayout. The constructor is the only way to build it. Callers locate every view
 * themselves and pass them in the constructor's order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

public final class DetailListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final IconTextView icon;
    @NonNull
    public final TextView title;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references. Hiding it can
     * therefore hide views that other fields here also hold.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView tag;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView count;
    @NonNull
    public final ProgressBar progress;
    /**
     * A second ConstraintLayout, separate from root. Both have the same type, so swapping the
     * first and last constructor arguments still compiles.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Twelve arguments, several sharing a type: four TextViews, two ImageViews and two
     * ConstraintLayouts. Only their position decides which field each one lands in.
     */
    public DetailListBinding(@NonNull ConstraintLayout root,
                             @NonNull IconTextView icon,
                             @NonNull TextView title,
                             @NonNull Group group,
                             @NonNull ImageView image,
                             @NonNull TextView subtitle,
                             @NonNull RecyclerView list,
                             @NonNull TextView tag,
                             @NonNull ImageView badge,
                             @NonNull TextView count,
                             @NonNull ProgressBar progress,
                             @NonNull ConstraintLayout container) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.group = group;
        this.image = image;
        this.subtitle = subtitle;
        this.list = list;
        this.tag = tag;
        this.badge = badge;
        this.count = count;
        this.progress = progress;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
