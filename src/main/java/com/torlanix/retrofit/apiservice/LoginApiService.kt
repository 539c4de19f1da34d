package com.torlanix.retrofit.apiservice

/**
 * Member login and registration on {webServer2}, used through the login client (cookies kept).
 * Its calls take and return com.torlanix.data.model.login types, which are not in the tree yet.
 */
interface LoginApiService
