package navmenu;

import com.torlanix.data.model.category.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * A category row of the sidebar's category menu: its category, its child categories as rows, and
 * the promotion badge type (promotion.type.PromotionType's name) PromotionTargetClassifier gives it.
 */
public class CouponItem extends NavMenuItem {
    public final Category category;
    public final List<NavMenuItem> children = new ArrayList<>();
    public String displayType;

    public CouponItem(Category category) {
        this.category = category;
        for (Category child : category.getChildList()) {
            children.add(new CouponItem(child));
        }
        setSideBarTitle(category.getName());
        setNextList(children);
    }
}
