package com.torlanix.base.facebook

/**
 * Facebook Graph API (graph.facebook.com/v18.0). No call is made through it yet.
 */
interface FacebookApiService
