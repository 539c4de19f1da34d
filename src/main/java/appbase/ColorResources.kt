package appbase

typealias ColorResources = baseresource.ColorResources
