/*
 * Reports a click on one banner to the BannerViewHolder's listener, passing the banner material
 * captured at construction.
 */
package app.cms.viewholder;

import android.view.View;

import app.cms.view.CmsBannerListener;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

public final class CmsBannerMaterialClickListener implements View.OnClickListener {
    public final BannerViewHolder holder;
    public final CmsBannerMaterial material;

    public CmsBannerMaterialClickListener(
        BannerViewHolder holder,
        CmsBannerMaterial material)
    {
        this.holder = holder;
        this.material = material;
    }

    /**
     * The listener is looked up on the holder at click time, so a later change to it takes effect
     * here.
     */
    @Override
    public void onClick(View view) {
        ((CmsBannerListener) holder.listener).onBannerClick(material);
    }
}
