package app.routing

import app.router.chain.InterceptorChain
import app.router4.ProviderRegistry

/** The router's working parts, set up once at start: the interceptor chain and the providers. */
class RouterService(val chain: InterceptorChain, val registry: ProviderRegistry)

typealias BrivaNorSettingViewModel = RouterService
