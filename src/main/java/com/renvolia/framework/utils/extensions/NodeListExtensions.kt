package com.renvolia.framework.utils.extensions

import org.w3c.dom.Node
import org.w3c.dom.NodeList

/**
 * Calls [action] for each node of the list, in document order.
 */
inline fun NodeList.forEach(action: (Node) -> Unit) {
    for (index in 0 until length) {
        action(item(index))
    }
}
