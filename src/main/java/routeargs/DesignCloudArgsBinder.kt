package routeargs

/** The design-cloud route's argument binder: app.router.DesignCloudBundleInit (the args as the route's info bundle). */
internal typealias DesignCloudArgsBinder = app.router.DesignCloudBundleInit
