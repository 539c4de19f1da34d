package promotion

/** A mutually exclusive promotion's row data: the promotion's id (null: none). */
class PromotionWrapper(val promotion: Int?)
