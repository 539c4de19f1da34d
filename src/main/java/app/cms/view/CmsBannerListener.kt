package app.cms.view

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial

/**
 * Taps on a CMS banner's picture, with the picture's material (its link and title); the banner
 * holders' click listeners hand them to their holder's [CmsAdapter.OnCmsBannerClickListener].
 */
interface CmsBannerListener {
    fun onBannerClick(material: CmsBannerMaterial?)
}
