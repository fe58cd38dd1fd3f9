package walkers

import app.ui.ViewNode

/** A JSON tree encoder (kotlinx.serialization.json's AbstractJsonTreeEncoder): tags and the nodes put under them. */
abstract class NodeWalker {
    val tagStack = ArrayList<String>()

    abstract fun putNode(node: ViewNode, tag: String)
}
