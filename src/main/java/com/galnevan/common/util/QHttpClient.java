/*
 * Sends form-encoded POST requests on a cached thread pool and hands the result back on the main
 * thread. PostConnection3 reads token, device, version and location values from Session on the
 * calling thread, the worker writes the body and reads the reply, and deliver turns it into
 * onSuccess with parsed JSON or onFailure with a message.
 */
package com.galnevan.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galnevan.Session;
import com.galnevan.common.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 旧接口的 HTTP 请求：在后台线程 POST "k=v&k=v" 表单字符串，返回的 JSON 在主线程回调。
 * 与 Retrofit 请求一样带上 token、设备号、版本、定位等请求头。
 */
public class QHttpClient {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public interface ConnectionHandler {
        void onSuccess(JSONObject response) throws JSONException;

        void onFailure(String data);
    }

    /**
     * @param timeout 连接和读取超时，单位秒（小于等于 0 时用 16 秒）
     * @param params  未编码的 "k=v&k=v" 字符串，原样作为表单请求体发送
     */
    public static void PostConnection3(final Context context, final String url, final int timeout,
                                       final String params, final ConnectionHandler handler) {
        // Session values are read before switching threads, so the worker uses values taken at
        // call time.
        final Session session = Session.get(context);
        final String token = session.getToken();
        final String imei = session.getImei();
        final String version = session.getVersion();
        final String location = session.getLocation_x() + "," + session.getLocation_y();
        final String osVersion = session.getOsVersion();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                HttpURLConnection connection = null;
                try {
                    // The "?" form is only for the log; the params are sent in the body.
                    Utils.E(url + (params == null || params.length() == 0 ? "" : "?" + params));
                    // NO_PROXY makes the connection ignore any system proxy setting.
                    connection = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
                    // Seconds to milliseconds with a 16-second default, e.g. 5 gives 5000 ms and 0
                    // or -3 gives 16000 ms.
                    int millis = (timeout > 0 ? timeout : 16) * 1000;
                    connection.setConnectTimeout(millis);
                    connection.setReadTimeout(millis);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    connection.setRequestProperty("Accept", "application/json");
                    connection.setRequestProperty("Authorization", token);
                    connection.setRequestProperty("imei", imei);
                    connection.setRequestProperty("appVersion", version);
                    connection.setRequestProperty("location", location);
                    connection.setRequestProperty("mobileVersion", osVersion);
                    byte[] bytes = (params == null ? "" : params).getBytes(UTF_8);
                    // The length is the UTF-8 byte count, not the char count: "name=张三" is 7 chars
                    // but 11 bytes.
                    connection.setFixedLengthStreamingMode(bytes.length);
                    OutputStream out = connection.getOutputStream();
                    out.write(bytes);
                    out.close();
                    int code = connection.getResponseCode();
                    // Status 400 and up is read from the error stream; a null stream counts as an
                    // empty body.
                    InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    body = in == null ? "" : read(in);
                    // An error status whose body looks like a JSON object is passed on as a normal
                    // response, so the handler sees the server's error JSON; anything else becomes
                    // a failure message with the code.
                    if (code >= 400 && !body.trim().startsWith("{")) {
                        error = "网络连接失败(" + code + ")";
                        body = null;
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                    // Any exception, timeouts included, leaves body null so deliver reports this
                    // message.
                    error = "网络连接失败，请检查网络";
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                deliver(body, error, handler);
            }
        });
    }

    private static void deliver(final String body, final String error, final ConnectionHandler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The request has already been sent; a null handler only skips delivery.
                if (handler == null) {
                    return;
                }
                if (body == null) {
                    handler.onFailure(error);
                    return;
                }
                JSONObject json;
                try {
                    // An empty body, e.g. a 2xx reply with no content, fails here and is reported
                    // as a parse failure.
                    json = new JSONObject(body);
                } catch (JSONException e) {
                    Utils.V(Utils.sLogTagDebug, e);
                    handler.onFailure("数据解析失败");
                    return;
                }
                try {
                    handler.onSuccess(json);
                } catch (JSONException e) {
                    Utils.V(Utils.sLogTagDebug, e);
                    handler.onFailure("数据解析失败");
                }
            }
        });
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), UTF_8);
    }
}
