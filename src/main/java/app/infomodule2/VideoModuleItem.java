/*
 * Presents video data through the InfoModuleRecommend item interface; the clip link fills the
 * video URL and the image URL stays empty.
 */
package app.infomodule2;

import com.torlanix.data.model.infomodule.videolist.VideoModuleDataList;

public final class VideoModuleItem implements InfoModuleRecommend {

    /**
     * Must be assigned before any getter runs; every getter except getImageUrl dereferences it.
     */
    public VideoModuleDataList videoData;

    @Override
    public String getType() {
        return videoData.getType();
    }

    @Override
    public String getTitle() {
        return videoData.getTitle();
    }

    @Override
    public String getSubTitle() {
        return videoData.getSubtitle();
    }

    @Override
    public String getImageUrl() {
        // Videos expose no image here, so an empty string is returned instead of null.
        return "";
    }

    @Override
    public String getVideoUrl() {
        return videoData.getClipLink();
    }

    @Override
    public int getId() {
        return videoData.getId();
    }

    @Override
    public String getPublishedDate() {
        return videoData.getPublishedDate();
    }
}
