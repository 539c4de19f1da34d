/*
 * Pairs a pay profile name with a list of pay profile types; either may be null.
 */
package app.product;

import androidx.annotation.Nullable;

import com.torlanix.data.model.salepagev2info.PayProfileType;
import com.torlanix.product.ApplicableActivityItem;

import java.util.ArrayList;

public final class SalePagePayInfo implements ApplicableActivityItem {

    @Nullable
    public String payProfileName;

    @Nullable
    public ArrayList<PayProfileType> payProfiles;
}
