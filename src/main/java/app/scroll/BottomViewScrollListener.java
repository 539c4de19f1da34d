/*
 * Moves a view along with RecyclerView scrolling and keeps its translationY between -maxOffset and
 * 0 while the list scrolls. Once scrolling goes idle, it snaps the view into place or nudges the
 * list. The scrolledDistance sum, shared by both callbacks, decides which way the snap goes.
 */
package app.scroll;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomViewScrollListener extends BaseScrollListener {
    /**
     * Running total of every dy seen in onScrolled, positive after net scrolling toward the end of
     * the list.
     */
    public int scrolledDistance = 0;
    public final View view;
    public final int maxOffset;
    public final int topOffset;
    /**
     * Set true by the constructor, and every animation and translation step checks it.
     */
    public final boolean enabled;

    public BottomViewScrollListener(int maxOffset, LinearLayout view, int topOffset) {
        this.view = view;
        this.maxOffset = maxOffset;
        this.topOffset = topOffset;
        this.enabled = true;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (this.enabled && newState == RecyclerView.SCROLL_STATE_IDLE && this.enabled) {
            Animation anim = this.view.getAnimation();
            if (anim != null) {
                anim.cancel();
            }
            this.view.clearAnimation();
            this.view.animate().cancel();
            // The sum of the view's bottom edge and its current translation; when it is zero, all
            // snapping is skipped.
            float currentTranslationY = this.view.getBottom() + this.view.getTranslationY();
            if (currentTranslationY != 0.0f) {
                // Snap the view fully in or out once scrolling stops
                if (Math.abs((int) this.view.getTranslationY()) <= this.maxOffset / 2) {
                    if (this.enabled) {
                        this.view.animate().translationY(0.0f).setDuration(300L).start();
                    }
                } else if (this.scrolledDistance >= this.maxOffset) {
                    if (this.enabled) {
                        this.view.animate().translationY(-this.maxOffset).setDuration(300L).start();
                    }
                } else {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // The last attached child: the list scrolls by currentTranslationY unless this
                    // child is the adapter's final item and is fully shown above the bottom
                    // padding.
                    View view = recyclerView.getChildAt(layoutManager.getChildCount() - 1);
                    int position = recyclerView.getChildPosition(view);
                    if (position != adapter.getItemCount() - 1 || position == -1 || layoutManager.getDecoratedBottom(view) > recyclerView.getBottom() - recyclerView.getPaddingBottom()) {
                        recyclerView.smoothScrollBy(0, (int) currentTranslationY);
                    }
                }
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (this.enabled) {
            this.scrolledDistance += dy;
            if (this.enabled) {
                int maxOffset = -this.maxOffset;
                // A positive dy moves the view up: with maxOffset 200 and translationY -50, dy 80
                // gives -130, while dy 300 would give -350 and is clamped to -200.
                float check = this.view.getTranslationY() - dy;
                if (check < maxOffset) {
                    check = maxOffset;
                } else if (check > 0.0f) {
                    check = 0.0f;
                }
                this.view.setTranslationY(check);
            }
        }
    }
}
