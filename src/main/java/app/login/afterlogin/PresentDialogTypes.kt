package app.login.afterlogin

/** The queue's dialog kinds and actions under the short names the after-login handlers use. */
typealias PresentDialogType = PresentDialogQueue.PresentDialogType
typealias PresentAction = PresentDialogQueue.PresentAction
typealias EmployeeReferralAction = PresentDialogQueue.PresentAction.EmployeeReferralCode
typealias MemberPresentAction = PresentDialogQueue.PresentAction.MemberPresent
