package com.torlanix.retrofit.apiservice

/**
 * Web API on {webServer2}, suspend calls.
 * Members are added as the data types their calls use come into the tree.
 */
interface WebApiServiceKt
