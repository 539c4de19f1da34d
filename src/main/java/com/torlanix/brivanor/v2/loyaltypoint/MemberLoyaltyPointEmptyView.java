/*
 * An empty-state view for loyalty points: a centered, full-size container holding an inflated
 * layout whose text can be replaced.
 */
package com.torlanix.brivanor.v2.loyaltypoint;

import app.resource.ViewIds;
import app.resource.LayoutIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MemberLoyaltyPointEmptyView extends RelativeLayout {

    public final TextView emptyText;

    public MemberLoyaltyPointEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no parent, so the layout is attached only by the addView below and the
        // field lookup searches the detached layout.
        View layout = View.inflate(getContext(), LayoutIds.member_loyalty_point_empty_view, null);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.emptyText = layout.findViewById(ViewIds.member_loyalty_point_empty_text);
        // Gravity is set before addView, so the added layout is centered in this full-size
        // container.
        setGravity(Gravity.CENTER);
        addView(layout);
    }

    public void setEmptyWording(String emptyWording) {
        emptyText.setText(emptyWording);
    }
}
