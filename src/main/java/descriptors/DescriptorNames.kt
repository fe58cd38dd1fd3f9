package descriptors

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

// kotlinx.serialization descriptor pieces under project names.
typealias SerialDescriptorBuilder = ClassSerialDescriptorBuilder

@OptIn(ExperimentalSerializationApi::class)
val ContextualKind: SerialKind = SerialKind.CONTEXTUAL

/** ClassSerialDescriptorBuilder.element with no annotations, not optional. */
fun ClassSerialDescriptorBuilder.addElement(elementName: String, descriptor: SerialDescriptor) = element(elementName, descriptor)

/** The element names and descriptors of a class descriptor, by index (the library keeps them private). */
class SerialDescriptorImpl(val elementNames: List<String>, val elementDescriptors: List<SerialDescriptor>)
