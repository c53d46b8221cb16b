/*
 * Parses bytes or a stream with a DocumentBuilder from the default factory and wraps the
 * document's root element as a Node tree. The byte-array overload only wraps the bytes in a
 * stream.
 */
package app.data;

import org.xml.sax.InputSource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Parses an XML file into its root Node. A file that is not well-formed XML throws
 * IllegalArgumentException.
 */
public class NodeParser {

	public static Node parse(byte[] data, String encoding) {
		return parse(new ByteArrayInputStream(data), encoding);
	}

	public static Node parse(InputStream in, String encoding) {
		try {
			InputSource source = new InputSource(in);
			// The encoding tells the parser how to decode the raw bytes instead of leaving it to
			// the XML declaration.
			source.setEncoding(encoding);
			return new Node(DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(source).getDocumentElement());
		} catch (Exception e) {
			throw new IllegalArgumentException("Not an XML file: " + e.getMessage(), e);
		}
	}
}
