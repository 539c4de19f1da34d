package app.base2

/**
 * Whether this host is [domain] or one of its subdomains; a cookie domain's leading dot is left
 * aside ("a.b.com" and "b.com" match ".b.com", "ab.com" does not).
 */
fun String.matchesDomain(domain: String, ignoreCase: Boolean): Boolean {
    val bare = domain.removePrefix(".")
    return equals(bare, ignoreCase) || endsWith(".$bare", ignoreCase)
}
