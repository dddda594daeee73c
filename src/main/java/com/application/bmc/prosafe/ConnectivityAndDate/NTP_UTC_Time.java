/*
 * Sends one SNTP client request over UDP and turns the reply into an epoch-millisecond time.
 * requestTime builds the 48-byte packet, stamps it with writeTimeStamp, reads the server's
 * timestamps back with readTimeStamp (built on read32) and stores the corrected time in mNtpTime,
 * which getNtpTime returns. getNtpTime only means something after requestTime has returned true.
 * get_UTC_Datetime_from_timestamp formats any epoch-millisecond value and does not depend on a
 * request.
 */
package com.application.bmc.prosafe.ConnectivityAndDate;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A small SNTP client (RFC 4330): one request to a time server over UDP, from which the current
 * time is derived independently of the device clock.
 */
public class NTP_UTC_Time {

    private static final int NTP_PORT = 123;
    private static final int NTP_PACKET_SIZE = 48;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_VERSION = 3;
    /**
     * Byte offsets of the three 8-byte timestamps in the packet. The originate stamp echoes the
     * client's transmit stamp, and the receive and transmit stamps are the server's.
     */
    private static final int ORIGINATE_TIME_OFFSET = 24;
    private static final int RECEIVE_TIME_OFFSET = 32;
    private static final int TRANSMIT_TIME_OFFSET = 40;
    /** Seconds from 1 Jan 1900 (NTP epoch) to 1 Jan 1970 (Unix epoch). */
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    /**
     * Holds 0 until the first successful request, and a failed request leaves the previous value
     * in place.
     */
    private long mNtpTime;

    /** Asks host for the time; true when a valid answer arrived within timeoutMs. */
    public boolean requestTime(String host, int timeoutMs) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            // A blocked receive throws once timeoutMs has passed and ends in the catch with false.
            // A value of 0 means wait without limit.
            socket.setSoTimeout(timeoutMs);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, NTP_PORT);

            // Client mode goes in the low three bits and the version in the three bits above them:
            // 3 | (3 << 3) = 27.
            buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);
            long requestTime = System.currentTimeMillis();
            // The round-trip time is measured on the monotonic clock, so a wall-clock change
            // during the wait cannot skew responseTime, which is the wall time at send plus that
            // elapsed span.
            long requestTicks = System.nanoTime() / 1000000L;
            writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET, requestTime);
            socket.send(request);

            // The reply overwrites the same buffer that held the request.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = System.nanoTime() / 1000000L;
            long responseTime = requestTime + (responseTicks - requestTicks);

            int mode = buffer[0] & 0x7;
            int stratum = buffer[1] & 0xff;
            long transmitTime = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET);
            // Replies with any other mode, a stratum outside 1..15 or an empty transmit stamp are
            // rejected before any time is computed.
            if ((mode != 4 && mode != 5) || stratum == 0 || stratum > 15 || transmitTime == 0) {
                return false;
            }
            long originateTime = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET);
            long receiveTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET);
            // Example: originate 1000, receive 1600, transmit 1610 and responseTime 1020 give (600
            // + 590) / 2 = 595, so mNtpTime = 1615. Averaging the two differences cancels a
            // network delay that is equal in both directions.
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
            mNtpTime = responseTime + clockOffset;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, including the early return of false.
            if (socket != null) {
                socket.close();
            }
        }
    }

    /** The time (epoch milliseconds) computed by the last successful requestTime. */
    public long getNtpTime() {
        // The value is fixed at the moment of the reply, so a later time needs the time elapsed
        // since then added to it.
        return mNtpTime;
    }

    /** timestamp (epoch milliseconds) as "yyyy-MM-dd HH:mm:ss" in UTC. */
    public String get_UTC_Datetime_from_timestamp(long timestamp) {
        // A new formatter is created per call because SimpleDateFormat is not thread-safe, and
        // Locale.US keeps the digits ASCII. Example: 0 gives "1970-01-01 00:00:00".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timestamp));
    }

    private long read32(byte[] buffer, int offset) {
        // Only the top byte is widened to long before shifting, so a set high bit gives a value up
        // to 2^32 - 1 instead of a negative int. The other shifts stay below bit 31.
        return ((long) (buffer[offset] & 0xff) << 24) | ((buffer[offset + 1] & 0xff) << 16)
                | ((buffer[offset + 2] & 0xff) << 8) | (buffer[offset + 3] & 0xff);
    }

    private long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        // An all-zero stamp means "not set" and maps to 0, which requestTime rejects for the
        // transmit stamp.
        if (seconds == 0 && fraction == 0) {
            return 0;
        }
        // The fraction counts units of 1/2^32 s: 0x80000000 * 1000 / 2^32 = 500 ms.
        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    private void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += OFFSET_1900_TO_1970;
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds);
        // Example: time 1500 gives 1 second and 500 ms, so the fraction is 2^31 and the bytes
        // after the seconds are 0x80, 0x00, 0x00.
        long fraction = milliseconds * 0x100000000L / 1000L;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        // The lowest fraction byte gets random bits. One unit there is 2^-32 s, far below the
        // millisecond precision of the other bytes.
        buffer[offset] = (byte) (Math.random() * 255.0);
    }
}
