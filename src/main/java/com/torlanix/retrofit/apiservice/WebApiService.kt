package com.torlanix.retrofit.apiservice

/**
 * Web API on {webServer2}, RxJava-style calls.
 * Members are added as the data types their calls use come into the tree.
 */
interface WebApiService
