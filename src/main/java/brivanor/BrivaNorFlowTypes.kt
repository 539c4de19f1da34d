package brivanor

/** The member zone's display settings as its flow pieces name them. */
typealias VipMemberDisplaySettings = com.torlanix.data.model.brivanor.VIPMemberDisplaySettings

/** The open-card present validation as its flow pieces name it. */
typealias OpenCardV2Validation = com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation

/** The member's shipping status as its flow pieces name it. */
typealias ShippingStatus = com.torlanix.data.model.brivanor.ShippingStatus

/** The shop's CRM member card plan as its flow names it. */
typealias CrmShopMemberCardInfo = com.torlanix.data.model.brivanor.CrmShopMemberCard

/** The non-VIP open-card present status as its flow names it (the same present status as the others). */
typealias NonVipOpenCardPresentStatusData = com.torlanix.data.model.brivanor.PresentStatus
