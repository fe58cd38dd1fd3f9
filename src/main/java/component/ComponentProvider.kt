package component

import dagger.hilt.internal.GeneratedComponentManager

typealias ComponentProvider = GeneratedComponentManager<Any>
