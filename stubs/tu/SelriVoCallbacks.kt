// Stand-in for the SelriVo pay SDK's Google Pay callbacks under their shrunk names (tu.*; see su.f).
package tu

/** The prime for a Google Pay payment, with the card's details. */
interface c_2 {
    fun a(prime: String, info: uu.a_2)
}

/** The prime could not be had: the SDK's status and message. */
interface b_2 {
    fun a(status: Int, message: String)
}

/** Whether Google Pay can pay here: [token] is the message when it can't. */
interface d_2 {
    fun a(token: String?, ready: Boolean)
}
