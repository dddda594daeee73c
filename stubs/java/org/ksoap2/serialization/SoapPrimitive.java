// A small stand-in for the ksoap2-android library (org.ksoap2), written from this project's callers;
// only the members they use.
package org.ksoap2.serialization;

/**
 * A simple-typed value from a SOAP reply, such as the text of a method's Result element.
 */
public class SoapPrimitive {

    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    /** The element's text. */
    @Override
    public String toString() {
        return value;
    }
}
