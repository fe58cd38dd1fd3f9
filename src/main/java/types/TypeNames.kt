package types

// kotlin.reflect type-projection classes under project names.
typealias TypeProjection = kotlin.reflect.KTypeProjection
typealias Variance = kotlin.reflect.KVariance
