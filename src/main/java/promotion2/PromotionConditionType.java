package promotion2;

/**
 * Condition types for promotions, each paired with an integer code. The two reward-point constants
 * use codes 64 and 128.
 */
public enum PromotionConditionType {

  Unknown(0),
  ReachQty(4),
  TotalQty(2),
  TotalQtyV2(16),
  TotalPrice(1),
  TotalPriceV2(8),
  CrmMemberTierTotalPrice(32),
  RewardReachPriceWithRatePoint(64),
  RewardReachPriceWithPoint(128);


  private static final int UNKNOWN = 0;

  private static final int TOTAL_PRICE = 1;

  private static final int TOTAL_QTY = 2;

  private static final int REACH_QTY = 4;

  private static final int TOTAL_PRICE_V2 = 8;

  private static final int TOTAL_QTY_V2 = 16;

  private static final int CRM_MEMBERTIER_TOTAL_PRICE = 32;

  private static final int REACH_PRICE_REWARD_POINT = 128;

  private static final int REACH_PRICE_RATE_REWARD_POINT = 64;

  private int conditionType;

  PromotionConditionType(int conditionType) {
    this.conditionType = conditionType;
  }

  public int toInt() {
    return this.conditionType;
  }

  /**
   * Only the listed codes map back to a constant. Code 32 always gives CrmMemberTierTotalPrice,
   * and unmatched codes give Unknown.
   */
  public static PromotionConditionType from(int type) {
    switch (type) {
      case UNKNOWN:
        return Unknown;
      case TOTAL_PRICE_V2:
        return TotalPriceV2;
      case TOTAL_PRICE:
        return TotalPrice;
      case REACH_QTY:
        return ReachQty;
      case TOTAL_QTY_V2:
        return TotalQtyV2;
      case TOTAL_QTY:
        return TotalQty;
      case CRM_MEMBERTIER_TOTAL_PRICE:
        return CrmMemberTierTotalPrice;
      case REACH_PRICE_RATE_REWARD_POINT:
        return RewardReachPriceWithRatePoint;
      case REACH_PRICE_REWARD_POINT:
        return RewardReachPriceWithPoint;
      default:
        return Unknown;
    }
  }
}
