package polymorphic

// kotlinx.serialization's PolymorphicSerializer under a project name.
typealias PolymorphicSerializer<T> = kotlinx.serialization.PolymorphicSerializer<T>
