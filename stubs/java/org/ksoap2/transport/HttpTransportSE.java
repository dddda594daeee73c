// A small stand-in for the ksoap2-android library (org.ksoap2), written from this project's callers;
// only the members they use.
package org.ksoap2.transport;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Posts a SOAP 1.1 envelope over HTTP with HttpURLConnection and parses the reply into it.
 */
public class HttpTransportSE {

    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * Sends envelope.bodyOut to the service and fills envelope.bodyIn from the reply. Extra request
     * headers are HeaderProperty items. Returns the reply's headers. A connection failure or an
     * HTTP status other than 200 (or 500 carrying a SOAP fault) is an IOException; a reply that is
     * not a SOAP envelope is an XmlPullParserException.
     */
    public List call(String soapAction, SoapEnvelope envelope, List headers)
            throws IOException, XmlPullParserException {
        byte[] request = envelope.toXml().getBytes("UTF-8");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", "ksoap2-android");
            connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("Accept-Encoding", "identity");
            if (headers != null) {
                for (Object o : headers) {
                    HeaderProperty header = (HeaderProperty) o;
                    if (header.getKey() != null && header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            connection.setFixedLengthStreamingMode(request.length);

            OutputStream out = connection.getOutputStream();
            try {
                out.write(request);
                out.flush();
            } finally {
                out.close();
            }

            int status = connection.getResponseCode();
            List<HeaderProperty> replyHeaders = new ArrayList<HeaderProperty>();
            for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet()) {
                if (e.getKey() == null) {
                    continue;
                }
                for (String value : e.getValue()) {
                    replyHeaders.add(new HeaderProperty(e.getKey(), value));
                }
            }

            InputStream in;
            if (status == HttpURLConnection.HTTP_OK) {
                in = connection.getInputStream();
            } else if (status == HttpURLConnection.HTTP_INTERNAL_ERROR && connection.getErrorStream() != null) {
                // A SOAP fault comes back with status 500; parse it so getResponse() can throw it.
                in = connection.getErrorStream();
            } else {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            try {
                envelope.parse(in);
            } catch (XmlPullParserException e) {
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP request failed, HTTP status: " + status);
                }
                throw e;
            } finally {
                in.close();
            }
            return replyHeaders;
        } finally {
            connection.disconnect();
        }
    }
}
