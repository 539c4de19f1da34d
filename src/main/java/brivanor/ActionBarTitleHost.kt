package brivanor

/** The host whose action bar a forgotten-card page titles and refreshes: the card manager (MemberCardManagerActivity). */
typealias ActionBarTitleHost = com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
