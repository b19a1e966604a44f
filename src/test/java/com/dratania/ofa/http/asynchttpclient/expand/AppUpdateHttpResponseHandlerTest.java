package com.dratania.ofa.http.asynchttpclient.expand;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateHttpResponseHandlerTest {

	private HttpServer server;
	private final Map<String, byte[]> bodies = new HashMap<String, byte[]>();
	private String base;
	private Context context;
	private File apk;

	/** Records each step of the update flow; the server's version is compared with versionCode 1 of the manifest. */
	class Updater extends AppUpdateHttpResponseHandler {
		final List<String> events = new ArrayList<String>();
		Throwable downloadError;

		Updater() {
			super(context, apk);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String content, boolean isFinish) {
			events.add("checked:" + isFinish);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
			events.add("checkFailed:" + statusCode);
		}

		@Override
		public void onDownloadFailure(int statusCode, Header[] headers, Throwable error, File destFile) {
			downloadError = error;
			events.add("downloadFailed:" + statusCode);
		}

		@Override
		public boolean compare(String content, int appVersionCode, String appName) {
			return Integer.parseInt(field(content, "version")) > appVersionCode;
		}

		@Override
		public boolean isNeedUpdate(String content) {
			return "1".equals(field(content, "need_update"));
		}

		@Override
		public String getAppDownloadUrl(String content) {
			String path = field(content, "appurl");
			return path == null ? null : base + path;
		}

		@Override
		public void onStartDownload() {
			events.add("start");
		}

		@Override
		public void onDownloadProgress(int bytesWritten, int totalSize) {
			if (bytesWritten == totalSize) {
				events.add("progress:" + totalSize);
			}
		}

		@Override
		public void onFinishDownload() {
			events.add("finish");
		}

		@Override
		public Dialog getAskDownLoadDialog(Context context, String content) {
			events.add("askDownload");
			return new Dialog(context);
		}

		@Override
		public Dialog getAskInstallDialog(Context context) {
			events.add("askInstall");
			return new Dialog(context);
		}

		@Override
		public boolean ifShowAskNoWifiDownloadDialog() {
			return true;
		}

		@Override
		public void onFinish() {
			events.add("done");
		}
	}

	private static String field(String json, String name) {
		try {
			JSONObject object = new JSONObject(json);
			return object.has(name) ? object.getString(name) : null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		apk = new File(context.getCacheDir(), "download/_container.apk");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = bodies.get(exchange.getRequestURI().getPath());
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null) {
					out.write(body);
				}
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private void versionReply(String json) {
		bodies.put("/version", json.getBytes(StandardCharsets.UTF_8));
	}

	private static void waitFor(List<String> events, String last) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!events.contains(last) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	private Updater check() throws InterruptedException {
		Updater updater = new Updater();
		new AsyncHttpClient().get(context, base + "/version", updater);
		waitFor(updater.events, "done");
		return updater;
	}

	@Test
	public void updateIsOfferedForNewerOrRequiredVersionOnly() throws Exception {
		versionReply("{\"version\":\"1\",\"need_update\":\"0\"}");
		assertEquals("[checked:true, done]", check().events.toString());

		versionReply("{\"version\":\"2\",\"need_update\":\"0\"}");
		assertEquals("[checked:false, askDownload, done]", check().events.toString());

		versionReply("{\"version\":\"1\",\"need_update\":\"1\"}");
		assertEquals("[checked:false, askDownload, done]", check().events.toString());
	}

	@Test
	public void downloadWritesTheApkWithProgressThenAsksInstall() throws Exception {
		byte[] apkBytes = new byte[20000];
		for (int i = 0; i < apkBytes.length; i++) {
			apkBytes[i] = (byte) i;
		}
		bodies.put("/files/new.apk", apkBytes);
		versionReply("{\"version\":\"2\",\"appurl\":\"/files/new.apk\"}");
		Updater updater = check();
		updater.events.clear();
		updater.downloadApk();
		waitFor(updater.events, "askInstall");
		assertEquals("[start, progress:20000, finish, askInstall]", updater.events.toString());
		assertArrayEquals(apkBytes, Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void downloadFailuresAreReported() throws Exception {
		versionReply("{\"version\":\"2\",\"appurl\":\"/files/missing.apk\"}");
		Updater updater = check();
		updater.events.clear();
		updater.downloadApk();
		waitFor(updater.events, "downloadFailed:404");
		assertEquals("[start, finish, downloadFailed:404]", updater.events.toString());

		versionReply("{\"version\":\"2\"}");
		updater = check();
		updater.events.clear();
		updater.downloadApk();
		waitFor(updater.events, "downloadFailed:0");
		assertEquals("[downloadFailed:0]", updater.events.toString());
		assertTrue(updater.downloadError instanceof HttpClientException);
	}
}
