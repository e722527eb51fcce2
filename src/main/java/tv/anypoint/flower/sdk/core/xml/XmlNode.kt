/*
 * Wraps an untyped node together with its root node and declares, as open methods, the operations
 * callers use on an XML tree: expression lookups, child edits, attributes, text, cloning and
 * string output. A subclass overrides these for a concrete XML library.
 */
package tv.anypoint.flower.sdk.core.xml

/**
 * Both properties are open and typed Any, so a subclass may redeclare them with narrower node
 * types.
 */
open class XmlNode(open val node: Any, open val rootNode: Any) {
    open fun getNodeList (xpathExp: String): ArrayList<XmlNode> {
        TODO("Not yet implemented") }
    open fun getNode (xpathExp: String): XmlNode {
        TODO("Not yet implemented") }

    open fun appendChild(child: XmlNode) {
        TODO("Not yet implemented") }
    open fun removeChild(child: XmlNode) {
        TODO("Not yet implemented") }
    open fun insertBefore(newNode: XmlNode, baseNode: XmlNode) {
        TODO("Not yet implemented") }
    open fun textContent(): String {
        TODO("Not yet implemented") }
    open fun childNodes(): ArrayList<XmlNode> {
        TODO("Not yet implemented") }
    open fun nodeName(): String {
        TODO("Not yet implemented") }

    /**
     * Nodes are returned as XmlNode, so they can be passed straight to appendChild or
     * insertBefore.
     */
    open fun createElement (name: String): XmlNode {
        TODO("Not yet implemented") }
    open fun createTextNode (value: String): XmlNode {
        TODO("Not yet implemented") }
    open fun setAttribute (name: String, value: String) {
        TODO("Not yet implemented") }
    open fun getAttribute (name: String): String {
        TODO("Not yet implemented") }
    open fun removeAttribute (name: String) {
        TODO("Not yet implemented") }
    open fun parentNode(): XmlNode {
        TODO("Not yet implemented") }

    open fun clone (): XmlNode {
        TODO("Not yet implemented") }

    open fun string (): String {
        TODO("Not yet implemented") }
}
