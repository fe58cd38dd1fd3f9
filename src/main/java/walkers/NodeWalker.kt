/*
 * Subclasses put each JSON node under a tag. tagStack is a shared list of tags that starts empty.
 */
package walkers

import kotlinx.serialization.json.JsonElement

/** A JSON tree encoder (kotlinx.serialization.json's AbstractJsonTreeEncoder): tags and the nodes put under them. */
abstract class NodeWalker {
    val tagStack = ArrayList<String>()

    abstract fun putNode(node: JsonElement, tag: String)
}
