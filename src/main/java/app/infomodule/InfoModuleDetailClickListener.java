/*
 * Sends a click on a product row to the detail listener with the holder's current item, reading
 * both fields from the holder at click time. When either the listener or the item is null, the
 * click is ignored.
 */
package app.infomodule;

import android.view.View;

import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter.InfoModuleDetailListener;

public final class InfoModuleDetailClickListener
    implements View.OnClickListener
{

    public final InfoModuleProductViewHolder holder;

    public InfoModuleDetailClickListener(InfoModuleProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        InfoModuleProductViewHolder viewHolder = this.holder;
        InfoModuleDetailListener detailListener = viewHolder.listener;
        if (detailListener != null) {
            InfoModuleCommonDetailDataItemList item = viewHolder.item;
            if (item != null) {
                detailListener.onDetailItemClick(item);
            }
        }
    }
}
