/*
 * Reports a click on one banner page to the GridBannerViewHolder's listener, passing the banner
 * material captured at construction.
 */
package app.cms.viewholder;

import android.view.View;

import app.cms.view.CmsBannerListener;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

public final class CmsBannerPagerClickListener implements View.OnClickListener {
    public final GridBannerViewHolder holder;
    public final CmsBannerMaterial material;

    public CmsBannerPagerClickListener(
        GridBannerViewHolder holder,
        CmsBannerMaterial material)
    {
        this.holder = holder;
        this.material = material;
    }

    /**
     * The cast happens at click time, so the holder's listener must then implement
     * CmsBannerListener.
     */
    @Override
    public void onClick(View view) {
        ((CmsBannerListener) holder.listener).onBannerClick(material);
    }
}
