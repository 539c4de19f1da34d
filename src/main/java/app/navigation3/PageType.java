package app.navigation3;

public enum PageType {
	/**
	 * 賣場銷售頁分類
	 */
	ShopSalePageCategory,
	/**
	 * 商城銷售頁分類
	 */
	MallSalePageCategory,
	/**
	 * 推播記錄
	 */
	NotificationCenter,
	/**
	 * 銷售頁內容
	 */
	SalePage,
	/**
	 * 賣場問答
	 */
	QuestionList,
	/**
	 * 我的訂單
	 */
	TelriNexList,
	/**
	 * 賣場首頁
	 */
	ShopHome,
	/**
	 * 商城首頁
	 */
	MallHome,
	/**
	 * 自訂頁
	 */
	Custom,
	/**
	 * 會員專屬通路清單
	 */
	LocationList,
	/**
	 * 電子優惠券詳細頁
	 */
	Coupon,
	/**
	 * 購物金清單
	 */
	CouponList,
	/**
	 * 文章
	 */
	Article,
	/**
	 * Video
	 */
	Video,
	/**
	 * Album
	 */
	Album,
	/**
	 * @deprecated
	 * 歷史訂單
	 */
	@Deprecated
	TelriNexDetail,
	/**
	 * 歷史訂單 v2
	 */
	TelriNexDetailV2,
	/**
	 * 電子發票卡清單
	 */
	Invoice,
	InvoiceV2,
	/**
	 * 單次電子序號
	 */
	ECoupon,
	/**
	 * 可轉贈單次電子序號
	 */
	GiftECoupon,
	/**
	 * 免運電子序號
	 */
	FreeShippingECoupon,

	/**
	 * 單次電子優惠券
	 */
	MyECoupon,
	/**
	 * 可轉贈電子優惠券列表
	 */
	MyGiftECoupon,
	/**
	 * 免運電子優惠券列表
	 */
	MyFreeShippingECoupon,
	/**
	 * 單次電子序號列表
	 */
	ECouponList,
	/**
	 * 可轉贈單次電子序號列表
	 */
	GiftECouponList,
	/**
	 * 免運電子序號列表
	 */
	FreeShippingECouponList,
	/**
	 * 每週優惠商品
	 */
	HotSaleWeekly,
	/**
	 * 每日優惠商品
	 */
	HotSaleDaily,
	/**
	 * 商品搜尋
	 */
	Search,
	/**
	 * 文章分類清單
	 */
	ArticleList,
	/**
	 * 影音分類清單
	 */
	VideoList,
	/**
	 * 相簿分類清單
	 */
	AlbumList,
	/**
	 * 促銷活動頁
	 */
	Promotion,
	/**
	 * 促銷活動列表
	 */
	PromotionList,

	/**
	 * 預約活動
	 */
	Activity,
	/**
	 * 積點紀錄頁
	 */
	LocationRewardPoint,
	/**
	 * 優惠券/序號
	 */
	MyCouponList,
	/**
	 * 會員基本資料
	 */
	MemberProfile,

	/**
	 * 會員集點紀錄
	 */
	LoyaltyPoint,
	/**
	 * 常態活動訂單
	 */
	RegularOrder,

	/**
	 * 全網頁
	 */
	FullUrl,

	/**
	 * CMS 自訂頁
	 */
	CmsCustomPage,

	/**
	 * CMS hidden頁面
	 */
	CmsHiddenPage,

	/**
	 * 促銷引擎
	 */
	PromotionEngine,
	/**
	 * 預購清單
	 */
	PartialPickupList,
	/**
	 * 預購單項
	 */
	PartialPickupHistory,
	/**
	 * 邀請好友
	 */
	MGOInvitingFriends,
	/**
	 * E票證
	 */
	EVoucher,
	/**
	 * 完美訂購
	 */
	SubscriptionOrder,
	/**
	 * 指定商品電子序號列表
	 */
	ECouponCustomList,
	/**
	 * 我的指定電子優惠券
	 */
	MyECouponCustom,
	/**
	 * 指定電子優惠券
	 */
	ECouponCustom,
	/**
	 * 全域購物金
	 */
	AllECoupon,
	/**
	 * 集點卡
	 */
	Stamp,

	/**
	 * Deprecated entries stay in the enum so that from() can still resolve their names.
	 */
	@Deprecated
	ThirdPartyAuth,
	LinePayConfirm, LinePayCancel, JKOPay, ICashPay, BoCPay, ThirdPartyPayConfirm, ThirdPartyPayCancel,
	PXPayConfirm, PXPayCancel,
	/**
	 * 會員優惠券頁-我免費的優惠券Tab
	 */
	MyECouponGiftTab,

	/**
	 * 會員優惠券頁-賣場優惠券Tab
	 */
	MyECouponStoreTab,

	/**
	 * 第三方支付回跳
	 */
	PayChannelReturn,

	/**
	 * 登入頁
	 */
	Login,
	/**
	 * Fallback for null or unrecognised input; keep it so callers always get a value.
	 */
	Unknown;

	/**
	 * Matches by enum name, ignoring case; null or no match gives Unknown, never null.
	 */
	public static PageType from(String str) {
		try {
			if (null == str) {
				return Unknown;
			}

			// Linear scan over values(), so "salepage" and "SALEPAGE" both resolve to SalePage.
			for (final PageType page : values()) {
				if (page.name().equalsIgnoreCase(str)) {
					return page;
				}
			}
		} catch (IllegalArgumentException e) {
			return Unknown;
		}
		return Unknown;
	}
}
