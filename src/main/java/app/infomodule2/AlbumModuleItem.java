/*
 * Presents album data through the InfoModuleRecommend item interface by forwarding each getter to
 * the wrapped album data.
 */
package app.infomodule2;

import com.torlanix.data.model.infomodule.albumlist.AlbumModuleDataList;

public final class AlbumModuleItem implements InfoModuleRecommend {

    /**
     * Must be assigned before any getter runs; every getter except getVideoUrl dereferences it.
     */
    public AlbumModuleDataList albumData;

    @Override
    public String getType() {
        return albumData.getType();
    }

    @Override
    public String getTitle() {
        return albumData.getTitle();
    }

    @Override
    public String getSubTitle() {
        return albumData.getSubtitle();
    }

    @Override
    public String getImageUrl() {
        return albumData.getImageUrl();
    }

    @Override
    public String getVideoUrl() {
        // Albums expose no video here, so an empty string is returned instead of null.
        return "";
    }

    @Override
    public int getId() {
        return albumData.getId();
    }

    @Override
    public String getPublishedDate() {
        return albumData.getPublishDate();
    }
}
