/*
 * Holds one fixed ASN.1 object identifier, built once from its dotted string.
 */
package oid.constants;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface OidConstants {
    ASN1ObjectIdentifier OID = new ASN1ObjectIdentifier("1.2.250.1.223.101.256.1");
}
