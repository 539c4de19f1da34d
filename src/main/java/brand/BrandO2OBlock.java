package brand;

import android.app.Activity;

import com.torlanix.data.model.brand.CustomizeBrandData;
import com.torlanix.data.model.brand.OuterPoint;

/**
 * The brand block of the shop's main page (a brand-identity shop's member links, outer points and
 * barcode): ShopMainFragmentV2 holds one when the shop's brand variant has a block, binds it with
 * the brand identity and the member's outer points (FetchO2OBrandCoroutine) and refreshes it when
 * the page resumes.
 */
public interface BrandO2OBlock {
    void bind(Activity activity, CustomizeBrandData brandData, OuterPoint outerPoint);

    void onResume();

    void show();
}
