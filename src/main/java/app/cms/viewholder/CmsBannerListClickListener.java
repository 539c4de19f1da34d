/*
 * Reports a click on one banner to the CmsBannerViewHolder2 listener, passing the banner material
 * captured at construction.
 */
package app.cms.viewholder;

import android.view.View;

import app.cms.view.CmsBannerListener;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

public final class CmsBannerListClickListener implements View.OnClickListener {
    public final CmsBannerViewHolder2 holder;
    public final CmsBannerMaterial material;

    public CmsBannerListClickListener(
        CmsBannerViewHolder2 holder,
        CmsBannerMaterial material)
    {
        this.holder = holder;
        this.material = material;
    }

    /**
     * The cast happens on each click, so the holder's listener must implement CmsBannerListener
     * when the click occurs.
     */
    @Override
    public void onClick(View view) {
        ((CmsBannerListener) holder.listener).onBannerClick(material);
    }
}
