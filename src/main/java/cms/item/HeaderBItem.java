/*
 * A list item carrying a CMS header B; getType returns view type 1.
 */
package cms.item;

import com.torlanix.data.model.cms.model.data.CmsHeaderB;

public final class HeaderBItem implements ViewItem<CmsHeaderB> {

    public CmsHeaderB headerB;

    @Override
    public int getType() {
        return TYPE;
    }

    public static final int TYPE = 1;
}
