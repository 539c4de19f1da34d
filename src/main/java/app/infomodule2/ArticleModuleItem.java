/*
 * Presents article data through the InfoModuleRecommend item interface by forwarding each getter
 * to the wrapped article data.
 */
package app.infomodule2;

import com.torlanix.data.model.infomodule.articlelist.ArticleModuleDataList;

public final class ArticleModuleItem implements InfoModuleRecommend {

    /**
     * Must be assigned before any getter runs; every getter except getVideoUrl dereferences it.
     */
    public ArticleModuleDataList articleData;

    @Override
    public String getType() {
        return articleData.getType();
    }

    @Override
    public String getTitle() {
        return articleData.getTitle();
    }

    @Override
    public String getSubTitle() {
        return articleData.getSubtitle();
    }

    @Override
    public String getImageUrl() {
        return articleData.getImageUrl();
    }

    @Override
    public String getVideoUrl() {
        // Articles expose no video here, so an empty string is returned instead of null.
        return "";
    }

    @Override
    public int getId() {
        return articleData.getId();
    }

    @Override
    public String getPublishedDate() {
        return articleData.getPublishedDate();
    }
}
