package com.torlanix.retrofit.apiservice

/**
 * Recommendation and spec-chart server ({ftsApiServer}).
 * Members are added as the data types their calls use come into the tree.
 */
interface FtsApiService
