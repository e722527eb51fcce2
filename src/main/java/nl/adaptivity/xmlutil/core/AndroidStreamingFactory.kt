/*
 * A single shared factory that builds XML readers over a pull parser and writers as KtXmlWriter
 * instances.
 */
package nl.adaptivity.xmlutil.core

import streaming.XmlReader
import streaming.XmlWriter
import streaming.XmlWriterFactory
import pullparser.XmlPullParserReader
import nl.adaptivity.xmlutil.XmlDeclMode
import nl.adaptivity.xmlutil.XmlException
import org.xmlpull.v1.XmlPullParserException
import java.io.Reader
import java.io.Writer

object AndroidStreamingFactory : XmlWriterFactory {
    @Throws(XmlException::class)
    override fun createReader(reader: Reader): XmlReader = try {
        XmlPullParserReader(reader)
    } catch (e: XmlPullParserException) {
        throw XmlException(e)
    }

    /**
     * The namespace-repair flag and declaration mode go unchanged to KtXmlWriter.
     */
    override fun createWriter(
        writer: Writer,
        repairNamespaces: Boolean,
        xmlDeclMode: XmlDeclMode,
    ): XmlWriter =
        KtXmlWriter(writer, repairNamespaces, xmlDeclMode)
}
