/*
 * Base class for the library's Robolectric tests. The MockWebServer rule gives each test its own
 * server, pointLibraryAtServer aims the NetworkManager singleton at it, and reply builds the
 * canned responses that tests enqueue. Results arrive as posts to the main looper, so observe and
 * RecordingCallback.await both wait through idleUntil. Item and XmlItem are the JSON and XML
 * shapes that replies are converted into.
 */
package co.solvoro.networkmanager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import co.solvoro.networkmanager.core.rest.RequestCallback;
import co.solvoro.networkmanager.core.rest.network.NetworkManager;
import co.solvoro.networkmanager.core.rest.network.response.ApiEmptyResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiErrorResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiResponse;
import co.solvoro.networkmanager.core.rest.network.response.ApiSuccessResponse;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Points the library at a MockWebServer on this machine and waits on Robolectric's paused main
 * looper for what the library delivers there.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    /**
     * NetworkClientTest compares a serialized Item body with this text byte for byte, so Gson's
     * output must keep this field order and spacing.
     */
    protected static final String ITEM_JSON = "{\"name\":\"box\",\"id\":7}";

    /**
     * As a JUnit rule the server starts before each test and shuts down after it, so queued
     * replies never carry over to the next test.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void pointLibraryAtServer() {
        // This must run before every test, because NetworkManager is a process-wide singleton and
        // each test has its own server URL.
        NetworkManager.getInstance().setBaseURL(server.url("/").toString());
    }

    protected static MockResponse reply(int code, String body) {
        return new MockResponse().setResponseCode(code).setBody(body);
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Sleeping gives network threads time to finish; idle then runs whatever they posted to
        // the main looper. The assertion fails the test instead of letting it hang when nothing
        // ever arrives.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static <T> ApiResponse<T> observe(LiveData<ApiResponse<T>> liveData)
            throws InterruptedException {
        AtomicReference<ApiResponse<T>> value = new AtomicReference<>();
        // observeForever needs no LifecycleOwner and makes the LiveData active;
        // ServiceInterfacesTest relies on the request being sent only at this point.
        liveData.observeForever(value::set);
        // Waits for the first non-null value, so a LiveData that emitted only null would end in
        // the timeout.
        idleUntil(() -> value.get() != null);
        return value.get();
    }

    /** Records which callback method ran and what it was given. */
    public static class RecordingCallback<T> implements RequestCallback<T> {
        /**
         * Both fields are volatile, so writes from whichever thread delivers the callback are
         * visible to the polling loop.
         */
        public volatile String outcome;
        public volatile Object value;

        public RecordingCallback<T> await() throws InterruptedException {
            idleUntil(() -> outcome != null);
            return this;
        }

        /**
         * value is written before outcome, and await checks only outcome, so once outcome is
         * non-null the matching value is already visible.
         */
        private void record(String outcome, Object value) {
            this.value = value;
            this.outcome = outcome;
        }

        @Override
        public void responseSuccess(ApiSuccessResponse<T> successResponse) {
            // Stores only the body, so tests cast value straight to the payload type.
            record("responseSuccess", successResponse.getBody());
        }

        @Override
        public void responseEmpty(ApiEmptyResponse<?> emptyResponse) {
            record("responseEmpty", emptyResponse);
        }

        @Override
        public void responseError(ApiErrorResponse<?> errorResponse) {
            // Stores just the message, for example the reply body "broken".
            record("responseError", errorResponse.getErrorMessage());
        }

        @Override
        public void otherError(Throwable throwable) {
            record("otherError", throwable);
        }

        @Override
        public void onFailure(Throwable throwable) {
            record("onFailure", throwable);
        }
    }

    /**
     * Gson fills name and id from ITEM_JSON, and serializing an Item("box", 7) gives exactly that
     * text back.
     */
    public static class Item {
        public String name;
        public int id;

        public Item(String name, int id) {
            this.name = name;
            this.id = id;
        }
    }

    /**
     * The root name item and element names that match the fields let Simple XML read
     * <item><name>box</name><id>7</id></item>.
     */
    @Root(name = "item")
    public static class XmlItem {
        @Element
        public String name;
        @Element
        public int id;
    }
}
