/*
 * Runs the app's HTTP request helpers against the test server and records what reaches an
 * HttpListener. The listener writes the body or error text, the request type and a failure flag
 * into fields. await polls those fields while letting the main looper run, so posted callbacks can
 * fire. The cases cover a JSON reply, a non-JSON page, an HTTP error, a stopped server, and
 * repeated requests that must leave no extra threads running a Looper.
 */
package com.torvenia.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alvovel.smalltool.TestServer;
import com.alvovel.smalltool.utils.SendRequest;
import com.torvenia.net.impl.HttpTaskImpl;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.alvovel.smalltool.AppTestRunner;

/** Requests as the app builds them, against the server replacement: what reaches the listener. */
@RunWith(AppTestRunner.class)
public class HttpTaskTest {
	/**
	 * JUnit makes a new instance per test, so these start as null, 0 and false.
	 */
	Activity activity;
	String result;
	int resultType;
	boolean failed;

	final HttpListener listener = new HttpListener() {
		public void receiveSuccessfull(String body, int requestType) {
			result = body;
			resultType = requestType;
		}

		public void receiveFailure(int requestType, String content) {
			result = content;
			resultType = requestType;
			failed = true;
		}
	};

	@Before
	public void setUp() {
		TestServer.get();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Waits up to about 5 s in 100 rounds of 50 ms, stopping once a listener call sets result. It
	 * does not fail on timeout itself; the asserts after it do.
	 */
	void await() throws InterruptedException {
		for (int i = 0; i < 100 && result == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Threads that run a Looper's loop */
	static int loopers() {
		int n = 0;
		// Counts threads whose current stack contains Looper.loop. The break counts a thread once
		// even if loop appears twice in its stack.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement e : stack) {
				if (e.getClassName().equals("android.os.Looper") && e.getMethodName().equals("loop")) {
					n++;
					break;
				}
			}
		}
		return n;
	}

	@Test
	public void requestsLeaveNoLoopingThreadBehind() throws Exception {
		int before = loopers();
		for (int i = 0; i < 3; i++) {
			// result is cleared each round, so await waits for this request's reply and not the
			// previous one.
			result = null;
			SendRequest.requestVersitionUpdate(activity, "client/findclientversion", 8, listener, "1.0", false);
			await();
			assertEquals(8, resultType);
		}
		// Three requests must leave as many looping threads as there were before them.
		assertEquals(before, loopers());
	}

	@Test
	public void replyReachesReceiveSuccessfullWithItsId() throws Exception {
		SendRequest.requestVersitionUpdate(activity, "client/findclientversion", 8, listener, "1.0", false);
		await();
		assertEquals(8, resultType);
		// versiontype is a key of the version endpoint's JSON reply.
		assertTrue(!failed && new JSONObject(result).has("versiontype"));
	}

	@Test
	public void replyThatIsNoJsonObjectFails() throws Exception {
		// The feedback page replies with HTML, so request type 5 reaches receiveFailure with the
		// connection-failure text instead of the body.
		HttpTaskImpl page = new HttpTaskImpl("client/tosuggest?userid=1", null, 5, activity, false);
		page.setListener(listener);
		page.send();
		await();
		assertTrue(failed);
		assertEquals(5, resultType);
		assertEquals("服务器连接失败，请稍后再试！", result);
	}

	@Test
	public void httpErrorFails() throws Exception {
		// A path with no resource gives an HTTP error, which is reported as 服务器异常.
		SendRequest.requestVersitionUpdate(activity, "resources/img/none.jpg", 8, listener, "1.0", false);
		await();
		assertTrue(failed);
		assertEquals("服务器异常", result);
	}

	@Test
	public void closedPortFails() throws Exception {
		// The server is started again in finally, so later tests find it running even if this one
		// throws.
		TestServer.stop();
		try {
			SendRequest.requestVersitionUpdate(activity, "client/findclientversion", 8, listener, "1.0", false);
			await();
		} finally {
			TestServer.start();
		}
		assertTrue(failed);
		assertEquals("服务器连接失败，请稍后再试！", result);
	}
}
