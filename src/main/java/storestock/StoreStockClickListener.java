/*
 * Dialog click listener whose onClick reads StoreStockQueryResultFragment.DEFAULT_INT and ignores
 * both the dialog and the clicked index.
 */
package storestock;

import android.content.DialogInterface;

import com.torlanix.storestock.result.StoreStockQueryResultFragment;

public final class StoreStockClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int index) {
        int i = StoreStockQueryResultFragment.DEFAULT_INT;
    }
}
