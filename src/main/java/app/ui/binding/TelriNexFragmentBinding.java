package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resource.ViewIds;
import app.resources.R;

/**
 * Binding of layout trades_order_reminder_view, the order reminder (app.telrinex.ReminderFragment).
 * The one-letter fields carry the names the reminder's handlers read them by.
 */
public final class TelriNexFragmentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    /** The collapsed bar's icon: expand arrow, or close once the order is final. */
    @NonNull
    public final TextView b;
    /** The collapsed bar's title (the reminder title). */
    @NonNull
    public final TextView c;
    /** The collapsed bar (collapse_view). */
    @NonNull
    public final View d;
    /** The order's status message. */
    @NonNull
    public final TextView e;
    /** The delivery time. */
    @NonNull
    public final TextView g;
    /** The final status's description (contact customer service). */
    @NonNull
    public final TextView j;
    /** The expanded card's title (the reminder title). */
    @NonNull
    public final TextView k;
    /** The expanded card (expand_view). */
    @NonNull
    public final View l;
    /** The delivery address. */
    @NonNull
    public final TextView m;
    /** The looping progress bar. */
    @NonNull
    public final ProgressBar n;
    /** The progress area, hidden once the order is final. */
    @NonNull
    public final View o;
    @NonNull
    public final View expandClickRegion;
    @NonNull
    public final TextView orderListBtn;
    @NonNull
    public final TextView confirmBtn;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView mainMessageText;
    @NonNull
    public final LinearLayout progressContainer;
    @NonNull
    public final TextView externalLinkText;

    private TelriNexFragmentBinding(@NonNull ConstraintLayout root) {
        this.root = root;
        this.b = root.findViewById(R.id.trades_order_reminder_collapse_icon);
        this.c = root.findViewById(ViewIds.trades_order_btn);
        this.d = root.findViewById(ViewIds.collapse_view);
        this.e = root.findViewById(ViewIds.trades_order_reminder_expand_status_title);
        this.g = root.findViewById(ViewIds.delivery_time);
        this.j = root.findViewById(R.id.trades_order_reminder_description);
        this.k = root.findViewById(R.id.trades_order_reminder_expand_title);
        this.l = root.findViewById(ViewIds.expand_view);
        this.m = root.findViewById(ViewIds.delivery_address);
        this.n = root.findViewById(ViewIds.progress_bar);
        this.o = root.findViewById(R.id.trades_order_reminder_expand_process);
        this.expandClickRegion = root.findViewById(ViewIds.expand_click_region);
        this.orderListBtn = root.findViewById(ViewIds.order_list_btn);
        this.confirmBtn = root.findViewById(ViewIds.confirm_btn);
        this.timeText = root.findViewById(R.id.trades_order_reminder_time_text);
        this.mainMessageText = root.findViewById(R.id.trades_order_reminder_main_message_text);
        this.progressContainer = root.findViewById(R.id.trades_order_reminder_progress_container);
        this.externalLinkText = root.findViewById(R.id.trades_order_reminder_external_link_text);
    }

    /** Binds an inflated trades_order_reminder_view (its root is a ConstraintLayout). */
    @NonNull
    public static TelriNexFragmentBinding bind(@NonNull View rootView) {
        return new TelriNexFragmentBinding((ConstraintLayout) rootView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
