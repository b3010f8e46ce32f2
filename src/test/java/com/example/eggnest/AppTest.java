/*
 * Shared base for the app tests. Before each test it makes sure one local API server is running
 * and clears the failure list and the stored token; after each test it drains the main looper.
 * Helpers drive the UI, then poll the main looper until a wanted toast, started screen or other
 * condition appears.
 */
package com.example.eggnest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.eggnest.retrofit.repository.ApiRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Runs the app against the API stand-in, started once on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Started by the first test and reused by all later ones in the same JVM, so data it keeps,
     * such as contributions and comments, carries over between tests.
     */
    protected static ApiServer server;
    /** Calls answered with HTTP 500, as by a server that is failing. */
    protected static final Set<String> failing = ConcurrentHashMap.newKeySet();
    protected Application app;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = new ApiServer() {
                @Override
                public Response serve(IHTTPSession session) {
                    // The path is matched without its leading slash, so failing.add("comment")
                    // makes /comment fail while other calls pass through.
                    if (!failing.contains(session.getUri().substring(1))) return super.serve(session);
                    try {
                        // The request body is read and dropped, with read errors ignored, before
                        // the 500 answer is sent.
                        session.parseBody(new HashMap<>());
                    } catch (IOException | ResponseException ignored) {
                    }
                    return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, "failing");
                }
            }.startHere();
        }
        // Reset each time because the server and the repository singleton outlive a single test.
        failing.clear();
        ApiRepository.getInstance().setToken(null);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void idle() {
        // lets ButterKnife's click debouncing re-enable clicks for the next test
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected SharedPreferences preferences() {
        return app.getSharedPreferences("eggnest", 0);
    }

    /**
     * Stores the token both in preferences and in the repository, the two places the tests later
     * check or rely on.
     */
    protected void loginAs(String token) {
        preferences().edit().putString("SP_KEY_APP_TOKEN", token).commit();
        ApiRepository.getInstance().setToken(token);
    }

    /**
     * Idling runs work the click posted to the main looper, but not replies still on their way
     * back from the network.
     */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item at position in a list dialog. */
    protected static void pick(Dialog dialog, int position) {
        ((ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, position, position);
    }

    /** Lets the main looper run until the condition holds, for at most five seconds. */
    protected static void await(BooleanSupplier condition) {
        // Polls about every 10 ms and runs posted main-thread work each round, so network answers
        // delivered through the looper get handled.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the app starts a screen of the given class, and returns its intent. */
    protected Intent awaitStarted(Class<?> screen) {
        // Each poll takes the next started intent off the queue, so intents for other screens are
        // dropped; the one-element array lets the lambda keep the match.
        Intent[] started = new Intent[1];
        await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && screen.getName().equals(next.getComponent().getClassName())) started[0] = next;
            return started[0] != null;
        });
        return started[0];
    }
}
