/*
 * Holds pieces of kotlinx.serialization serializers and descriptors as plain fields: the three
 * element serializers of a Triple, and parallel lists of element names and descriptors indexed
 * alike.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/** The three element serializers of a Triple serializer. */
class TripleSerializer<A, B, C>(
    val firstSerializer: KSerializer<A>,
    val secondSerializer: KSerializer<B>,
    val thirdSerializer: KSerializer<C>,
)

/** The element names and descriptors of a generated descriptor, by index. */
class SerialListDescriptor(val elementNames: List<String>, private val elementDescriptors: List<SerialDescriptor>) {
    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]
}
