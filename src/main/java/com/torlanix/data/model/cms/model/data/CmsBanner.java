/*
 * One banner module's data: its title, spacing and list of pictures, each a public field with
 * accessors. The setters store what they are given by reference, so the list is not copied.
 */
package com.torlanix.data.model.cms.model.data;

import java.util.List;

/**
 * A CMS banner module: its title, spacing and pictures.
 */
public class CmsBanner {
    public CmsTitle cmsTitle;
    public CmsSpaceInfo cmsSpaceInfo;
    /**
     * Despite the singular name this is a list, and each element is one picture. As a public field
     * it is null until set.
     */
    public List<CmsBannerMaterial> cmsBannerMaterial;

    public CmsTitle getCmsTitle() {
        return cmsTitle;
    }

    public void setCmsTitle(CmsTitle cmsTitle_) {
        this.cmsTitle = cmsTitle_;
    }

    public CmsSpaceInfo getCmsSpaceInfo() {
        return cmsSpaceInfo;
    }

    public void setCmsSpaceInfo(CmsSpaceInfo cmsSpaceInfo_) {
        this.cmsSpaceInfo = cmsSpaceInfo_;
    }

    public List<CmsBannerMaterial> getCmsBannerMaterial() {
        return cmsBannerMaterial;
    }

    public void setCmsBannerMaterial(List<CmsBannerMaterial> cmsBannerMaterial_) {
        this.cmsBannerMaterial = cmsBannerMaterial_;
    }
}
