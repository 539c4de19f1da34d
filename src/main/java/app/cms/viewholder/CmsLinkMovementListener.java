package app.cms.viewholder;

import cms.item.CmsBlogBDetailItem;

import com.torlanix.base.utils.NyLinkMovementMethod;

/**
 * Holds the owning bundle item and a blog detail item for handling link taps in rendered text.
 */
public final class CmsLinkMovementListener implements NyLinkMovementMethod.OnLinkClickListener {
    public final BundleItem owner;
    public final CmsBlogBDetailItem listener;

    public CmsLinkMovementListener(BundleItem owner, CmsBlogBDetailItem listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
