/*
 * Base view for a pull-to-refresh loyalty-point list: the constructor inflates a layout holding a
 * swipe-refresh wrapper, a RecyclerView and an empty view with its image and text, keeps a
 * reference to each and adds the layout as its only child. It registers itself as the refresh
 * listener, so a pull runs the onRefresh a subclass supplies. Subclasses switch between list and
 * empty state with showEmptyState and reach the list and empty view through the getters.
 */
package app.loyaltypoint;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ColorRes2;
import app.theme.ColorThemeManager;

import com.torlanix.base.views.custom.NySwipeRefreshLayout;
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointEmptyView;

public abstract class LoyaltyPointListLayout extends RelativeLayout implements SwipeRefreshLayout.OnRefreshListener {
    public final NySwipeRefreshLayout swipeRefreshLayout;

    public final RecyclerView recyclerView;

    public final MemberLoyaltyPointEmptyView emptyView;

    public final ImageView emptyImage;

    public final TextView emptyText;

    public LoyaltyPointListLayout(Context context) {
        super(context);
        // Inflated without a parent, then attached by addView at the end of the constructor after
        // the lookups and wiring.
        View inflate = View.inflate(getContext(), LayoutIds.view_pull_to_refresh_recycler_view, null);
        // Fills its parent in both directions; the params are LinearLayout ones.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.swipeRefreshLayout = inflate.findViewById(ViewIds.srl_pull_to_refresh);
        this.recyclerView = inflate.findViewById(ViewIds.rv_pull_to_refresh);
        this.emptyView = (MemberLoyaltyPointEmptyView) inflate.findViewById(ViewIds.mlpev_pull_to_refresh_empty_view);
        this.emptyImage = (ImageView) inflate.findViewById(ViewIds.member_loyalty_point_empty_image);
        this.emptyText = (TextView) inflate.findViewById(ViewIds.member_loyalty_point_empty_text);
        // The spinner colour is bg_common_pullrefresh passed through the theme manager's
        // getBlackAlpha20Color.
        this.swipeRefreshLayout.setColorSchemeColors(ColorThemeManager.getInstance().getBlackAlpha20Color(getContext().getResources().getColor(ColorRes2.bg_common_pullrefresh)));
        this.swipeRefreshLayout.setOnRefreshListener(this);
        addView(inflate);
    }

    /**
     * Toggles between list and empty state, so exactly one side shows.
     */
    public final void showEmptyState(boolean empty) {
        // The empty image and text follow the empty view, so all three show or hide together.
        this.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        this.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        this.emptyImage.setVisibility(empty ? View.VISIBLE : View.GONE);
        TextView textView = this.emptyText;
        textView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public MemberLoyaltyPointEmptyView getEmptyView() {
        return this.emptyView;
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }
}
