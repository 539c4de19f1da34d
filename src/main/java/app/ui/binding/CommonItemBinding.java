/*
 * Holds an item row's views under a ConstraintLayout root: two icons, a subtitle, a tag, a title
 * and a Group. bind looks up nine child ids in order and stores six of them. The divider and the
 * promotion nav icon and title must be present but are not kept. A null lookup ends in a
 * NullPointerException naming the id that failed.
 */
package app.ui.binding;

import app.resource.ViewIds;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.base.views.custom.IconTextView;

public final class CommonItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final IconTextView itemIcon;
    @NonNull
    public final IconTextView navIcon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView tag;
    @NonNull
    public final TextView title;
    /**
     * The view with id promotion_more_group. A ConstraintLayout Group sets the visibility of the
     * views it references rather than containing them.
     */
    @NonNull
    public final Group group;

    public CommonItemBinding(@NonNull ConstraintLayout root,
                             @NonNull IconTextView itemIcon,
                             @NonNull IconTextView navIcon,
                             @NonNull TextView subtitle,
                             @NonNull TextView tag,
                             @NonNull TextView title,
                             @NonNull Group group) {
        this.root = root;
        this.itemIcon = itemIcon;
        this.navIcon = navIcon;
        this.subtitle = subtitle;
        this.tag = tag;
        this.title = title;
        this.group = group;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Unlike the later checks, the divider test is an if rather than a break. When it fails,
     * control falls out of the labelled block with id still holding ViewIds.divider, and the code
     * after the block reports that id.
     */
    @NonNull
    public static CommonItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The assignment inside the call sets id before the lookup, so a missing divider is
            // named in the message.
            if (ViewBindings.findChildViewById(rootView, id = ViewIds.divider) != null) {
                // The root is cast only after the divider is found. A missing divider is therefore
                // reported as a missing view even when the root is of another type.
                ConstraintLayout root = (ConstraintLayout) rootView;
                id = ViewIds.member_common_item_icon;
                IconTextView itemIcon = ViewBindings.findChildViewById(rootView, id);
                if (itemIcon == null) {
                    break missingId;
                }
                id = ViewIds.member_common_item_nav_icon;
                IconTextView navIcon = ViewBindings.findChildViewById(rootView, id);
                if (navIcon == null) {
                    break missingId;
                }
                id = ViewIds.member_common_item_subtitle;
                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                if (subtitle == null) {
                    break missingId;
                }
                id = ViewIds.member_common_item_tag;
                TextView tag = ViewBindings.findChildViewById(rootView, id);
                if (tag == null) {
                    break missingId;
                }
                id = ViewIds.member_common_item_title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title == null) {
                    break missingId;
                }
                id = ViewIds.promotion_more_group;
                Group group = ViewBindings.findChildViewById(rootView, id);
                if (group == null) {
                    break missingId;
                }
                // The promotion nav icon and title are only checked for presence. Neither one is
                // passed to the constructor or kept in a field.
                id = ViewIds.promotion_more_nav_icon;
                IconTextView _promotion_more_nav_icon = ViewBindings.findChildViewById(rootView, id);
                if (_promotion_more_nav_icon == null) {
                    break missingId;
                }
                id = ViewIds.promotion_more_title;
                TextView _promotion_more_title = ViewBindings.findChildViewById(rootView, id);
                if (_promotion_more_title == null) {
                    break missingId;
                }

                return new CommonItemBinding(root, itemIcon, navIcon, subtitle,
                        tag, title, group);
            }
        }
        // Reached either from a failed divider test or from a break. id holds the last id tried;
        // for example, it names member_common_item_tag when the subtitle was found but the tag was
        // not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
