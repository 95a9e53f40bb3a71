/*
 * Runs the core NetworkClient end to end against MockWebServer. send builds a client for a request
 * and method, runs the asynchronous execute and waits on the recording callback; each test then
 * reads the requests back in the order they were sent. The tests pin down how fields become a
 * query or form data, when a JSON body is used, and how the request's Content-Type picks the reply
 * converter. They also cover the blocking and LiveData forms, and how empty, error, retried and
 * unreachable cases map onto callback methods.
 */
package co.solvoro.networkmanager.core.rest.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.solvoro.networkmanager.ServerTestCase;
import co.solvoro.networkmanager.core.rest.ServerRequest;
import co.solvoro.networkmanager.core.rest.headers.Header;
import co.solvoro.networkmanager.core.rest.network.response.ApiEmptyResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiErrorResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiSuccessResponse;

import java.io.IOException;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

public class NetworkClientTest extends ServerTestCase {

    /**
     * This type token holds no state, so every test can share it.
     */
    private static final NetworkResponse<Item> ITEM = new NetworkResponse<Item>() {};

    private static ServerRequest jsonRequest(String endPoint) {
        // Most tests set JSON explicitly because, as replyIsConvertedByTheRequestsContentType
        // shows, a request without a Content-Type gets a null body back.
        return ServerRequest.create(endPoint).header(Header.CONTENT_TYPE, "application/json");
    }

    private static <T> RecordingCallback<T> send(ServerRequest request, HttpMethod method,
                                                 NetworkResponse<T> type) throws InterruptedException {
        RecordingCallback<T> callback = new RecordingCallback<>();
        new NetworkClient(request, method).execute(type, callback);
        // Returns only after a callback method has run, so a takeRequest afterwards finds the
        // request already recorded.
        return callback.await();
    }

    @Test
    public void getSendsFieldsAndHeadersAndConvertsJsonReply() throws Exception {
        server.enqueue(reply(200, ITEM_JSON));

        RecordingCallback<Item> callback = send(
                jsonRequest("items").field("page", "2").header("X-Trace", "abc"), HttpMethod.GET, ITEM);

        RecordedRequest sent = server.takeRequest();
        assertEquals("GET", sent.getMethod());
        // On GET a field becomes the query string: field page with value 2 makes the path
        // /items?page=2.
        assertEquals("/items?page=2", sent.getPath());
        assertEquals("abc", sent.getHeader("X-Trace"));
        // Confirms that no internal marker header goes out on an ordinary GET.
        assertNull(sent.getHeader("AppInternal-NoAuth"));
        assertEquals("responseSuccess", callback.outcome);
        assertEquals("box", ((Item) callback.value).name);
        assertEquals(7, ((Item) callback.value).id);
    }

