// Stand-in for the SelriVo pay SDK's card details under their shrunk name (uu.a_2; see su.f): bin code, last
// four digits, issuer, issuer's Chinese name, bank id, funding, card type, level, country, country code.
package uu

class a_2(
    val a: String? = null,
    val b: String? = null,
    val c: String? = null,
    val d: String? = null,
    val e: String? = null,
    val f: Int? = null,
    val g: Int? = null,
    val h: String? = null,
    val i: String? = null,
    val j: String? = null,
)
