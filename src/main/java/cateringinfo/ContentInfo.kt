package cateringinfo

/** The catering reservation module's "contentInfo" attribute; the app reads none of its fields. */
class ContentInfo
