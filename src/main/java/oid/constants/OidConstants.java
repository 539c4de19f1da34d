package oid.constants;

import oid.ObjectIdentifier;

public interface OidConstants {
    /**
     * Shared constant identifier available to every implementing type.
     */
    ObjectIdentifier OID = new ObjectIdentifier("1.2.250.1.223.101.256.1");
}
