package app.brivanor.description;

/**
 * How a member moves between card tiers.
 */
public enum UpgradeType {
    TierByTier, //逐級制
    DirectUpgrade, //跳級制
}
