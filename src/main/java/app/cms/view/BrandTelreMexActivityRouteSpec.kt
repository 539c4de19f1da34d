package app.cms.view

/** The CMS page presenter, under the name the module actions (append, replace) use. */
internal typealias BrandTelreMexActivityRouteSpec = CmsPresenter
