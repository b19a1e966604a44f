package com.dratania.crashcollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dratania.crashcollector.bean.AppParam;
import com.dratania.crashcollector.bean.CrashInfoCriteria;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashInfoUtilTest {

	private final ExitTrap trap = new ExitTrap();
	private final List<String[]> requests = new CopyOnWriteArrayList<>();

	/** Log text is SM4-encrypted with a zero-padded key and decrypts back whole, also by CrashInfoCollect's copy. */
	@Test
	public void sm4RoundTrip() throws Exception {
		String text = "java.lang.IllegalStateException: 加密数据为空 at com.example.Foo.bar(Foo.java:12)";
		String cipher = CrashInfoUtil.sm4EncryString("crash", text);
		assertFalse(cipher.contains("Foo"));
		assertEquals(text, CrashInfoUtil.sm4DecryString("crash", cipher));
		assertEquals(text, CrashInfoCollect.sm4DecryString("crash", cipher));
	}

	/** Below 10 kB a crash is only saved; from 10 kB the server is asked, and on "n" the log stays; from 100 kB the log is dropped. */
	@Test
	public void asksAtTenKbAndDeletesAtHundredKb() throws Exception {
		HttpServer server = answering("{\"result\":\"n\"}");
		System.setSecurityManager(trap);
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort();
			Context context = RuntimeEnvironment.getApplication();
			String message = repeat('x', 9300);

			crash(context, url, message); // about 9 kB: saved only
			assertEquals(0, requests.size());
			assertEquals(9, CrashInfoUtil.getCrashLogSize(context));

			crash(context, url, message); // 18 kB: the server says no, the log stays
			assertEquals(1, requests.size());
			assertEquals("/ifcrashupload", requests.get(0)[0]);
			assertEquals("app01", requests.get(0)[1]);
			assertEquals(18, CrashInfoUtil.getCrashLogSize(context));

			crash(context, url, repeat('x', 110000)); // over 100 kB: deleted, nothing sent
			assertEquals(1, requests.size());
			assertEquals(0, CrashInfoUtil.getCrashLogSize(context));
		} finally {
			System.setSecurityManager(null);
			server.stop(0);
		}
	}

	/** An answer to the upload question that is no JSON counts as "no": the crashed app still exits. */
	@Test
	public void unreadableAnswerStillExits() throws Exception {
		HttpServer server = answering("<html>busy</html>");
		System.setSecurityManager(trap);
		try {
			Context context = RuntimeEnvironment.getApplication();
			CrashInfoUtil.init(context, new AppParam("app01", "user01"), "http://127.0.0.1:" + server.getAddress().getPort());
			Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(null);
			RuntimeException ex = new RuntimeException(repeat('x', 11000));
			ex.setStackTrace(new StackTraceElement[0]);
			Thread crashing = new Thread(() -> handler.uncaughtException(Thread.currentThread(), ex));
			crashing.setDaemon(true); // without an answer it would wait for ever
			crashing.start();
			crashing.join(10000);
			assertEquals(1, trap.exits.size());
		} finally {
			System.setSecurityManager(null);
			server.stop(0);
		}
	}

	/** A crash with a cause keeps its "Caused by" line when the log is read back for upload. */
	@Test
	public void causeStaysInTheRecordReadBack() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		RuntimeException cause = new IllegalStateException("inner");
		cause.setStackTrace(new StackTraceElement[0]);
		RuntimeException ex = new RuntimeException("outer", cause);
		ex.setStackTrace(new StackTraceElement[0]);
		CrashInfoCriteria saved = new CrashInfoCriteria();
		CrashInfoUtil.fillCrashInfo(context, CrashInfoUtil.getCrashInfo(ex), saved);
		CrashInfoUtil.saveCrashLogInternal(context, saved);
		CrashInfoCriteria read = CrashInfoUtil.genCrashInfoFromFile(context).get(0);
		String info = CrashInfoUtil.sm4DecryString(CrashInfoUtil.genMD5Str(read.getCrashTime()), read.getCrashInfo());
		assertTrue(info, info.contains("Caused by: java.lang.IllegalStateException: inner"));
	}

	/** A server on this machine that records each request and answers every one with the reply. */
	private HttpServer answering(String reply) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			requests.add(new String[] {exchange.getRequestURI().getPath(),
					exchange.getRequestHeaders().getFirst("clentid"), body});
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}

	/** One crash as after a fresh start: init installs the handler, which gets the uncaught exception. */
	private void crash(Context context, String url, String message) throws InterruptedException {
		Thread.UncaughtExceptionHandler previous = null; // not a crash handler an earlier test's app installed
		CrashInfoUtil.init(context, new AppParam("app01", "user01"), url);
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(previous);
		RuntimeException ex = new RuntimeException(message);
		ex.setStackTrace(new StackTraceElement[0]);
		int before = trap.exits.size();
		try {
			handler.uncaughtException(Thread.currentThread(), ex);
		} catch (SecurityException exit) {
			// System.exit of the crashed process
		}
		for (int i = 0; i < 500 && trap.exits.size() == before; i++) {
			Thread.sleep(20);
		}
		assertEquals(before + 1, trap.exits.size());
	}

	private static String repeat(char c, int n) {
		return new String(new char[n]).replace('\0', c);
	}
}
