package com.torlanix.brivanor.v3.cardmanager

/** The card manager's view model as its loaders name it. */
typealias MemberCardManagerViewModel = MembershipCardViewModel
