package builders

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** kotlinx.serialization's buildSerialDescriptor with no elements. */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
fun descriptorOf(serialName: String, kind: SerialKind): SerialDescriptor = buildSerialDescriptor(serialName, kind)
