/*
 * Gives a sidebar row pressed feedback. On touch down, the holder is marked expanded only when the
 * item at position has a next list that is null or empty; items with children get no change. On
 * touch up or cancel, the expanded state is always cleared.
 */
package app.sidebar;

import android.view.MotionEvent;
import android.view.View;

import navmenu.NavMenuItem;

import java.util.List;

public final class CategoryTouchListener implements View.OnTouchListener {
    public final SidebarAdapter owner;
    public final int position;
    public final BaseMenuAdapter.MenuViewHolder callback;

    public CategoryTouchListener(SidebarAdapter owner, int position, BaseMenuAdapter.MenuViewHolder callback) {
        this.owner = owner;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        SidebarAdapter adapter = owner;
        adapter.getClass();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                List<? extends NavMenuItem> list = adapter.items;
                int index = position;
                NavMenuItem navMenuItem = list.get(index);

                // 用index存取元素，然後從中調出getNextList()，
                // 將getNextList()的值和null值做比較
                if ((navMenuItem.getNextList() == null) || (adapter.items.get(index).getNextList().size() == 0) ) {
                    callback.setExpanded(true);
                    break;
                }
                break;

            case MotionEvent.ACTION_UP: 
            case MotionEvent.ACTION_CANCEL:
                // Clearing on cancel as well keeps the state from sticking when a parent, such as
                // a scrolling list, takes over the gesture.
                callback.setExpanded(false);
                break;
            default:
        }
        // Returning false leaves the touch unconsumed, so the row's click listeners still receive
        // the gesture.
        return false;
    }
}
