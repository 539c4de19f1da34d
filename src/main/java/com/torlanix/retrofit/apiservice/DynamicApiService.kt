package com.torlanix.retrofit.apiservice

/**
 * Calls that pass a full @Url (the base URL is a placeholder).
 * Members are added as the data types their calls use come into the tree.
 */
interface DynamicApiService
