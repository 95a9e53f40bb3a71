/*
 * Runs the Retrofit service interfaces made by ServiceGenerator against MockWebServer. bodyOf
 * observes a LiveData result, checks the verb the server saw and reads the raw reply text. The
 * tests cover each feature service's AsLiveData method, the choice between XML and JSON conversion
 * by declared type, and sendPost delivered through a ResponseCallback on the main looper.
 */
package co.solvoro.networkmanager.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import co.solvoro.networkmanager.ServerTestCase;
import co.solvoro.networkmanager.core.calladapter.ResponseCallback;
import co.solvoro.networkmanager.core.rest.network.ServiceGenerator;
import co.solvoro.networkmanager.core.rest.network.response.ApiEmptyResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiErrorResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiSuccessResponse;
import co.solvoro.networkmanager.feature.delete.DELETEService;
import co.solvoro.networkmanager.feature.get.GETService;
import co.solvoro.networkmanager.feature.login.PostService;
import co.solvoro.networkmanager.feature.patch.PATCHService;
import co.solvoro.networkmanager.feature.post.POSTService;
import co.solvoro.networkmanager.feature.put.PUTService;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import retrofit2.http.GET;
import retrofit2.http.Url;

public class ServiceInterfacesTest extends ServerTestCase {

    /**
     * Each call takes one recorded request, so calls must follow the order in which replies were
     * queued.
     */
    private String bodyOf(LiveData<ApiResponse<ResponseBody>> liveData, String method) throws Exception {
        ApiResponse<ResponseBody> response = observe(liveData);
        assertEquals(method, server.takeRequest().getMethod());
        // string() reads and closes the body, so it can be read only once.
        return ((ApiSuccessResponse<ResponseBody>) response).getBody().string();
    }

    @Test
    public void asLiveDataMethodsSendWhenObservedAndPublishTheReply() throws Exception {
        // Five numbered replies serve the five services in turn; the final 500 is for the LiveData
        // that is not yet observed.
        for (int i = 0; i < 5; i++) {
            server.enqueue(reply(200, "reply" + i));
        }
        server.enqueue(reply(500, "broken"));

        assertEquals("reply0", bodyOf(ServiceGenerator.createService(GETService.class).getAsLiveData("items"), "GET"));
        // The test checks only the verb and the reply for the object and map arguments, not how
        // they were encoded.
        assertEquals("reply1", bodyOf(ServiceGenerator.createService(POSTService.class)
                .postAsLiveData("items", new Item("box", 7)), "POST"));
        assertEquals("reply2", bodyOf(ServiceGenerator.createService(PUTService.class)
                .putAsLiveData("items", Collections.singletonMap("size", "L")), "PUT"));
        assertEquals("reply3", bodyOf(ServiceGenerator.createService(PATCHService.class)
                .patchAsLiveData("items", new Item("box", 7)), "PATCH"));
        assertEquals("reply4", bodyOf(ServiceGenerator.createService(DELETEService.class)
                .deleteAsLiveData("items/7"), "DELETE"));

        // Creating the LiveData sends nothing: the count stays at 5 until observe attaches an
        // observer.
        LiveData<ApiResponse<ResponseBody>> failing = ServiceGenerator.createService(GETService.class)
                .getAsLiveData("items");
        assertEquals("not sent before it is observed", 5, server.getRequestCount());
        assertEquals("broken", ((ApiErrorResponse<ResponseBody>) observe(failing)).getErrorMessage());
    }

    interface TypedService {
        @GET
        LiveData<ApiResponse<XmlItem>> xml(@Url String url);

        @GET
        LiveData<ApiResponse<Item>> json(@Url String url);
    }

    @Test
    public void xmlAnnotatedTypesAreReadAsXmlAndOthersAsJson() throws Exception {
        server.enqueue(reply(200, "<item><name>box</name><id>7</id></item>"));
        server.enqueue(reply(200, ITEM_JSON));
        TypedService service = ServiceGenerator.createService(TypedService.class);

        XmlItem xmlItem = ((ApiSuccessResponse<XmlItem>) observe(service.xml("item.xml"))).getBody();
        assertEquals("box", xmlItem.name);
        assertEquals(7, xmlItem.id);
        assertEquals(7, ((ApiSuccessResponse<Item>) observe(service.json("item.json"))).getBody().id);
    }

    @Test
    public void sendPostSendsAnEmptyPostThatAuthInterceptorLogs() throws Exception {
        server.enqueue(reply(200, ""));
        // Set by the callback on the main looper and polled by idleUntil.
        AtomicReference<ApiResponse<Void>> result = new AtomicReference<>();

        // An empty 200 with a Void body should land in responseEmpty. The error methods do
        // nothing, so if one ran instead, result would stay null and idleUntil would fail with
        // "timed out".
        ServiceGenerator.createService(PostService.class).sendPost("ping").enqueue(new ResponseCallback<Void>() {
            public void responseSuccess(ApiSuccessResponse<Void> response) { result.set(response); }
            public void responseEmpty(ApiEmptyResponse<Void> response) { result.set(response); }
            public void responseError(ApiErrorResponse<?> response) { }
            public void otherError(Throwable throwable) { }
            public void conversionError(Throwable throwable) { }
        });
        idleUntil(() -> result.get() != null);

        RecordedRequest sent = server.takeRequest();
        // sendPost sends a POST to the given path with no body.
        assertEquals("POST /ping HTTP/1.1", sent.getRequestLine());
        assertEquals(0, sent.getBodySize());
        assertTrue(result.get() instanceof ApiEmptyResponse);
        // ShadowLog captures Log calls; this shows AuthInterceptor logs the full request URL under
        // its own tag.
        assertTrue(ShadowLog.getLogsForTag("AuthInterceptor").stream()
                .anyMatch(log -> log.msg.equals("Logging request to URL: " + server.url("/ping"))));
    }
}
