package T0;

import android.os.SystemClock;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * SNTP clock: asks host:port for the time once; elapsedRealtimeOffsetMs is then the offset of
 * network time from elapsedRealtime in ms, and isInitialized tells it is known.
 */
public final class SntpClock {
    public static final Object loaderLock = new Object();
    public static final Object valueLock = new Object();
    public static boolean isInitialized;
    public static long elapsedRealtimeOffsetMs;
    public static String host = "time.android.com";
    public static int port = 123;

    /** Queries the server (SNTP v3, client mode) and returns the offset; I/O errors are unchecked. */
    public static long loadNtpTimeOffsetMs() {
        try (DatagramSocket socket = new DatagramSocket()) {
            // Without a timeout, receive would block forever on a lost UDP reply; after 10 s
            // SocketTimeoutException is raised and rethrown unchecked.
            socket.setSoTimeout(10_000);
            byte[] buffer = new byte[48];
            // The first byte packs the version (3) in bits 3 to 5 and the mode (3, client) in bits
            // 0 to 2, giving 27.
            buffer[0] = 3 << 3 | 3;
            long requestTime = SystemClock.elapsedRealtime();
            socket.send(new DatagramPacket(buffer, buffer.length, InetAddress.getByName(host), port));
            // Reuses the request buffer; the 48-byte reply overwrites it.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTime = SystemClock.elapsedRealtime();
            // NTP seconds count from 1900, and 2208988800 is the number of seconds from 1900 to
            // the Unix epoch.
            long seconds = readUnsigned32(buffer, 40) - 2208988800L;
            // The fraction is in units of 2^-32 s, so scaling by 1000 and shifting by 32 gives ms,
            // e.g. 0x80000000 gives 500. The product stays below 2^42, so it fits in a long.
            long fraction = readUnsigned32(buffer, 44) * 1000L >>> 32;
            long serverTime = seconds * 1000L + fraction;
            // Treats the delay as equal both ways. With server time 10000, a 200 ms round trip and
            // a response at 3000, the offset is 10000 + 100 - 3000 = 7100.
            return serverTime + (responseTime - requestTime) / 2 - responseTime;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static long readUnsigned32(byte[] buffer, int offset) {
        long value = 0;
        // Reads big-endian; & 0xFF stops bytes above 127 from sign-extending.
        for (int i = 0; i < 4; i++) value = value << 8 | (buffer[offset + i] & 0xFF);
        return value;
    }
}
