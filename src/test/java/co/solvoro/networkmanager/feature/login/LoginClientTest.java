/*
 * Tests LoginClient's two entry points. Execute with a field map posts a form; execute with a user
 * and password sends Basic credentials. Both parse the reply into the given class and report
 * through a RecordingCallback. The tests also cover repeated sends on an error status and a reply
 * that cannot be parsed.
 */
package co.solvoro.networkmanager.feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.solvoro.networkmanager.ServerTestCase;
import co.solvoro.networkmanager.core.rest.ServerRequest;

import com.google.gson.JsonSyntaxException;

import java.util.Collections;
import java.util.Map;

import okhttp3.Credentials;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

public class LoginClientTest extends ServerTestCase {

    /**
     * The value is already percent-encoded; the first test shows it goes out unchanged, so %40
     * stays %40 instead of becoming %2540.
     */
    private static final Map<String, String> FIELDS = Collections.singletonMap("user", "ann%40mail");

    private static RecordingCallback<Item> formLogin() throws InterruptedException {
        RecordingCallback<Item> callback = new RecordingCallback<>();
        // The class literal, not a type token, tells LoginClient what to parse the reply into.
        new LoginClient<>(callback, Item.class).execute(FIELDS, ServerRequest.create("login"));
        return callback.await();
    }

    @Test
    public void formLoginPostsFieldsAsGivenAndParsesReply() throws Exception {
        server.enqueue(reply(200, ITEM_JSON));

        RecordingCallback<Item> callback = formLogin();

        RecordedRequest sent = server.takeRequest();
        // The form goes out as a POST to the bare endpoint, with the fields only in the body.
        assertEquals("POST /login HTTP/1.1", sent.getRequestLine());
        assertEquals("user=ann%40mail", sent.getBody().readUtf8());
        assertEquals("responseSuccess", callback.outcome);
        assertEquals("box", ((Item) callback.value).name);
    }

    @Test
    public void formLoginRetriesErrorStatusThenReportsIt() throws Exception {
        // No other request precedes these, so a count of 4 means the 401 was sent four times
        // before responseError reported its body.
        for (int i = 0; i < 4; i++) {
            server.enqueue(reply(401, "denied"));
        }

        RecordingCallback<Item> callback = formLogin();

        assertEquals("responseError", callback.outcome);
        assertEquals("denied", callback.value);
        assertEquals(4, server.getRequestCount());
    }

    @Test
    public void formLoginReplyThatIsNotAnObjectEndsInOnFailure() throws Exception {
        // This is valid JSON but an array. Parsing it into Item throws JsonSyntaxException, which
        // reaches onFailure rather than otherError.
        server.enqueue(reply(200, "[1, 2]"));

        RecordingCallback<Item> callback = formLogin();

        assertEquals("onFailure", callback.outcome);
        assertTrue(callback.value instanceof JsonSyntaxException);
    }

    @Test
    public void basicLoginSendsCredentialsAndParsesReply() throws Exception {
        server.enqueue(reply(200, ITEM_JSON));
        RecordingCallback<Item> callback = new RecordingCallback<>();

        new LoginClient<>(callback, Item.class).execute("ann", "secret", ServerRequest.create("login"));
        callback.await();

        RecordedRequest sent = server.takeRequest();
        assertEquals("POST /login HTTP/1.1", sent.getRequestLine());
        // Compared with okhttp's own encoding, so the header must hold exactly the Basic scheme
        // and the encoded pair.
        assertEquals(Credentials.basic("ann", "secret"), sent.getHeader("Authorization"));
        assertEquals("box", ((Item) callback.value).name);
    }
}
