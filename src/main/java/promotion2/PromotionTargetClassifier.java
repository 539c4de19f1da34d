/*
 * Sorts promotions into four maps keyed by target id, then labels a tree of coupon menu items by
 * which maps hold their category id. classify must run before resolveDisplayType, since the latter
 * only reads the maps. Calling classify again adds to the existing maps without clearing them.
 * Each map stores the id string as both key and value, so it works as a set.
 */
package promotion2;

import androidx.annotation.NonNull;

import app.helper.PromotionTypeChecker;

import com.torlanix.data.model.category.Category;
import com.torlanix.data.model.promotion.Promotion;

import java.util.ArrayList;
import java.util.HashMap;

import navmenu.CouponItem;
import navmenu.NavMenuItem;

import promotion.type.PromotionType;

public final class PromotionTargetClassifier {

  public final HashMap<String, String> fullPriceMap = new HashMap<>();
  public final HashMap<String, String> quantityMap = new HashMap<>();
  public final HashMap<String, String> otherMap = new HashMap<>();
  public final HashMap<String, String> freeGiftMap = new HashMap<>();


  public static void addTargets(Promotion promotion, HashMap<String, String> targetMap) {
    for (Long targetId : promotion.PromotionTargetList) {
      // A target listed twice, or by several promotions, is kept only once.
      if (!targetMap.containsKey(String.valueOf(targetId))) {
        targetMap.put(String.valueOf(targetId), String.valueOf(targetId));
      }
    }
  }

  public final void classify(@NonNull ArrayList<Promotion> promotions) {
    for (Promotion promotion : promotions) {
      final String conditionType = promotion.PromotionConditionType;
      final String conditionDiscountType = promotion.PromotionConditionDiscountType;
      final String targetType = promotion.PromotionTargetType;
      // The checks run in order, so a promotion matching several kinds goes only into the first
      // matching map.
      if (PromotionTypeChecker.isFullPricePromotion(conditionType, conditionDiscountType)) {
        addTargets(promotion, fullPriceMap);
      } else if (PromotionTypeChecker.isQuantityPromotion(conditionType, conditionDiscountType)) {
        addTargets(promotion, quantityMap);
      } else if (PromotionTypeChecker.isOtherPromotion(conditionType, conditionDiscountType)) {
        addTargets(promotion, otherMap);
      } else if (PromotionTypeChecker.isFreeGiftPromotion(conditionType, conditionDiscountType)) {
        if (targetType.equals("Category")) {
          addTargets(promotion, freeGiftMap);
          // we only support the free gift type promotion which target type is category.
        }
      }
    }
  }

  public final void resolveDisplayType(CouponItem item) {
    Category category = item.category;
    int childCategoryId = category.getCategoryId();

    // Example: id 12 in quantityMap and freeGiftMap gives PromotionAndFreeGift; in freeGiftMap
    // only, FreeGift; in no map, None. Ids in otherMap never affect the label.
    if (quantityMap.containsKey(String.valueOf(childCategoryId))
        || fullPriceMap.containsKey(String.valueOf(childCategoryId))) {
      if (freeGiftMap.containsKey(String.valueOf(childCategoryId))) {
        item.displayType = PromotionType.PromotionAndFreeGift.name();
      } else {
        item.displayType = PromotionType.Promotion.name();
      }
    } else {
      if (freeGiftMap.containsKey(String.valueOf(childCategoryId))) {
        item.displayType = PromotionType.FreeGift.name();
      } else {
        item.displayType = PromotionType.None.name();
      }
    }

    // Recurses depth-first through the children, skipping any child that is not a CouponItem, so
    // each nested coupon item gets its own label; a null or empty child list ends the recursion.
    if (item.children != null && item.children.size() > 0) {
      for (NavMenuItem child : item.children) {
        if (child instanceof CouponItem) {
          resolveDisplayType(((CouponItem) child));
        }
      }
    }
  }
}
