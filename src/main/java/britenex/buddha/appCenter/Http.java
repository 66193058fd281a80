/*
 * Sends HTTP requests for the app: downloads a file, posts a body (optionally encrypted with
 * AppSafe) and returns the decoded reply, and runs GET probes that judge whether a host answers.
 * Several probes count consecutive failures per host in static fields and, once the count passes
 * three, point a shared host setting at its spare. HTTPS calls first reset the process-wide SSL
 * socket factory through trustAllHosts, and most install DO_NOT_VERIFY, which records in the
 * shared isHostName flag whether the handshake host matched a fixed name. Failures are printed or
 * logged, not thrown: callers get "", null or false instead.
 */
package britenex.buddha.appCenter;

import android.util.Log;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.SpUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

public class Http {
    private static final String TAG ="Http";
    /**
     * Static and shared by every call and thread; set true by DO_NOT_VERIFY when the host differs
     * from the fixed name, reset to false before each HTTPS request, and read only by
     * httpUrlConnectionNormal.
     */
    private static boolean isHostName;
    private static int count=0;
    private static int webCount=0;
    /**
     * Consecutive failure counts, one per probed host; a success resets its counter to zero, and
     * being static they carry over between calls.
     */
    private static int resxCount=0;
    private static int resxUploadCount=0;
    private static int count1=0;
    private static int wxCount=0;
    private static int zipCount=0;
    /**
     * name is the local file path and is overwritten. Returns true only on a 200 whose body was
     * fully copied; any other status or an exception gives false, possibly after a partial file
     * was written. Timeouts are 300 s each.
     */
    public static boolean download(String path, String name) {
        try {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(300 * 1000); // 设置超时时间
            conn.setReadTimeout(300 * 1000); // 设置超时时间
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // Asks for gzip, and a gzip reply is decoded before it is written, so the saved file
            // holds the plain bytes.
            conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
            // 如果请求响应码是200，则表示成功
            if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(name));
                byte[] buff = new byte[1024];
                InputStream in = conn.getInputStream();
                // getContentEncoding can be null; equalsIgnoreCase(null) is false, so the plain
                // stream is kept.
                if ("GZIP".equalsIgnoreCase(conn.getContentEncoding())) {
                    in = new GZIPInputStream(in);
                }
                int len = 0;
                while ((len = in.read(buff)) != -1) {
                    out.write(buff, 0, len);
                }
                out.flush();
                out.close();
                in.close();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the whole stream into memory before decoding because decryption works on the complete
     * byte array. encrypt true decodes with AppSafe.DeaDecrypt, false as UTF-8 text; the input
     * stream is closed here.
     */
    public static String getResultString(InputStream inputStream, boolean encrypt) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //输入流解码并读取
        byte[] buffer = new byte[1024];
        int len = 0;

        while ((len = inputStream.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }


        String result;
        if (encrypt) {
            result = AppSafe.DeaDecrypt(baos.toByteArray());
        } else {
            result = new String(baos.toByteArray(), "UTF-8");
        }

        inputStream.close();
        baos.close();

        return result;
    }

    /**
     * Three outcomes: null when offline (after a toast), the decoded body on 200, and "" on any
     * other status or exception, so callers must handle both null and "". bytes are sent as given;
     * encrypt only affects how the reply is decoded.
     */
    public static String httpImgUrlConnection(String requestUrl, byte[] bytes, boolean encrypt) {
        try {
            if (!Common.isNetworkAvailable(MainApplication.instance)) {
                // Uses the application context, so the toast needs no Activity.
                Toast.makeText(MainApplication.instance, MainApplication.instance.getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                return null;
            }

            URL url = new URL(requestUrl);
            Log.i("test", requestUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(15000); // 设置超时时间
            conn.setReadTimeout(15000); // 设置超时时间
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-length", "" + bytes.length);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Accept-Encoding", "gzip, deflate");

            OutputStream os = conn.getOutputStream();
            os.write(bytes);
            os.close();

            // 如果请求响应码是200，则表示成功
            if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                InputStream inputStream;
                if (conn.getContentEncoding() != null && "GZIP".equalsIgnoreCase(conn.getContentEncoding())) {
                    inputStream = new GZIPInputStream(conn.getInputStream());
                } else {
                    inputStream = conn.getInputStream();
                }
                return getResultString(inputStream, encrypt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * With encrypt true the body is encrypted with AppSafe.DeaEncrypt and the reply decrypted with
     * DeaDecrypt, so both ends must use the same mode. Returns the body on 200 and "" on any other
     * status or exception.
     */
    public static String httpUrlConnection(String requestUrl, String parameter, boolean encrypt) {
        try {
            URL url = new URL(requestUrl);
            HttpURLConnection conn;
            if (url.getProtocol().toLowerCase().equals("https")) {
                // Must run before openConnection, since a new HttpsURLConnection takes the default
                // socket factory in place when it is created.
                trustAllHosts();
                HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
                conn = httpsConn;
                //重置主机名标记并设置主机名校验
                isHostName = false;
                // The verifier updates isHostName, but this method returns the body without
                // reading it.
                httpsConn.setHostnameVerifier(DO_NOT_VERIFY);
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }

            conn.setConnectTimeout(15000); // 设置超时时间
            conn.setReadTimeout(15000); // 设置超时时间
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);

            byte[] b;
            if (encrypt) {
                b = AppSafe.DeaEncrypt(parameter.getBytes("UTF-8"));
            } else {
                b = parameter.getBytes("UTF-8");
            }
            // The length is that of the bytes actually sent, after encryption when encrypt is
            // true.
            conn.setRequestProperty("Content-length", "" + b.length);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Accept-Encoding", "gzip, deflate");

            OutputStream os = conn.getOutputStream();
            os.write(b);
            os.close();

            int responseCode = conn.getResponseCode();
            // 如果请求响应码是200，则表示成功
            if (HttpURLConnection.HTTP_OK == responseCode) {

                InputStream inputStream;
                if (conn.getContentEncoding() != null && "GZIP".equalsIgnoreCase(conn.getContentEncoding())) {
                    inputStream = new GZIPInputStream(conn.getInputStream());
                } else {
                    inputStream = conn.getInputStream();
                }

                String result = getResultString(inputStream, encrypt);
                LogUtil.getInstance().logDebug("chat",result);
                return result;
            } else {
                LogUtil.getInstance().logDebug(TAG,"HttpURLConnection: " + responseCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Resets isHostName, so the check below does not read what an earlier call left.
     */
    public static String httpUrlConnectionNormal(String requestUrl, String parameter, boolean encrypt) {
        // Same encrypted POST as httpUrlConnection, except that no verifier is set on this
        // connection and the isHostName flag is checked before the body is returned; a true flag
        // gives "", the same value as a failure.
        try {
            URL url = new URL(requestUrl);
            HttpURLConnection conn;
            //重置主机名标记
            isHostName = false;
            if (url.getProtocol().toLowerCase().equals("https")) {
                trustAllHosts();
                HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
                conn = httpsConn;
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }

            conn.setConnectTimeout(15000); // 设置超时时间
            conn.setReadTimeout(15000); // 设置超时时间
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);

            byte[] b;
            if (encrypt) {
                b = AppSafe.DeaEncrypt(parameter.getBytes("UTF-8"));
            } else {
                b = parameter.getBytes("UTF-8");
            }
            conn.setRequestProperty("Content-length", "" + b.length);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Accept-Encoding", "gzip, deflate");

            OutputStream os = conn.getOutputStream();
            os.write(b);
            os.close();

            int responseCode = conn.getResponseCode();
            // 如果请求响应码是200，则表示成功
            if (HttpURLConnection.HTTP_OK == responseCode) {

                InputStream inputStream;
                String result;
                // Both branches read the body through getResultString before the flag is checked,
                // so the reply is always consumed.
                if (conn.getContentEncoding() != null && "GZIP".equalsIgnoreCase(conn.getContentEncoding())) {
                    inputStream = new GZIPInputStream(conn.getInputStream());
                    result = getResultString(inputStream, encrypt);
                } else {
                    inputStream = conn.getInputStream();
                    result = getResultString(inputStream, encrypt);
                }
                //主机名不符时返回空字符串
                if (isHostName) {
                    return "";
                } else {
                    return result;
                }
            } else {
                LogUtil.getInstance().logDebug(TAG,"HttpURLConnection: " + responseCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Availability probe: a GET with 3 s timeouts that returns true for status 100–399 and false
     * for any other status or an exception. Unlike the probes below, it changes no counter or
     * host.
     */
    public static boolean mainHttpUrlConnection(String requestUrl, String parameter, boolean encrypt) {
        try {
            URL url = new URL(requestUrl);
            HttpURLConnection conn;
            if (url.getProtocol().toLowerCase().equals("https")) {
                trustAllHosts();
                HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
                conn = httpsConn;
                //重置主机名标记并设置主机名校验
                isHostName = false;
                httpsConn.setHostnameVerifier(DO_NOT_VERIFY);
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
            conn.setConnectTimeout(3000); // 设置超时时间
            conn.setReadTimeout(3000); // 设置超时时间
            conn.setRequestMethod("GET");

            int responseCode = conn.getResponseCode();
            // 响应码在100到399之间视为可用
            if (responseCode >= 100 && responseCode < 400) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Probes the resource host. Each failed status or exception raises resxCount and retries at
     * once by recursion; trace from 0: failures give 1, 2 and 3 with a retry each, and the fourth
     * failure gives 4 and switches MainApplication.resxHost to its spare with no further retry.
     * The counter is not reset on switching, so later failures switch again at once until a
     * success zeroes it.
     */
    public static void resxHttpUrlConnection(String requestUrl, String parameter, boolean encrypt) {
        try {
            URL url = new URL(requestUrl);
            HttpURLConnection conn;
            if (url.getProtocol().toLowerCase().equals("https")) {
                trustAllHosts();
                HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
                conn = httpsConn;
                //重置主机名标记并设置主机名校验
                isHostName = false;
                httpsConn.setHostnameVerifier(DO_NOT_VERIFY);
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
            conn.setConnectTimeout(5000); // 设置超时时间
            conn.setReadTimeout(5000); // 设置超时时间
            conn.setRequestMethod("GET");

            int responseCode = conn.getResponseCode();
            // 响应码在100到399之间视为可用
            if (responseCode >= 100 && responseCode < 400) {
                resxCount = 0;
            } else {
                resxCount++;
                if (resxCount > 3) {
                    MainApplication.resxHost = MainApplication.spareResxHost;
                } else {
                    // The retry passes "" and true; the result of the retry is seen only through
                    // resxCount and the host field.
                    resxHttpUrlConnection(requestUrl, "", true);
                }
                LogUtil.getInstance().logDebug(TAG,"HttpURLConnection: " + responseCode);
            }
        } catch (Exception e) {
            resxCount++;
            if (resxCount > 3) {
                MainApplication.resxHost = MainApplication.spareResxHost;
            } else {
                resxHttpUrlConnection(requestUrl, "", true);
            }
            e.printStackTrace();
        }
    }

    /**
     * Same probe-and-retry ladder as resxHttpUrlConnection, but the switch writes the spare upload
     * host to both MainApplication and Config.
     */
    public static void resxUploadHttpUrlConnection(String requestUrl, String parameter, boolean encrypt) {
        try {
            URL url = new URL(requestUrl);
            HttpURLConnection conn;
            if (url.getProtocol().toLowerCase().equals("https")) {
                trustAllHosts();
                HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
                conn = httpsConn;
                //重置主机名标记并设置主机名校验
                isHostName = false;
                httpsConn.setHostnameVerifier(DO_NOT_VERIFY);
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
            conn.setConnectTimeout(5000); // 设置超时时间
            conn.setReadTimeout(5000); // 设置超时时间
            conn.setRequestMethod("GET");

            int responseCode = conn.getResponseCode();
            // 响应码在100到399之间视为可用
            if (responseCode >= 100 && responseCode < 400) {
                resxUploadCount = 0;
            } else {
                resxUploadCount++;
                if (resxUploadCount > 3) {
                    MainApplication.resxUploadHost = MainApplication.spareResxUploadHost;
                    Config.resxUploadHost = MainApplication.spareResxUploadHost;
                } else {
                    resxUploadHttpUrlConnection(requestUrl, "", true);
                }
                LogUtil.getInstance().logDebug(TAG,"HttpURLConnection: " + responseCode);
            }
        } catch (Exception e) {
            resxUploadCount++;
            if (resxUploadCount > 3) {
                MainApplication.resxUploadHost = MainApplication.spareResxUploadHost;
                Config.resxUploadHost = MainApplication.spareResxUploadHost;
            } else {
                resxUploadHttpUrlConnection(requestUrl, "", true);
            }
            e.printStackTrace();
        }
    }

    // 使用系统默认的证书校验初始化默认的 SSL 工厂
    private static void trustAllHosts() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, factory.getTrustManagers(), new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The verdict comes from the default host-name verifier; the comparison with the fixed name
     * only sets isHostName to true and never clears it.
     */
    final static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            if (!"s.service.example".equals(hostname)) {
                isHostName = true;
            }
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Same ladder as resxHttpUrlConnection for the web host; after the fourth consecutive failure
     * both MainApplication.webHost and Config.webHost take the spare.
     */
    public static void webHttpUrlConnection(String requestUrl, String parameter, boolean encrypt) {
        try {
            URL url = new URL(requestUrl);
            HttpURLConnection conn;
            if (url.getProtocol().toLowerCase().equals("https")) {
                trustAllHosts();
                HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
                conn = httpsConn;
                //重置主机名标记并设置主机名校验
                isHostName = false;
                httpsConn.setHostnameVerifier(DO_NOT_VERIFY);
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
            conn.setConnectTimeout(5000); // 设置超时时间
            conn.setReadTimeout(5000); // 设置超时时间
            conn.setRequestMethod("GET");
            int responseCode = conn.getResponseCode();
            // 响应码在100到399之间视为可用
            if (responseCode >= 100 && responseCode < 400) {
                webCount = 0;
            } else {
                webCount++;
                if (webCount > 3) {
                    MainApplication.webHost = MainApplication.spareWebHost;
                    Config.webHost = MainApplication.spareWebHost;
                } else {
                    webHttpUrlConnection(requestUrl, "", true);
                }
                LogUtil.getInstance().logDebug(TAG,"HttpURLConnection: " + responseCode);
            }
        } catch (Exception e) {
            webCount++;
            if (webCount > 3) {
                MainApplication.webHost = MainApplication.spareWebHost;
                Config.webHost = MainApplication.spareWebHost;
            } else {
                webHttpUrlConnection(requestUrl, "", true);
            }
            e.printStackTrace();
        }
    }

    /**
     * Same ladder for the wx host; after the fourth consecutive failure only
     * MainApplication.wxHost is switched.
     */
    public static void wxHttpUrlConnection(String requestUrl, String parameter, boolean encrypt) {
        try {
            URL url = new URL(requestUrl);
            HttpURLConnection conn;
            if (url.getProtocol().toLowerCase().equals("https")) {
                trustAllHosts();
                HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
                conn = httpsConn;
                //重置主机名标记并设置主机名校验
                isHostName = false;
                httpsConn.setHostnameVerifier(DO_NOT_VERIFY);
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
            conn.setConnectTimeout(5000); // 设置超时时间
            conn.setReadTimeout(5000); // 设置超时时间
            conn.setRequestMethod("GET");

            int responseCode = conn.getResponseCode();
            // 响应码在100到399之间视为可用
            if (responseCode >= 100 && responseCode < 400) {
                wxCount = 0;
            } else {
                wxCount++;
                if (wxCount > 3) {
                    MainApplication.wxHost = MainApplication.spareWxHost;
                } else {
                    wxHttpUrlConnection(requestUrl, "", true);
                }
                LogUtil.getInstance().logDebug(TAG,"HttpURLConnection: " + responseCode);
            }
        } catch (Exception e) {
            wxCount++;
            if (wxCount > 3) {
                MainApplication.wxHost = MainApplication.spareWxHost;
            } else {
                wxHttpUrlConnection(requestUrl, "", true);
            }
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other probes it does not retry within a call: zipCount counts failures across
     * separate calls, and from the fourth consecutive failing call on, the spare URL is written to
     * the "ZipDomainUrl" preference, so the switch persists in storage rather than in a field.
     * Timeouts are 15 s.
     */
    public static void zipHttpUrlConnection(String requestUrl, String parameter, boolean encrypt) {
        try {
            URL url = new URL(requestUrl);
            HttpURLConnection conn;
            if (url.getProtocol().toLowerCase().equals("https")) {
                trustAllHosts();
                HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
                conn = httpsConn;
                //重置主机名标记并设置主机名校验
                isHostName = false;
                httpsConn.setHostnameVerifier(DO_NOT_VERIFY);
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }

            conn.setConnectTimeout(15000); // 设置超时时间
            conn.setReadTimeout(15000); // 设置超时时间
            conn.setRequestMethod("GET");

            int responseCode = conn.getResponseCode();
            // 响应码在100到399之间视为可用
            if (responseCode >= 100 && responseCode < 400) {
                zipCount = 0;
            } else {
                zipCount++;
                if (zipCount > 3) {
                    SpUtil.putString2(MainApplication.instance, "ZipDomainUrl", MainApplication.spareZipDomainUrl);
                }
                LogUtil.getInstance().logDebug(TAG,"HttpURLConnection: " + responseCode);
            }
        } catch (Exception e) {
            zipCount++;
            if (zipCount > 3) {
                SpUtil.putString2(MainApplication.instance, "ZipDomainUrl", MainApplication.spareZipDomainUrl);
            }
            e.printStackTrace();
        }
    }
}
