package app.graphql

/** A GraphQL answer as the BFF clients hand it over (data and errors): Apollo's Response under the name its users give it. */
typealias GraphQlResponse<T> = com.apollographql.apollo.api.Response<T>
