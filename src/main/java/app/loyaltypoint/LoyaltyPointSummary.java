package app.loyaltypoint;

import com.torlanix.data.model.brivanor.TotalBalancePointData;

import java.util.List;

/**
 * Totals, member card categories and transactions for the loyalty point screens.
 */
public final class LoyaltyPointSummary {
    public int transactionCount;
    public TotalBalancePointData totalBalance;
    public List<MemberCardWrapper> categories;
    public List<LoyaltyPointTransaction> transactionItems;

    // Not meant to be called; use the int constructor.
    public LoyaltyPointSummary() {
        throw null;
    }

    /**
     * Fields start at Java defaults: zero count and null references.
     */
    public LoyaltyPointSummary(int i) {
    }
}
