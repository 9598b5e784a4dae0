/*
 * Starts a loopback HTTP server that records the request body and answers with a fixed JSON
 * envelope, then sends a form POST through NetClient's singleton. The callback stores the parsed
 * content and the thread it ran on. The test pumps Robolectric's main looper until that content
 * appears, then checks the code, the model's value, the delivering thread and the sent parameter.
 */
package com.brametra.magic_star.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brametra.magic_star.model.HcnyModel;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.nohttp.RequestMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The network path every job rests on: NetClient sends a form POST and delivers the parsed model on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class NetClientTest {

    @Test
    public void requestComesBackParsedIntoTheModelOnTheMainThread() throws Exception {
        final String[] body = new String[1];
        // Port 0 lets the system pick a free port, read back when the URL is built.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/newapi/hcny", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Copies chunks until read returns -1 at the end of the body.
            for (int n; (n = in.read(buffer)) > 0; ) read.write(buffer, 0, n);
            body[0] = read.toString("UTF-8");
            byte[] answer = "{\"code\":200,\"data\":{\"userid\":7,\"hcny\":12.5,\"hcnyd\":1},\"msg\":\"ok\"}"
                    .getBytes(StandardCharsets.UTF_8);
            // The exact length is declared, so the client reads just this fixed answer.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        http.start();
        try {
            String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/newapi/hcny";
            ObjectRequest<HcnyModel> request = new ObjectRequest<>(url, RequestMethod.POST, HcnyModel.class);
            request.add("user_id", 7);
            // Holds the content and the callback's thread; an array lets the anonymous class write
            // to a final local.
            final Object[] got = new Object[2];
            NetClient.getInstance().request(1, request, new MsgCallback<HcnyModel>() {
                @Override
                protected void onSuccess(int what, Result<BaseMsg<HcnyModel>> result) {
                    got[0] = result.content;
                    got[1] = Thread.currentThread();
                }
            });
            // Up to 250 rounds of 20 ms, about five seconds; each round runs what was posted to
            // the main looper, where the answer is delivered.
            for (int i = 0; i < 250 && got[0] == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertNotNull("no answer delivered", got[0]);
            BaseMsg<HcnyModel> msg = (BaseMsg<HcnyModel>) got[0];
            assertEquals(200, msg.code);
            assertEquals(12.5, msg.data.getHcny(), 0);
            assertSame(Looper.getMainLooper().getThread(), got[1]);
            // The form-encoded body must carry the parameter; the body is the failure message.
            assertTrue(body[0], body[0].contains("user_id=7"));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            http.stop(0);
        }
    }
}
