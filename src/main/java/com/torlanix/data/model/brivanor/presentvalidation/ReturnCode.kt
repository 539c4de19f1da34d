package com.torlanix.data.model.brivanor.presentvalidation

/**
 * Outcome of the open-card / register present check: API0001 a present is given, API0002-API0005
 * none, API0006 not yet decided, API0007 already given.
 */
enum class ReturnCode { API0001, API0002, API0003, API0004, API0005, API0006, API0007 }
