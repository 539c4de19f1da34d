/*
 * Drives an album's page counter from pager events: each page selection updates the text and makes
 * the counter fully visible, and once scrolling goes idle the counter fades out. The fade animator
 * lives on the view holder and is shared with it, so each event cancels any running fade before
 * changing the counter.
 */
package app.infomodule;

import android.animation.ObjectAnimator;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

public final class AlbumPageChangeListener
    implements InfiniteAutoScrollViewPager.PageChangeListener
{

    public final InfoModuleAlbumDetailViewHolder viewHolder;

    public AlbumPageChangeListener(InfoModuleAlbumDetailViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        InfoModuleAlbumDetailViewHolder holder = viewHolder;
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                if (holder.fadeAnimator != null) {
                    holder.fadeAnimator.cancel();
                }
                ObjectAnimator objectAnim = ObjectAnimator.ofFloat(holder.counter, "alpha", 1f, 0f);
                holder.fadeAnimator = objectAnim;
                // The counter stays visible for 3 seconds after the pager comes to rest, then
                // fades over 500 ms.
                objectAnim.setStartDelay(3000);
                holder.fadeAnimator.setDuration(500);
                holder.fadeAnimator.start();
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                if (holder.fadeAnimator != null) {
                    holder.fadeAnimator.cancel();
                }
                // Dragging shows the counter at once and stops any pending fade.
                holder.counter.setAlpha(1f);
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        InfoModuleAlbumDetailViewHolder holder = viewHolder;
        // The infinite pager's positions run past the item count, so they are wrapped: position 7
        // in a 5-image album shows 3/5. The modulo needs at least one item.
        int index = position % holder.adapter.items.size();
        holder.counter.setText((index + 1) + "/" + holder.adapter.items.size());
        if (holder.fadeAnimator != null) {
            holder.fadeAnimator.cancel();
        }
        holder.counter.setAlpha(1f);

        // The raw, unwrapped position is stored, and the listener must be an
        // InfoModuleDetailAdapter for the cast to succeed.
        if (holder.listener != null) {
            ((InfoModuleDetailAdapter)holder.listener).albumPosition = position;
        }
    }
}