    @Test
    public void bodyMethodsSendJsonBodyElseFormFieldsAndDeleteSendsEndpointAlone() throws Exception {
        // Each method gets two replies: the first request sends an Item body and the second sends
        // only a field.
        for (HttpMethod method : new HttpMethod[]{HttpMethod.POST, HttpMethod.PUT, HttpMethod.PATCH}) {
            server.enqueue(reply(200, ITEM_JSON));
            server.enqueue(reply(200, ITEM_JSON));

            assertEquals("responseSuccess",
                    send(jsonRequest("items").body(new Item("box", 7)), method, ITEM).outcome);
            assertEquals("responseSuccess",
                    send(jsonRequest("items").field("size", "L"), method, ITEM).outcome);

            RecordedRequest json = server.takeRequest();
            assertEquals(method.name(), json.getMethod());
            // A body object is serialized to JSON and sent unchanged, matching ITEM_JSON exactly.
            assertEquals(ITEM_JSON, json.getBody().readUtf8());
            RecordedRequest form = server.takeRequest();
            assertEquals(method.name(), form.getMethod());
            // Without a body, fields are form-encoded; startsWith allows a charset suffix on the
            // content type.
            assertTrue(form.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
            assertEquals("size=L", form.getBody().readUtf8());
        }

        server.enqueue(reply(200, ITEM_JSON));
        assertEquals("responseSuccess",
                send(jsonRequest("items/7").field("ignored", "x"), HttpMethod.DELETE, ITEM).outcome);
        RecordedRequest delete = server.takeRequest();
        // DELETE drops the field: no query string and no body, so the request line shows only the
        // endpoint.
        assertEquals("DELETE /items/7 HTTP/1.1", delete.getRequestLine());
        assertEquals(0, delete.getBodySize());
    }

    @Test
    public void replyIsConvertedByTheRequestsContentType() throws Exception {
        server.enqueue(reply(200, "<item><name>box</name><id>7</id></item>"));
        server.enqueue(reply(200, ITEM_JSON));

        // A lower-case header name whose value has a charset parameter still selects XML
        // conversion.
        RecordingCallback<XmlItem> xml = send(
                ServerRequest.create("items").header("content-type", "application/xml; charset=utf-8"),
                HttpMethod.GET, new NetworkResponse<XmlItem>() {});
        // With no Content-Type the call still reports success, but value is null, as the
        // assertions below show.
        RecordingCallback<Item> unsupported = send(ServerRequest.create("items"), HttpMethod.GET, ITEM);

        assertEquals("box", ((XmlItem) xml.value).name);
        assertEquals(7, ((XmlItem) xml.value).id);
        assertEquals("responseSuccess", unsupported.outcome);
        assertNull(unsupported.value);
    }

    @Test
    public void blockingExecuteReturnsConvertedReply() {
        server.enqueue(reply(200, ITEM_JSON));

        // The blocking overload returns the converted object on the test thread, so no looper
        // idling is needed.
        Item item = new NetworkClient(jsonRequest("items"), HttpMethod.GET).execute(ITEM);

        assertEquals("box", item.name);
    }

    @Test
    public void liveDataPublishesSuccessErrorAndEmpty() throws Exception {
        // The four observations below take these replies in order: 200 with a body, 500 with a
        // body, 503 with no body, then 204.
        server.enqueue(reply(200, ITEM_JSON));
        server.enqueue(reply(500, "broken"));
        server.enqueue(reply(503, ""));
        server.enqueue(reply(204, ""));
        NetworkClient client = new NetworkClient(jsonRequest("items"), HttpMethod.GET);

        // Each getLiveData call sends its own request, which the final count of 4 confirms.
        ApiResponse<Item> success = observe(client.getLiveData(ITEM));
        assertEquals("box", ((ApiSuccessResponse<Item>) success).getBody().name);
        ApiResponse<Item> error = observe(client.getLiveData(ITEM));
        assertEquals("broken", ((ApiErrorResponse<Item>) error).getErrorMessage());
        ApiResponse<Item> noErrorBody = observe(client.getLiveData(ITEM));
        // An empty error body yields "Server Error", the reason phrase MockWebServer gives any 5xx
        // status.
        assertEquals("Server Error", ((ApiErrorResponse<Item>) noErrorBody).getErrorMessage());
        // A 204 maps to ApiEmptyResponse rather than to a success with a null body.
        assertTrue(observe(client.getLiveData(ITEM)) instanceof ApiEmptyResponse);
        assertEquals(4, server.getRequestCount());
    }

    @Test
    public void callbackGetsEmptyRetriedErrorAndUnreachableServer() throws Exception {
        server.enqueue(reply(204, ""));
        assertEquals("responseEmpty", send(jsonRequest("items"), HttpMethod.GET, ITEM).outcome);

        // The earlier 204 exchange counts as one request, so a total of 5 means the POST was sent
        // four times. Each send took one queued 500 before responseError reported the last body.
        for (int i = 0; i < 4; i++) {
            server.enqueue(reply(500, "broken"));
        }
        RecordingCallback<Item> error = send(jsonRequest("items"), HttpMethod.POST, ITEM);
        assertEquals("responseError", error.outcome);
        assertEquals("broken", error.value);
        assertEquals(5, server.getRequestCount());

        // Pointing the singleton at a port with nothing listening makes the connection fail, which
        // arrives as otherError with an IOException rather than as onFailure.
        NetworkManager.getInstance().setBaseURL(closedServerUrl());
        RecordingCallback<Item> unreachable = send(jsonRequest("items"), HttpMethod.GET, ITEM);
        assertEquals("otherError", unreachable.outcome);
        assertTrue(unreachable.value instanceof IOException);
    }

    /**
     * Starting and then shutting down a server leaves a local URL with no listener behind it.
     */
    private static String closedServerUrl() throws IOException {
        MockWebServer closed = new MockWebServer();
        closed.start();
        String url = closed.url("/").toString();
        closed.shutdown();
        return url;
    }
}
