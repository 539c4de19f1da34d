package graphql

/** A GraphQL query's answer as the mappers take it: Apollo's response (its data, errors). */
typealias QueryResponse<T> = com.apollographql.apollo.api.Response<T>
