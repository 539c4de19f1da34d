package app.navitem

import v2.ContentType

/** The article, album or video list row. */
class ArticleItem(val type: ContentType) : NavMenuItem()
