package com.torlanix.data.model.brivanor

/**
 * The shop's member registration setting for the signed-in member (opt-in and required profile
 * fields), as the VIP member registration-setting answer carries it. The login flow keeps the last
 * one in RegistrationSettingHolder; the fields come with the screens that read them.
 */
class RegistrationSettingMember
