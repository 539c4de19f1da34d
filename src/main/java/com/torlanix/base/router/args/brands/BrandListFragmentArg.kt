package com.torlanix.base.router.args.brands

import fragmentargs.FragmentArgsBase

/** Arguments of the A-Z brand list (BrandListFragment): it takes none. */
class BrandListFragmentArg : FragmentArgsBase()
