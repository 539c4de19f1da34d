/*
 * Parses a proto-serialized HMAC parameters record by casting the serialization and delegating to
 * HmacProtoSerialization.d; any other Serialization subtype fails the cast.
 */
package com.google.crypto.tink.mac;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;

public final class f implements ParametersParser.ParametersParsingFunction {
    @Override
    public final Parameters parseParameters(Serialization serialization) {
        return HmacProtoSerialization.d((ProtoParametersSerialization) serialization);
    }
}
