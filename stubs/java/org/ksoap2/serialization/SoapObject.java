// A small stand-in for the ksoap2-android library (org.ksoap2), written from this project's callers;
// only the members they use.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * A named SOAP element (a web-method call or a structured reply) holding ordered properties.
 */
public class SoapObject {

    private final String namespace;
    private final String name;
    private final List<String> names = new ArrayList<String>();
    private final List<Object> values = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /** Adds a child element; the value may be null, a SoapObject or anything with a text form. */
    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public int getPropertyCount() {
        return values.size();
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    String getPropertyName(int index) {
        return names.get(index);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append("{");
        for (int i = 0; i < values.size(); i++) {
            sb.append(names.get(i)).append("=").append(values.get(i)).append("; ");
        }
        return sb.append("}").toString();
    }
}
