package com.torlanix.retrofit.apiservice

/**
 * CDN API on {cdnServer}, RxJava-style calls.
 * Members are added as the data types their calls use come into the tree.
 */
interface CdnService
