package app.navitem

import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel

/** A CMS custom link row (and its child links). */
class CustomLinkItem(val link: CustomSideBarFirstLevel) : NavMenuItem()
