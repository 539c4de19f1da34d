/*
 * Holds article detail data for a list and reports view type 2 for it.
 */
package app.infomodule.items;

import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetailData;

public final class ArticleDetailItem implements ItemType {
    @Override
    public final int getViewType() {
        return 2;
    }

    public InfoModuleArticleDetailData articleDetail;
}
