/*
 * A list item carrying a CMS banner; getType returns view type 3.
 */
package cms.item;

import com.torlanix.data.model.cms.model.data.CmsBanner;

public final class BannerItemType3 implements ViewItem<CmsBanner> {

    public CmsBanner banner;

    @Override
    public int getType() {
        return TYPE;
    }

    public static final int TYPE = 3;
}
