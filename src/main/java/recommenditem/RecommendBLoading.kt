package recommenditem

import app.recommend2.RecommendItem

/**
 * The loading row the tag-category list shows at its end while recommendation B loads
 * (AppendPlaceholderAction adds it; TagCategoryAdapter draws it with the B loading skeleton and
 * updateRecommendB takes it out again).
 */
object RecommendBLoading : RecommendItem
