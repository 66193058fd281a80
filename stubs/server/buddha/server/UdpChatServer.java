// Stand-in for the chat's UDP server (a plain loopback server for tests; no rule of the real server).
package buddha.server;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain stand-in of the chat's UDP server (no rule of the real server), speaking the framing of
 * chat.ChatUtil: a 2-byte body length, then the body (tag byte, the user's code bytes, the text).
 * A heartbeat (tag 0) registers the client's address under its user code and is answered with a
 * heartbeat; an ack (tag 33) is recorded; {@link #announce} passes the "new message" notice
 * (tag 32 and a number) to the client of a user code.
 */
public class UdpChatServer {
    public static final int TAG_HEARTBEAT = 0;
    public static final int TAG_NEW_MESSAGE = 32;
    public static final int TAG_ACK = 33;
    /**
     * Raw length of a user code (12 Base64 characters).
     */
    private static final int CODE_BYTES = 9;

    /**
     * One packet a client sent.
     */
    public static class Packet {
        public final int tag;
        public final String userCode;
        public final String text;

        Packet(int tag, String userCode, String text) {
            this.tag = tag;
            this.userCode = userCode;
            this.text = text;
        }
    }

    private final DatagramSocket socket;
    private final Map<String, SocketAddress> clients = new ConcurrentHashMap<>();
    private final List<Packet> received = Collections.synchronizedList(new ArrayList<Packet>());
    private volatile boolean running = true;

    public UdpChatServer() throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread thread = new Thread(this::loop, "udp-chat-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * "127.0.0.1:port", the form of the chat service's Udp setting.
     */
    public String address() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    public List<Packet> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /**
     * Sends the new-message notice to the client that last sent a heartbeat as userCode; false when
     * none did.
     */
    public boolean announce(String userCode, long number) {
        SocketAddress client = clients.get(userCode);
        if (client == null) {
            return false;
        }
        send(client, TAG_NEW_MESSAGE, String.valueOf(number).getBytes(StandardCharsets.UTF_8));
        return true;
    }

    public void stop() {
        running = false;
        socket.close();
    }

    private void loop() {
        byte[] buffer = new byte[2048];
        while (running) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                return;
            }
            int length = packet.getLength();
            int bodyLength = length >= 2 ? ((buffer[0] & 0xFF) << 8) | (buffer[1] & 0xFF) : -1;
            if (bodyLength != length - 2 || bodyLength < 1 + CODE_BYTES) {
                continue;
            }
            int tag = buffer[2] & 0xFF;
            byte[] code = new byte[CODE_BYTES];
            System.arraycopy(buffer, 3, code, 0, CODE_BYTES);
            String userCode = Base64.getEncoder().encodeToString(code);
            String text = new String(buffer, 3 + CODE_BYTES, length - 3 - CODE_BYTES, StandardCharsets.UTF_8);
            received.add(new Packet(tag, userCode, text));
            if (tag == TAG_HEARTBEAT) {
                clients.put(userCode, packet.getSocketAddress());
                send(packet.getSocketAddress(), TAG_HEARTBEAT, new byte[0]);
            }
        }
    }

    private void send(SocketAddress to, int tag, byte[] text) {
        int bodyLength = 1 + text.length;
        byte[] data = new byte[2 + bodyLength];
        data[0] = (byte) (bodyLength >> 8);
        data[1] = (byte) bodyLength;
        data[2] = (byte) tag;
        System.arraycopy(text, 0, data, 3, text.length);
        try {
            socket.send(new DatagramPacket(data, data.length, to));
        } catch (IOException e) {
            // the client is gone; the next heartbeat registers it again
        }
    }
}
