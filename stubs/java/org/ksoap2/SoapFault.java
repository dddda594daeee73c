// A small stand-in for the ksoap2-android library (org.ksoap2), written from this project's callers;
// only the members they use.
package org.ksoap2;

import java.io.IOException;

/**
 * A SOAP Fault sent back by the server; getResponse() throws it.
 */
public class SoapFault extends IOException {

    public String faultcode;
    public String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
