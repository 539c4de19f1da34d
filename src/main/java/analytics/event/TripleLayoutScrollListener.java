/*
 * Hides or shows the tab bar's target view as the list scrolls, playing leave_top on scrolls
 * toward the end and enter_top otherwise. The animation state in the shared TabBarState keeps each
 * animation from restarting on every scroll callback.
 */
package analytics.event;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.AnimationResources;
import category.viewholder.TabBarState;

import com.torlanix.ui.TripleLayoutRecyclerView;

public final class TripleLayoutScrollListener extends RecyclerView.OnScrollListener {

    public final TripleLayoutRecyclerView recyclerView;

    public TripleLayoutScrollListener(TripleLayoutRecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        TripleLayoutRecyclerView tripleLayoutRecyclerView = this.recyclerView;
        // i2 is dy, and a positive value means scrolling toward the end of the list; zero, which
        // RecyclerView passes after layout changes, takes the show branch.
        if (i2 > 0) {
            TabBarState tabBarState = tripleLayoutRecyclerView.tabBarState;
            Context context = tripleLayoutRecyclerView.getContext();
            View view = tabBarState.targetView;
            // State 2 marks that the hide animation has played; with no target view there is
            // nothing to animate.
            if (view != null && tabBarState.animationState != 2) {
                view.startAnimation(AnimationUtils.loadAnimation(context, AnimationResources.leave_top));
                tabBarState.animationState = 2;
            }
        } else {
            TabBarState tabBarState2 = tripleLayoutRecyclerView.tabBarState;
            Context context2 = tripleLayoutRecyclerView.getContext();
            View view2 = tabBarState2.targetView;
            if (view2 != null && tabBarState2.animationState != 1) {
                view2.startAnimation(AnimationUtils.loadAnimation(context2, AnimationResources.enter_top));
                // State 1 marks that the show animation has played, so further upward scrolls do
                // not replay it.
                tabBarState2.animationState = 1;
            }
        }
    }
}
