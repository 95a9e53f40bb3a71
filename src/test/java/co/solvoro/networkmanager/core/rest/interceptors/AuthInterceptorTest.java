/*
 * Runs AuthInterceptor on a bare OkHttpClient. A plain request gains the token as its
 * Authorization header; a request carrying the AppInternal-NoAuth marker is sent with neither the
 * token nor the marker itself.
 */
package co.solvoro.networkmanager.core.rest.interceptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import co.solvoro.networkmanager.ServerTestCase;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

public class AuthInterceptorTest extends ServerTestCase {

    @Test
    public void addsTokenUnlessRequestIsMarkedNoAuth() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor("token-1")).build();
        server.enqueue(reply(200, ""));
        server.enqueue(reply(200, ""));

        // execute blocks and close releases the response, so both requests reach the server in
        // this order before takeRequest reads them.
        client.newCall(new Request.Builder().url(server.url("/plain")).build()).execute().close();
        client.newCall(new Request.Builder().url(server.url("/marked"))
                .header("AppInternal-NoAuth", "true").build()).execute().close();

        // The token is sent exactly as given, with no scheme prefix added.
        assertEquals("token-1", server.takeRequest().getHeader("Authorization"));
        RecordedRequest marked = server.takeRequest();
        assertNull(marked.getHeader("Authorization"));
        assertNull(marked.getHeader("AppInternal-NoAuth"));
    }
}
