package com.torlanix.retrofit.apiservice

/**
 * Files the app reads from {appCdnServer} (censor info, URL block list, browser list, non-Play info).
 * Members are added as the data types their calls use come into the tree.
 */
interface AppCdnService
