package app.recommend2

/**
 * One row of the tag-category list (TagCategoryAdapter.items): a plain product (NormalProduct), the
 * recommendation A block (RecommendA), a recommendation B card (RecommendB), its header
 * (RecommendBHeader) or the B loading row (recommenditem.RecommendBLoading).
 */
interface RecommendItem
