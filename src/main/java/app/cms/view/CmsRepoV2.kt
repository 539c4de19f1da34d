package app.cms.view

/** The repository the module replacers load their data from, under the name they use. */
internal typealias CmsRepoV2 = CmsRepo
