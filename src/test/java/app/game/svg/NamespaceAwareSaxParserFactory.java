/*
 * Sends every parser and feature call to the JVM's own SAXParserFactory, set namespace-aware once
 * in the constructor. So whatever androidsvg asks for still comes from the platform parser, with
 * namespaces on.
 */
package app.game.svg;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * androidsvg reads SVG through SAXParserFactory, which is namespace-aware on Android and not on
 * the JVM that hosts the tests: this factory, registered in META-INF/services, makes it so.
 */
public class NamespaceAwareSaxParserFactory extends SAXParserFactory {

	/**
	 * newDefaultInstance always returns the JDK's built-in factory and skips the META-INF/services
	 * lookup, so this class never finds itself again and recurses.
	 */
	private final SAXParserFactory factory = SAXParserFactory.newDefaultInstance();

	public NamespaceAwareSaxParserFactory() {
		factory.setNamespaceAware(true);
	}

	@Override
	public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
		// Only features are forwarded. Flags set through setNamespaceAware or setValidating on
		// this object stay on it and do not reach the delegate, which stays namespace-aware.
		return factory.newSAXParser();
	}

	@Override
	public void setFeature(String name, boolean value) throws ParserConfigurationException,
			SAXNotRecognizedException, SAXNotSupportedException {
		factory.setFeature(name, value);
	}

	@Override
	public boolean getFeature(String name) throws ParserConfigurationException,
			SAXNotRecognizedException, SAXNotSupportedException {
		return factory.getFeature(name);
	}
}
