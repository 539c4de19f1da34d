package app.config2

/** The features a shop can switch on; settings are keyed by the constant's name. */
enum class FeatureType {
    MemberModule,
    LocationMember,
    Referee,
    FacebookPage,
    Video,
    ECoupon,
    Article,
    Album,
    FennoZa,
}
