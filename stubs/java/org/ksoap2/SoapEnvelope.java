// A small stand-in for the ksoap2-android library (org.ksoap2), written from this project's callers;
// only the members they use. It is a real SOAP 1.1 client: the envelope is written as XML, posted by
// HttpTransportSE and the reply parsed back with the platform's DOM parser.
package org.ksoap2;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A SOAP envelope: what goes out (bodyOut) and what came back (bodyIn).
 */
public class SoapEnvelope {

    public static final int VER10 = 100;
    public static final int VER11 = 110;
    public static final int VER12 = 120;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** The parsed body of the reply (a SoapFault when the server answered with a fault). */
    public Object bodyIn;
    /** The object written into the request body. */
    public Object bodyOut;
    public int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** The whole request document, XML declaration included. */
    public String toXml() {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
                .append("\" xmlns:c=\"").append(ENC).append("\" xmlns:v=\"").append(ENV).append("\">");
        sb.append("<v:Header />");
        sb.append("<v:Body>");
        writeBody(sb);
        sb.append("</v:Body>");
        sb.append("</v:Envelope>");
        return sb.toString();
    }

    /** Writes bodyOut as body content; subclasses know how to encode objects. */
    protected void writeBody(StringBuilder sb) {
        if (bodyOut != null) {
            sb.append(escape(bodyOut.toString()));
        }
    }

    /**
     * Reads a reply envelope. A Fault element becomes a SoapFault in bodyIn; anything else is
     * handed to parseBody.
     */
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            doc = builder.parse(in);
        } catch (org.xml.sax.SAXException e) {
            throw new XmlPullParserException("Invalid SOAP reply: " + e.getMessage());
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            throw new IOException(e);
        }
        Element envelope = doc.getDocumentElement();
        if (!"Envelope".equals(envelope.getLocalName())) {
            throw new XmlPullParserException("Expected a SOAP Envelope, got " + envelope.getNodeName());
        }
        Element body = null;
        for (Node n = envelope.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "Body".equals(n.getLocalName())) {
                body = (Element) n;
            }
        }
        if (body == null) {
            throw new XmlPullParserException("SOAP reply has no Body");
        }
        Element first = firstElement(body);
        if (first != null && "Fault".equals(first.getLocalName())) {
            bodyIn = new SoapFault(childText(first, "faultcode"), childText(first, "faultstring"));
        } else {
            parseBody(body);
        }
    }

    /** Keeps the body's text; subclasses build objects from it. */
    protected void parseBody(Element body) {
        bodyIn = body.getTextContent();
    }

    protected static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String childText(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName.equals(n.getLocalName())) {
                return n.getTextContent();
            }
        }
        return null;
    }

    protected static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
