package app.graphql;

import api.ApiResponse;

import reader.ResponseReader;

import java.io.IOException;

/**
 * Reads one error object from the response with {@link GraphQlErrorParser}.
 */
public final class GraphQlResponseParser implements ResponseReader.ItemReader {

    /**
     * Hands each error object to a new GraphQlErrorParser; keeps no state between calls.
     */
    @Override
    public final Object read(ResponseReader response) throws IOException {

        ApiResponse apiResponse;

        apiResponse = (ApiResponse) response.readObject(true, new GraphQlErrorParser());

        return apiResponse;

    }
}
