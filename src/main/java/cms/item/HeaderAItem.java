/*
 * A list item carrying a CMS header A; getType returns view type 0.
 */
package cms.item;

import com.torlanix.data.model.cms.model.data.CmsHeaderA;

public final class HeaderAItem implements ViewItem<CmsHeaderA> {
    public CmsHeaderA headerA;

    @Override
    public int getType() {
        return TYPE;
    }

    public static final int TYPE = 0;

}
