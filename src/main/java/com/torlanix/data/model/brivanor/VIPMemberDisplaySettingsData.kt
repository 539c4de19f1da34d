package com.torlanix.data.model.brivanor

/** The member zone's display settings' data part. */
typealias VIPMemberDisplaySettingsData = VIPMemberDisplaySettings.Data
