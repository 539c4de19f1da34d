/*
 * A list item carrying a CMS title; getType returns view type 7.
 */
package cms.item;

import com.torlanix.data.model.cms.model.data.CmsTitle;

public final class TitleItem implements ViewItem<CmsTitle> {
    public CmsTitle title;

    @Override
    public int getType() {
        return TYPE;
    }

    public static final int TYPE = 7;
}
