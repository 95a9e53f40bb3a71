/*
 * Sends one request for every HttpMethod value through the core NetworkClient. It checks that each
 * one reaches the server with its own verb and brings back a converted Item.
 */
package co.solvoro.networkmanager.core;

import static org.junit.Assert.assertEquals;

import co.solvoro.networkmanager.ServerTestCase;
import co.solvoro.networkmanager.core.rest.ServerRequest;
import co.solvoro.networkmanager.core.rest.headers.Header;

import org.junit.Test;

public class OlderNetworkClientTest extends ServerTestCase {

    @Test
    public void eachMethodIsSentThroughTheFeatureClients() throws Exception {
        // One reply is queued per method, so each iteration's takeRequest sees that iteration's
        // request.
        for (HttpMethod method : HttpMethod.values()) {
            server.enqueue(reply(200, ITEM_JSON));
            RecordingCallback<Item> callback = new RecordingCallback<>();
            ServerRequest request = ServerRequest.create("items").header(Header.CONTENT_TYPE, "application/json");

            // The {} creates an anonymous subclass, whose generic superclass records Item as the
            // type argument.
            new NetworkClient(request, method).execute(new NetworkResponse<Item>() {}, callback);
            callback.await();

            assertEquals(method.name(), server.takeRequest().getMethod());
            assertEquals("box", ((Item) callback.value).name);
        }
    }
}
