/*
 * Reports a click on one banner to the BannerTabViewHolder's listener, passing the banner material
 * fixed when this listener was made.
 */
package app.cms.viewholder;

import android.view.View;

import app.cms.view.CmsBannerListener;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

public final class CmsBannerClickListener implements View.OnClickListener {
    public final BannerTabViewHolder holder;
    public final CmsBannerMaterial material;

    public CmsBannerClickListener(
        BannerTabViewHolder holder,
        CmsBannerMaterial material)
    {
        this.holder = holder;
        this.material = material;
    }

    /**
     * The holder's listener is read and cast at click time, so it must implement CmsBannerListener
     * by then.
     */
    @Override
    public void onClick(View view) {
        ((CmsBannerListener) holder.listener).onBannerClick(material);
    }
}
