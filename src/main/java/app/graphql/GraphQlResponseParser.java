package app.graphql;

import com.apollographql.apollo.api.Error;

import com.apollographql.apollo.api.internal.json.ResponseJsonStreamReader;

import java.io.IOException;

/**
 * Reads one error object from the response with {@link GraphQlErrorParser}.
 */
public final class GraphQlResponseParser implements ResponseJsonStreamReader.ListReader {

    /**
     * Hands each error object to a new GraphQlErrorParser; keeps no state between calls.
     */
    @Override
    public final Object read(ResponseJsonStreamReader response) throws IOException {

        return (Error) response.nextObject(true, new GraphQlErrorParser());

    }
}
