package descriptors

import kotlinx.serialization.descriptors.SerialDescriptor

/** The element names and descriptors of a class descriptor, by index (the library keeps them private). */
class SerialDescriptorImpl(val elementNames: List<String>, val elementDescriptors: List<SerialDescriptor>)
