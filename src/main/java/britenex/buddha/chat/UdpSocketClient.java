/*
 * Keeps one UDP socket open to the chat server, sends heartbeat and acknowledgement packets to it,
 * and listens on a background thread for notices that new messages are waiting. Outgoing packets
 * are built by buildPacket: a ChatUtil header, then a one-byte tag, then the user code decoded
 * from Base64, then the UTF-8 message text. send picks its target from the stored "Udp" value, or
 * else uses the host of Config.HOST on port 9011. When run sees a valid tag-32 packet and a user
 * is logged in, it starts GetMessage, which fetches newer messages over HTTP, downloads media,
 * saves the list, then acknowledges and posts EventBus events. The constructor starts the receive
 * thread, so running and socket are shared between callers and that loop.
 */
package britenex.buddha.chat;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.CustomParameterAppCall;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.config.Config;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class UdpSocketClient extends Observable implements Runnable {
    private static final String TAG = "UdpSocketClient";
    /**
     * Singleton reference that getInstance fills lazily; restart replaces it once running is
     * false.
     */
    public static UdpSocketClient instance = null;
    /**
     * One 1024-byte buffer is reused by every receive in run, and DatagramSocket cuts a longer
     * datagram down to this size.
     */
    private byte[] receiveBuffer = new byte[1024];
    private DatagramSocket socket = null;
    /**
     * Loop flag for run: the constructor sets it true, stop clears it, and restart checks it.
     */
    public boolean running = false;
    private Context context;
    private ChatMessageDao chatMessageDao;

    /**
     * Returns the header, tag byte, user code bytes and UTF-8 message in that order, or a 2-byte
     * zero array when no user is logged in, the code is empty, or any step throws. Only the low 8
     * bits of tag are kept, so tag 33 becomes byte 0x21 and 256 would become 0.
     */
    private byte[] buildPacket(int tag, String message) {
        try {
            if (UserInfo.isLogin()) {

                String userCode = MainApplication.userInfo.getCode();
                if (TextUtils.isEmpty(userCode)) {
                    return new byte[2];
                }

                // A code longer than 12 characters is treated as Base64 of another Base64 string
                // and decoded once here, so the decode below then works on the inner text.
                if (userCode.length() > 12) {
                    userCode = new String(Base64.decode(userCode, Base64.DEFAULT));
                    if (TextUtils.isEmpty(userCode)) {
                        return new byte[2];
                    }
                }

                byte[] userCodeByte = Base64.decode(userCode, Base64.DEFAULT);

                // Stays empty if UTF-8 is unsupported, and the packet then carries only the tag
                // and user code.
                byte[] messageByte = new byte[0];

                try {
                    messageByte = message.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                byte[] finalByte = FileUtil.concatBytes(new byte[]{(byte) (tag & 0x000000ff)}, userCodeByte, messageByte);
                // The header is computed over the whole tag, code and message body (offset 0, full
                // length) and is put in front of it.
                byte[] headByte = ChatUtil.buildHeader(finalByte, 0, finalByte.length);

                byte[] result = FileUtil.concatBytes(headByte, finalByte);
                return result;
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return new byte[2];


    }

    private void initDao(Context context) {
        chatMessageDao = new ChatMessageDao(context);
    }

    /**
     * The first call also opens the socket and starts the receive thread, because the constructor
     * does both.
     */
    public static UdpSocketClient getInstance(Context context) throws Exception {
        if (instance == null) {
            instance = new UdpSocketClient(context);
        }
        return instance;
    }

    /**
     * Errors while opening the socket go to ExCatch and are swallowed, so an instance can exist
     * with socket null and running false.
     */
    private UdpSocketClient(Context context) throws Exception {
        try {
            socket = new DatagramSocket();
            running = true;
            this.context = context;
            initDao(context);
            new Thread(this).start();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Resolves host by name on every call and sends one datagram. A failed send is only logged and
     * the packet is still returned; null comes back only when resolving the host or creating the
     * packet throws.
     */
    private final DatagramPacket sendPacket(String host, int port, byte[] data) throws IOException {
        try {
            DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName(host), port);
            if (socket != null) {
                try {
                    socket.send(packet);
                } catch (Exception e) {
                    LogUtil.getInstance().logDebug(TAG, "Exception_send: " + e);
                }
            }
            return packet;
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return null;
    }


    /**
     * Clearing running makes run exit after its current receive returns or times out, at most 2
     * seconds later. Closing the socket also makes a blocked receive throw into its empty catch.
     */
    public final void stop() {
        try {
            running = false;
            socket.close();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }

    }


    /**
     * Acts only after stop has cleared running, and it replaces the static instance with a new one
     * that opens a new socket and thread.
     */
    public void restart(Context context) throws Exception {
        if (!running) {
            instance = new UdpSocketClient(context);
        }
    }

    /**
     * Tag 33 carries the acknowledged id as decimal text, so msgId 57 is sent as the two bytes of
     * "57".
     */
    public void sendAck(int msgId) {
        try {
            send(33, msgId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tag 0 with an empty body, so the packet holds only the header, tag and user code.
     */
    public void sendHeartbeat() {
        try {
            send(0, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A stored "Udp" value must have the form host:port; for example "host:9100" splits into host
     * and port 9100. A value with no colon makes the array index throw, and the send is dropped
     * through ExCatch.
     */
    public void send(int TAG, String message) throws Exception {
        try {
            String ip = java.net.URI.create(Config.HOST).getHost();
            int port = 9011;
            String udpAddress = SpUtil.getString2(context, "Udp");
            if (!TextUtils.isEmpty(udpAddress)) {
                String[] udpArray = udpAddress.split(":");
                ip = udpArray[0];
                port = Integer.parseInt(udpArray[1]);
            }
            byte[] buildPacket = buildPacket(TAG, message);
            sendPacket(ip, port, buildPacket);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * Receive loop on the thread started by the constructor. Every packet that passes
     * ChatUtil.isValidPacket updates "keepAliverTime", and tag 32 also triggers a message fetch.
     */
    public void run() {
        try {
            while (running) {
                DatagramPacket packet = new DatagramPacket(receiveBuffer, receiveBuffer.length);
                try {
                    // The 2-second timeout lets the loop check running again; a timeout or a
                    // closed socket ends up in the empty catch.
                    socket.setSoTimeout(2000);
                    socket.receive(packet);
                } catch (Exception e) {
                }

                byte[] data = packet.getData();
                try {
                if (ChatUtil.isValidPacket(data, packet.getLength())) {
                    // Incoming packets keep the tag at index 2 and the body from index 3 on.
                    int tag = data[2] & 0xFF;
                    if (tag == 32) {
                        // The body after the tag must be plain digits; otherwise parseLong throws
                        // and this packet is skipped.
                        String msg = new String(data, 3, packet.getLength() - 3);
                        msg = URLEncoder.encode(msg, "UTF-8");
                        long udpCode = Long.parseLong(msg);

                        ChatMessageBean chatBean = chatMessageDao.findLatestMessage();
                        int msgId = 0;
                        if (chatBean != null) {
                            msgId = chatBean.getMsgId();
                        }
                        if (UserInfo.isLogin()) {
                            // Each fetch runs on a newly created cached thread pool, so fetches
                            // started by back-to-back notices can run at the same time.
                            new GetMessage().executeOnExecutor(Executors.newCachedThreadPool());// 推送消息
                        }
                    }
                    // Stores the current time in milliseconds for every valid packet, whatever its
                    // tag.
                    SpUtil.putLong2(context, "keepAliverTime", new Date().getTime());
                }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    // 向服务器提交消息收到并确认了
    private class SendCommitASy extends AsyncTask<Void, Void, Void> {

        /**
         * Reads the newest stored message after GetMessage has saved its list and acknowledges
         * only that one id; nothing is sent when no message is stored.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                ChatMessageBean chatBean = chatMessageDao.findLatestMessage();
                if (chatBean != null) {
                    int msgId = chatBean.getMsgId();
                    sendAck(msgId);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

    }


    /**
     * Fetches messages newer than the newest stored msgId, downloads files for types 2 and 3,
     * saves everything, then notifies listeners from onPostExecute.
     */
    private class GetMessage extends AsyncTask<Void, Void, List<ChatMessageBean>> {

        @Override
        protected List<ChatMessageBean> doInBackground(Void... params) {
            try {
                // The stored "HTTP" value is the base address passed to TempleHttp.getMessage
                // along with msgId, which is 0 when nothing is stored yet.
                String httpHost = SpUtil.getString2(context, "HTTP");
                ChatMessageBean chatBean = chatMessageDao.findLatestMessage();
                int msgId = 0;
                if (chatBean != null) {
                    msgId = chatBean.getMsgId();
                }
                CustomParameterAppCall parameterAppCall = TempleHttp.getMessage(httpHost, msgId);
                // Success needs a non-null reply, an empty Error and a non-null Result; anything
                // else returns null, and onPostExecute then does nothing.
                if (parameterAppCall != null && "".equals(parameterAppCall.Error) && parameterAppCall.Result != null) {
                    Gson gson = new Gson();
                    // Result is serialized to JSON and parsed again so Gson can map it onto a list
                    // of ChatMessageBean.
                    String strJson = gson.toJson(parameterAppCall.Result);
                    List<ChatMessageBean> chatMessages = gson.fromJson(strJson, new TypeToken<ArrayList<ChatMessageBean>>() {}.getType());

                    if (chatMessages != null) {
                        for (ChatMessageBean msgBean : chatMessages) {
                            if (UserInfo.isLogin()) {
                                msgBean.setMyUserCode(MainApplication.userInfo.getCode());
                            }

                            // Types 2 and 3 have a file at FileUrl that is downloaded into the
                            // chat photo directory as .jpg or the chat audio directory as .amr.
                            if (msgBean.MsgTypeId == 2 || msgBean.MsgTypeId == 3) {

                                // The local file name is the MD5 of the current time in
                                // milliseconds, plus the extension chosen below.
                                String localUrlName = "" + System.currentTimeMillis();
                                localUrlName = UtilsMd5.encodeByMD5(localUrlName);
                                String localFilePath = "";
                                if (msgBean.MsgTypeId == 2) {
                                    localFilePath = PathUtil.getChatPhotoDir() + localUrlName + ".jpg";
                                }
                                if (msgBean.MsgTypeId == 3) {
                                    localFilePath = PathUtil.getChatAudioDir() + localUrlName + ".amr";
                                }
                                // 存储本地地址以及替换文件名称
                                URL url = null;
                                try {
                                    url = new URL(msgBean.FileUrl);
                                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                    connection.setRequestMethod("GET");
                                    connection.setConnectTimeout(1200);
                                    // Only a 200 response is written to disk. For any other code,
                                    // or after an IOException, no file is written, but the bean
                                    // still gets the local path and name below.
                                    if (connection.getResponseCode() == 200) {
                                        InputStream is = connection.getInputStream();
                                        byte[] buffer = new byte[1024 * 4];
                                        int len = 0;
                                        FileOutputStream fos = new FileOutputStream(localFilePath);
                                        while ((len = is.read(buffer)) != -1) {
                                            fos.write(buffer, 0, len);
                                        }
                                        fos.flush();
                                        fos.close();
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // Content is replaced by the bare file name, such as the MD5 text
                                // followed by ".jpg".
                                msgBean.setLocalPath(localFilePath);
                                msgBean.setContent(new File(localFilePath).getName());
                            } else {
                                // For each message without a file, showSafety is set from
                                // Utils.containsForbiddenWord on its content.
                                if (Utils.containsForbiddenWord(msgBean.getContent())) {
                                    msgBean.setShowSafety(true);
                                } else {
                                    msgBean.setShowSafety(false);
                                }
                            }

                        }

                        // Saves the whole list, including the local paths and flags set above,
                        // before it is handed to onPostExecute.
                        chatMessageDao.saveChatList(chatMessages);
                    }
                    return chatMessages;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        /**
         * Runs on the main thread. For a non-empty list it marks the Observable changed, starts
         * the acknowledgement task and posts events 74, 83 and 93, and only event 93 carries the
         * list.
         */
        @Override
        protected void onPostExecute(List<ChatMessageBean> result) {
            super.onPostExecute(result);
            try {
                if (result != null && result.size() > 0) {

                    setChanged();
                    LogUtil.getInstance().logDebug(TAG, "updateUDP: " + result);

                    // The acknowledgement is sent only after a non-empty fetch, and it covers the
                    // newest stored id rather than each message.
                    new SendCommitASy().executeOnExecutor(Executors.newCachedThreadPool());// 提交已收到

                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));

                    EventBus.getDefault().post(new EventBusMessage(93, result));
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

    }

}
