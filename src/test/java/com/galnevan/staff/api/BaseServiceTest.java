/*
 * Checks how BaseService turns a staff server reply into a Handler message or a failure callback.
 * Each message sent to a main-looper Handler is copied into a list, and next() waits until one is
 * there and removes the oldest, so replies are read in arrival order. A success sets arg1 to 1 and
 * carries the parsed entity in obj, or the server's text when there is no data. An error sets arg1
 * to 2 with the server message, and what echoes the request code. The empty-body case uses a local
 * HTTP server.
 */
package com.galnevan.staff.api;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galnevan.AppTest;
import com.galnevan.staff.bean.UserEntity;
import com.galnevan.staff.interfaces.IResultService;
import com.galnevan.staff.utils.HttpMethod;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xutils.http.RequestParams;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** The staff envelope rules of BaseService, through the staff services. */
@RunWith(RobolectricTestRunner.class)
public class BaseServiceTest extends AppTest {

    private final List<Message> messages = new ArrayList<>();
    private Activity activity;
    private Handler handler;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy is stored because the Looper recycles the dispatched Message once
                // handleMessage returns, which clears its fields.
                messages.add(Message.obtain(msg));
            }
        };
    }

    private Message next() {
        waitUntil(() -> !messages.isEmpty());
        return messages.remove(0);
    }

    @Test
    public void okWithDataHandsOnTheParsedData() {
        ApiService.Login(activity, 7, "13800000102", "654321", handler);
        Message m = next();
        // The reply object is the assertion message, so a failed login shows the server's text as
        // well as the wrong code.
        assertEquals(String.valueOf(m.obj), 1, m.arg1);
        assertEquals(7, m.what);
        assertEquals("102", ((UserEntity) m.obj).getId());
    }

    @Test
    public void okWithoutDataHandsOnTheMessage() {
        SignService.signService(activity, 8, "102", "李芳", "测试路1号", "120.1", "30.2", handler);
        Message m = next();
        assertEquals(String.valueOf(m.obj), 1, m.arg1);
        assertEquals("签到成功", m.obj);
    }

    @Test
    public void errorHandsOnTheServerMessage() {
        ApiService.Login(activity, 9, "13800000102", "0000000", handler);
        Message m = next();
        assertEquals(2, m.arg1);
        assertEquals("密码错误", m.obj);
    }

    @Test
    public void emptyReplyFails() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the request
        // URL.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", ex -> {
            // A length of -1 sends the 200 status with no body at all.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        empty.start();
        try {
            final List<String> failures = new ArrayList<>();
            BaseService service = new BaseService();
            service.BaseAPISERVICE(activity, HttpMethod.POST,
                    new RequestParams("http://127.0.0.1:" + empty.getAddress().getPort() + "/empty"));
            service.setIResultService(new IResultService() {
                @Override
                public void OnSuccess(String result) {
                    // A success is recorded too, so a wrong outcome still ends the wait and fails
                    // the assertion with the reply shown.
                    failures.add("success: " + result);
                }

                @Override
                public void OnFail(String error) {
                    failures.add(error);
                }
            });
            waitUntil(() -> !failures.isEmpty());
            assertEquals("返回的数据为空", failures.get(0));
        } finally {
            // Stopped in finally so the server is released even if the wait or the assertion
            // fails.
            empty.stop(0);
        }
    }
}
