package analytics.event;

import android.content.DialogInterface;
import android.content.Intent;

import com.torlanix.ui.ShopBrandO2OViewPx;

/**
 * Dialog button handler that starts the prepared intent from the brand block's context.
 */
public final class BrandO2OIntentClickListener implements DialogInterface.OnClickListener {

    public final Intent intent;
    public final ShopBrandO2OViewPx owner;

    public BrandO2OIntentClickListener(ShopBrandO2OViewPx owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        owner.getContext().startActivity(intent);
    }
}
