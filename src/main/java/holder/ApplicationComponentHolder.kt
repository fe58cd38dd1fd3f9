package holder

typealias ApplicationComponentHolder = dagger.hilt.android.internal.managers.ApplicationComponentManager
