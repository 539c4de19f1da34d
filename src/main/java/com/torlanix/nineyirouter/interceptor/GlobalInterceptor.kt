package com.torlanix.nineyirouter.interceptor

import com.torlanix.nineyirouter.airport.RouteInterceptor

/** An interceptor registered at start that runs for every route (not named by a destination). */
abstract class GlobalInterceptor : RouteInterceptor()
