package com.torlanix.retrofit.apiservice

/**
 * Calls to S3 objects that pass a full @Url (the base URL is a placeholder).
 * Members are added as the data types their calls use come into the tree.
 */
interface AwsS3ApiService
