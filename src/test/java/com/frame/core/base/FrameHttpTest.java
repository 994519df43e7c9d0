/*
 * Exercises the frame HTTP layer against a MockWebServer: request classes built on
 * AbsBaseAPIRequest, AbsBaseActivityAPIRequest and AbsBaseStringAPIRequest, plus plain
 * BaseHttpCallback calls through AbsBasicHttpHelper. setUp starts the server, attaches a fragment
 * to an activity and hands the anonymous AbsHttpParams, whose domain points at the server, to
 * APIBasicsHelper.getInstance; tearDown cleans the helper before shutting the server. Each test
 * queues replies, sends a request, idles the main looper until a callback has filled a result
 * string, then checks that string and the request the server recorded.
 */
package com.frame.core.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.frame.core.base.api.*;
import com.frame.core.base.basehttp.*;
import com.frame.core.base.basehttp.callback.BaseHttpCallback;
import com.frame.core.base.basehttp.view.ProgressView;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FrameHttpTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own server on a fresh port.
     */
    private final MockWebServer server = new MockWebServer();
    private FragmentActivity activity;
    private Fragment fragment;

    /**
     * Supplies the header, basic parameter and domain every request carries; the domain ends in
     * "/", so an API name such as api/bean arrives as the path /api/bean.
     */
    private final AbsHttpParams params = new AbsHttpParams() {
        public Map initHttpHeader() { return Collections.singletonMap("appkey", "k1"); }
        public Map initBasicsParams() { return Collections.singletonMap("version", 3); }
        public String initDomain() { return server.url("/").toString(); }
    };

    /**
     * Fields are filled from the reply's datas by name; toString joins name and n, so a reply with
     * name A and no n reads "A0".
     */
    public static class Bean {
        String name;
        int n;
        public String toString() { return name + n; }
    }

    /**
     * Both callbacks write "code bean message" into result, so a test waits on result whichever
     * path the reply takes; progress keeps the last cur/total pair.
     */
    public static class BeanRequest extends AbsBaseAPIRequest<Fragment, Bean> {
        String result, progress;
        BeanRequest(Fragment f) { super(f); }
        public String getAPI() { return "api/bean"; }
        public void onFail(Fragment f, int code, Bean b, String msg) { result = code + " " + b + " " + msg; }
        public void onProgress(Fragment f, long cur, long total) { progress = cur + "/" + total; }
        public void onSuccess(Fragment f, int code, Bean b, String msg, JSONObject json) { result = code + " " + b + " " + msg; }
    }

    public static class ActivityRequest extends AbsBaseActivityAPIRequest<FragmentActivity, Bean> {
        String result;
        /**
         * Built with true; the tests below see a ProgressView shown while it runs.
         */
        ActivityRequest(FragmentActivity a) { super(a, true); }
        public String getAPI() { return "api/pay"; }
        public void onFail(FragmentActivity a, int code, Bean b, String msg) { result = code + " " + msg; }
        public void onProgress(FragmentActivity a, long cur, long total) { }
        public void onSuccess(FragmentActivity a, int code, Bean b, String msg, JSONObject json) { result = code + " " + b; }
    }

    /**
     * Sends the string from setContent as the raw body with the type from setContentType instead
     * of form fields.
     */
    public static class TextRequest extends AbsBaseStringAPIRequest<Fragment, ResultInfo> {
        String result;
        TextRequest(Fragment f) { super(f); }
        public String getAPI() { return "api/text"; }
        public String setContent() { return "{\"a\":1}"; }
        public String setContentType() { return "application/json"; }
        public void onFail(Fragment f, int code, Object o, String msg) { result = code + " " + msg; }
        public void onProgress(Fragment f, long cur, long total) { }
        public void onSuccess(Fragment f, int code, Object o, String msg, JSONObject json) { result = code + " " + msg; }
    }

    /**
     * Receives datas as a String and records code and datas on success, code and message on
     * failure.
     */
    public static class TextCallback extends BaseHttpCallback<String> {
        String result;
        public void onSuccess(int code, String datas, String msg, JSONObject json) { result = code + " " + datas; }
        public void onFail(int code, String datas, String msg) { result = code + " " + msg; }
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new Fragment();
        // commitNow attaches the fragment at once, before any request is posted with it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        APIBasicsHelper.getInstance(params);
    }

    @After
    public void tearDown() throws Exception {
        APIBasicsHelper.getInstance(null).clean();
        server.shutdown();
    }

    private void reply(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    /**
     * Tries up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
     * pass because replies are delivered through it; the final assert makes a timeout fail the
     * test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void fragmentRequestPostsFormAndGetsTypedDatas() throws Exception {
        reply("{\"resnumber\":0,\"msg\":\"ok\",\"datas\":{\"name\":\"张三\",\"n\":2}}");
        // A header added on AbsBasicHttpHelper also reaches requests posted through
        // APIBasicsHelper, as the token check below shows.
        AbsBasicHttpHelper.getInstance(params).addHeader("token", "t9");
        BeanRequest request = new BeanRequest(fragment);
        request.addParams("name", "a");
        request.addParams("size", 20);
        APIBasicsHelper.postAPIRequest(request);

        await(() -> request.result != null);
        assertEquals("0 张三2 ok", request.result);
        RecordedRequest sent = server.takeRequest();
        assertEquals("POST /api/bean HTTP/1.1", sent.getRequestLine());
        assertEquals("k1", sent.getHeader("appkey"));
        assertEquals("t9", sent.getHeader("token"));
        String body = sent.getBody().readUtf8();
        // The body is form-encoded: the added params, then a traceId ending in 13 digits, then the
        // basic version param from initBasicsParams.
        assertTrue(body, body.matches("name=a&size=20&traceId=\\w*\\d{13}&version=3"));
    }

    @Test
    public void activityRequestShowsProgressAndReportsServerCode() throws Exception {
        // A nonzero resnumber goes to onFail with the reply's msg.
        reply("{\"resnumber\":5,\"msg\":\"余额不足\"}");
        ActivityRequest request = new ActivityRequest(activity);
        APIBasicsHelper.postAPIRequest(request);
        // postAPIRequest shows the dialog before any reply has arrived.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressView && progress.isShowing());

        await(() -> request.result != null);
        assertEquals("5 余额不足", request.result);
        // The reply closes the dialog after the failure callback.
        assertFalse(progress.isShowing());
    }

    @Test
    public void overlappingRequestsEachCloseTheirProgress() throws Exception {
        reply("{\"resnumber\":5,\"msg\":\"余额不足\"}");
        reply("{\"resnumber\":5,\"msg\":\"余额不足\"}");
        // Two requests run at once; both the first dialog and the latest one must be closed when
        // both have replied.
        ActivityRequest first = new ActivityRequest(activity), second = new ActivityRequest(activity);
        APIBasicsHelper.postAPIRequest(first);
        Dialog progress = ShadowDialog.getLatestDialog();
        APIBasicsHelper.postAPIRequest(second);
        await(() -> first.result != null && second.result != null);
        assertFalse(progress.isShowing() || ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fileParamIsUploadedAsMultipartWithProgress() throws Exception {
        reply("{\"resnumber\":0,\"msg\":\"已上传\"}");
        File file = File.createTempFile("bill", ".jpg");
        // 3000 zero bytes give the upload a known size.
        Files.write(file.toPath(), new byte[3000]);
        BeanRequest request = new BeanRequest(fragment);
        request.addParams("pic", file);
        APIBasicsHelper.postAPIRequest(request);

        await(() -> request.result != null);
        assertEquals("0 null 已上传", request.result);
        // The backreference requires the last progress report to have cur equal to total, so the
        // upload reported completion.
        assertTrue(request.progress.matches("(\\d+)/\\1"));
        String body = server.takeRequest().getBody().readUtf8();
        // The part's filename comes from the file, and the .jpg name gives the type image/jpeg.
        assertTrue(body.contains("filename=\"" + file.getName() + "\"\r\nContent-Type: image/jpeg"));
    }

    @Test
    public void postAPIUsesTheDomainAndPayloadType() throws Exception {
        reply("{\"resnumber\":0,\"datas\":{\"name\":\"A\"}}");
        BeanRequest request = new BeanRequest(fragment);
        APIBasicsHelper.postAPI(request);

        await(() -> request.result != null);
        // The reply has no msg, so the message is empty, and n stays 0, giving "0 A0 ".
        assertEquals("0 A0 ", request.result);
        assertEquals("/api/bean", server.takeRequest().getPath());
    }

    @Test
    public void rawTextPostAndPlainCallbacks() throws Exception {
        AbsBasicHttpHelper helper = AbsBasicHttpHelper.getInstance(params);
        reply("{\"resnumber\":0,\"msg\":\"已保存\"}");
        TextRequest text = new TextRequest(fragment);
        helper.postText(text);
        await(() -> text.result != null);
        assertEquals("0 已保存", text.result);
        RecordedRequest sent = server.takeRequest();
        // The raw body is sent unchanged; the charset is added to the given content type.
        assertEquals("{\"a\":1}", sent.getBody().readUtf8());
        assertEquals("application/json; charset=utf-8", sent.getHeader("Content-Type"));

        String url = server.url("/api/plain").toString();
        reply("{\"resnumber\":0,\"datas\":\"hello\"}");
        // Responses are served in queue order: a good reply, then a 500, then non-JSON; each call
        // below waits for its result before the next, so each gets its own response.
        server.enqueue(new MockResponse().setResponseCode(500));
        reply("<html>");
        TextCallback ok = new TextCallback(), busy = new TextCallback(), junk = new TextCallback();
        helper.get(url, ok);
        await(() -> ok.result != null);
        helper.post(url, busy);
        await(() -> busy.result != null);
        helper.post(url, null, junk);
        await(() -> junk.result != null);
        // An HTTP 500 is reported as code 500 with a fixed message; an unparsable body gives -1
        // and a null message.
        assertEquals("0 hello|500 服务器繁忙，请稍后重试!!|-1 null", ok.result + "|" + busy.result + "|" + junk.result);
        // takeRequest returns requests in the order sent and the concatenation runs left to right,
        // giving get, post, post.
        assertEquals("GET POST POST", server.takeRequest().getMethod() + " " + server.takeRequest().getMethod() + " " + server.takeRequest().getMethod());
    }

    @Test
    public void noNetworkAndTransportFailureAreReported() throws Exception {
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network, post returns null and calls onFail with 100000 before returning,
        // so no wait is needed.
        shadowOf(manager).setActiveNetworkInfo(null);
        BeanRequest offline = new BeanRequest(fragment);
        assertNull(AbsBasicHttpHelper.getInstance(params).post(offline));
        assertEquals("100000 null 您的网络未连接，请稍后重试!!", offline.result);

        shadowOf(manager).setActiveNetworkInfo(online);
        // With the server shut, the connection fails and onFail later reports 200000.
        server.shutdown();
        BeanRequest down = new BeanRequest(fragment);
        APIBasicsHelper.postAPIRequest(down);
        await(() -> down.result != null);
        assertEquals("200000 null 网络繁忙，请稍后重试!!", down.result);
    }
}
