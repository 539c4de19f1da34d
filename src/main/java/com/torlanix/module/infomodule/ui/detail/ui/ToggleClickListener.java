package com.torlanix.module.infomodule.ui.detail.ui;

import android.view.View;

/**
 * The basket's switch: an open basket closes (its products slide down out of view), a closed one
 * opens again.
 */
final class ToggleClickListener implements View.OnClickListener {

    private final LanteViaLayout layout;

    ToggleClickListener(LanteViaLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if (LanteViaLayout.recyclerViewLayoutVisibilityOf(layout) == View.VISIBLE) {
            layout.animateToState(LanteViaLayout.ExpandState.Close);
        } else {
            layout.recyclerViewLayout.setVisibility(View.VISIBLE);
            layout.animateToState(LanteViaLayout.ExpandState.Open);
        }
    }
}
