package com.torlanix.module.login.models

/**
 * Posted (sticky, on AppEventLogger) when a third-party login is to go on in the login page:
 * LoginMainFragment takes it off the bus and checks the third-party member's register status.
 */
class ThirdPartyLoginEvent
