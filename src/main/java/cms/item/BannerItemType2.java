/*
 * A list item carrying a CMS banner; getType returns view type 2.
 */
package cms.item;

import com.torlanix.data.model.cms.model.data.CmsBanner;

public final class BannerItemType2 implements ViewItem<CmsBanner> {
    @Override
    public int getType() {
        return TYPE;
    }
    public CmsBanner banner;

    public static final int TYPE = 2;

}
