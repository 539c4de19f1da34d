/*
 * One banner picture as public fields with accessors: where the picture is, its pixel size,
 * whether it is a preset image, its shape and link, and a title.
 */
package com.torlanix.data.model.cms.model.data;

/**
 * One picture of a CMS banner: its URL and size (px), whether it is a preset image, its shape and link.
 */
public class CmsBannerMaterial {
    public String imgUrl;
    /**
     * Height and width are ints in px that read 0 when unset. A ratio such as width 750 over
     * height 375 gives 2.0, but a height of 0 would make that division fail, so check it first.
     */
    public int imgHeight;
    public int imgWidth;
    public boolean isPresetImage;
    /**
     * Shape is free text, and its possible values are not defined in this class.
     */
    public String shape;
    /**
     * The link opened for this picture, kept apart from imgUrl, which points at the picture
     * itself.
     */
    public String linkUrl;
    /**
     * The picture's own title, separate from the module's CmsTitle.
     */
    public String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl_) {
        this.imgUrl = imgUrl_;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight_) {
        this.imgHeight = imgHeight_;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth_) {
        this.imgWidth = imgWidth_;
    }

    public boolean getIsPresetImage() {
        return isPresetImage;
    }

    public void setIsPresetImage(boolean isPresetImage_) {
        this.isPresetImage = isPresetImage_;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape_) {
        this.shape = shape_;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl_) {
        this.linkUrl = linkUrl_;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title_) {
        this.title = title_;
    }
}
