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

    /** The balance, the first page of the history (of totalCount rows) and the member's cards, as TransactionResultMapper merges them. */
    public LoyaltyPointSummary(TotalBalancePointData totalBalance, List<LoyaltyPointTransaction> transactionItems, int transactionCount,
            List<MemberCardWrapper> categories) {
        this.totalBalance = totalBalance;
        this.transactionItems = transactionItems;
        this.transactionCount = transactionCount;
        this.categories = categories;
    }
}
