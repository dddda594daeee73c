// A small stand-in for the ksoap2-android library (org.ksoap2), written from this project's callers;
// only the members they use.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.Vector;

/**
 * Encodes a SoapObject as the request body and decodes the reply into SoapObject/SoapPrimitive.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    /**
     * .NET (ASMX) style: the method element declares its namespace as the default, so the
     * parameter elements are in that namespace too.
     */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The reply's content: null for an empty reply, the only property (e.g. a SoapPrimitive for
     * {@code <XResponse><XResult>OK</XResult></XResponse>}) when there is one, otherwise a Vector of
     * all properties. A SOAP fault is thrown.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn == null) {
            return null;
        }
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (!(bodyIn instanceof SoapObject)) {
            return bodyIn;
        }
        SoapObject reply = (SoapObject) bodyIn;
        if (reply.getPropertyCount() == 0) {
            return null;
        }
        if (reply.getPropertyCount() == 1) {
            return reply.getProperty(0);
        }
        Vector<Object> all = new Vector<Object>();
        for (int i = 0; i < reply.getPropertyCount(); i++) {
            all.add(reply.getProperty(i));
        }
        return all;
    }

    @Override
    protected void writeBody(StringBuilder sb) {
        if (bodyOut instanceof SoapObject) {
            SoapObject call = (SoapObject) bodyOut;
            if (dotNet) {
                sb.append('<').append(call.getName()).append(" xmlns=\"")
                        .append(escape(call.getNamespace())).append("\" id=\"o0\" c:root=\"1\">");
                writeProperties(sb, call);
                sb.append("</").append(call.getName()).append('>');
            } else {
                sb.append("<n0:").append(call.getName()).append(" xmlns:n0=\"")
                        .append(escape(call.getNamespace())).append("\" id=\"o0\" c:root=\"1\">");
                writeProperties(sb, call);
                sb.append("</n0:").append(call.getName()).append('>');
            }
        } else {
            super.writeBody(sb);
        }
    }

    private void writeProperties(StringBuilder sb, SoapObject object) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String name = object.getPropertyName(i);
            Object value = object.getProperty(i);
            if (value == null) {
                sb.append('<').append(name).append(" i:null=\"true\" />");
            } else if (value instanceof SoapObject) {
                sb.append('<').append(name).append('>');
                writeProperties(sb, (SoapObject) value);
                sb.append("</").append(name).append('>');
            } else {
                sb.append('<').append(name).append(" i:type=\"d:").append(xsdType(value)).append("\">")
                        .append(escape(value.toString()))
                        .append("</").append(name).append('>');
            }
        }
    }

    private static String xsdType(Object value) {
        if (value instanceof Integer) return "int";
        if (value instanceof Long) return "long";
        if (value instanceof Double) return "double";
        if (value instanceof Float) return "float";
        if (value instanceof Boolean) return "boolean";
        return "string";
    }

    /** The first element in the Body (the method's response element) becomes a SoapObject. */
    @Override
    protected void parseBody(Element body) {
        Element reply = firstElement(body);
        bodyIn = reply == null ? null : readObject(reply);
    }

    private static SoapObject readObject(Element element) {
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                object.addProperty(n.getLocalName(), read((Element) n));
            }
        }
        return object;
    }

    private static Object read(Element element) {
        String nil = element.getAttributeNS(XSI, "nil");
        String nul = element.getAttributeNS(XSI, "null");
        if ("true".equals(nil) || "true".equals(nul)) {
            return null;
        }
        if (firstElement(element) == null) {
            return new SoapPrimitive(element.getNamespaceURI(), element.getLocalName(),
                    element.getTextContent());
        }
        return readObject(element);
    }
}
