package com.torlanix.retrofit.apiservice

/**
 * O2O store-coupon server ({api2Server}); live only in debug builds, else app.stub.EmptyApi2Service.
 * Members are added as the data types their calls use come into the tree.
 */
interface Api2Service
