package com.welmenix.bocop.container;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ContentHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import bankserver.BankServer;

import com.bocop.gopushlibrary.bean.PushMessage;
import com.bocop.gopushlibrary.service.GoPushService;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.gson.JsonParser;
import com.welmenix.bocop.container.nfc.PbocCardSimulator;
import com.welmenix.wav.JniPlugin;

/**
 * The program's start (README): Robolectric creates the Application from the manifest and starts the
 * launcher activity as a person would, with the bank server stand-in running. Each screen reached is
 * printed (its texts) and drawn to target/start/NN.png. The system property start.steps gives what a
 * person does next, steps separated by ';':
 * click:TEXT_OR_ID, type:ID=TEXT, key:ID=ENTER (a key pressed in a field),
 * sms:ID=MOBILE (types the code the bank last sent to that phone),
 * gesture:ID=0,1,2,5 (cells of a 3x3 pattern), drag:FROM=TO (long-presses the list item holding the view FROM,
 * by id or text, and drops it on the item holding TO), push:MTYPE=CONTENT (a message the push service delivers),
 * back, home (the home key),
 * resume (back to the app), wait:MS (real time), install:PACKAGE (another app installed on the device, with a launcher
 * activity; an activity of another app that the app starts is printed with its extras),
 * start:CLASS k=v,k=v (an activity started by another app, with string extras; "start:CLASS +": with the extras
 * of the activity in front),
 * pref:KEY=VALUE (a value another part of the app left in the "spInfo" prefs; true/false are kept as booleans),
 * phone:USER/PASSWORD PATH {JSON} (a second phone, logged in as USER, sends JSON to a server path; "$heard" in it
 * stands for what that phone's microphone decodes from the sound this phone played last, "$id" for the id of its
 * last answer), speak:TEXT (the second phone plays TEXT as sound to this phone's microphone; "$id" as above),
 * nfc: (the PBOC test card held to the phone: the resumed activity gets ACTION_TECH_DISCOVERED with its
 * Tag; nfc:drop makes the card leave after its first GENERATE AC, i.e. a load that fails half-way),
 * picture:PATH (the gallery or camera the app asked for gives back that picture: a file, relative to the external storage,
 * a directory's newest file, or else a QR code of that text, "$KEY" in it standing for a field of the second phone's last
 * answer), shake (the phone is shaken: its accelerometer sends three readings),
 * bridge:NAME.METHOD=ARG (the web page calls METHOD(ARG) of the app's JavaScript bridge NAME, which Robolectric's WebView,
 * running no script, can't do; bridge:NAME.METHOD calls METHOD()), form:PATH k=v,k=v (the page's script posts its form to
 * PATH beside the page with the WebView's cookies; a value sms:MOBILE is the code last sent there; "$KEY" in a later form:
 * or bridge: stands for a field of the answer, or of the JSON a bridge call returned), camera (the top screen's own camera preview comes up: its SurfaceViews' holders report
 * the surface created and sized; a picture the camera then takes is a JPEG of its picture size, an ID card on a desk),
 * alarm (time passes until the next alarm the app set goes off), notification:TEXT (the app's notification
 * showing TEXT is tapped). Services the app starts run; new notifications are printed with the screen.
 * The phone has NFC and HCE unless -Dstart.nfc=off.
 * With no start.steps it is a test: the first run's wizard leads to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AppStart.Speaker.class, AppStart.Lens.class, PbocCardSimulator.ShadowCardIsoDep.class})
public class AppStart {

	/** the sound this phone's speaker played last (16-bit PCM, 44100 Hz), and the sound the second phone plays */
	static volatile short[] played = new short[0];
	private volatile short[] heard = new short[0];
	private String phoneUser;
	private String phoneCookie;
	private JsonObject phoneAnswer = new JsonObject();
	/** what the web page holds: the fields of its forms' answers (form:) and of its bridge calls' JSON, the latest kept */
	private JsonObject pageAnswer = new JsonObject();
	private final Set<String> pagesStarted = new HashSet<>();
	/** the last intent the app sent to another app (a gallery, a camera) */
	private Intent otherApp;

	/** The speaker: a static AudioTrack keeps the 16-bit samples written to it (Robolectric's shadow drops them). */
	@Implements(AudioTrack.class)
	public static class Speaker extends ShadowAudioTrack {
		@Implementation
		protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
			played = Arrays.copyOfRange(data, offset, offset + size);
			return size;
		}
	}

	/** The camera: a picture taken is a JPEG of the picture size set (Robolectric's shadow hands over no bytes). */
	@Implements(Camera.class)
	public static class Lens extends ShadowCamera {
		@RealObject
		private Camera camera;

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			Camera.Size size = camera.getParameters().getPictureSize();
			Bitmap picture = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(picture);
			canvas.drawColor(Color.rgb(120, 110, 100)); // the desk
			Paint card = new Paint();
			card.setColor(Color.rgb(225, 235, 245));
			canvas.drawRect(size.width / 8f, size.height / 8f, size.width * 7 / 8f, size.height * 7 / 8f, card);
			card.setColor(Color.rgb(70, 80, 120)); // the holder's photo and the printed lines
			canvas.drawRect(size.width * 5 / 8f, size.height / 4f, size.width * 3 / 4f, size.height * 3 / 4f, card);
			for (int i = 1; i <= 5; i++) {
				canvas.drawRect(size.width / 4f + i * size.width / 20f, size.height / 4f, size.width / 4f + i * size.width / 20f + 8,
						size.height * 5 / 8f, card);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
			if (shutter != null) {
				shutter.onShutter();
			}
			if (jpeg != null) {
				jpeg.onPictureTaken(out.toByteArray(), camera);
			}
		}
	}

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<>(); // running services by class
	private final Set<Notification> notices = new HashSet<>(); // notifications already printed
	private final List<MediaPlayer> players = new ArrayList<>(); // the media players the app made
	private int serviceStarts;
	private Application app;
	private int shot;
	private int toasts;

	@Test
	public void startsAtTheHomeScreen() throws Exception {
		BankServer.start();
		app = RuntimeEnvironment.getApplication();
		// as on Android, URLConnection.getContent() hands a picture over as its stream (the JVM would decode it)
		URLConnection.setContentHandlerFactory(type -> !type.startsWith("image/") ? null : new ContentHandler() {
			@Override
			public Object getContent(URLConnection connection) throws IOException {
				return connection.getInputStream();
			}
		});
		// the device is on Wi-Fi
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		// a phone with a device id, and with NFC and HCE unless -Dstart.nfc=off
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("867530912345678");
		boolean nfc = !"off".equals(System.getProperty("start.nfc"));
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, nfc);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, nfc);
		ShadowNfcAdapter.setNfcHardwareExists(nfc);
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		if (nfc) {
			shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true); // switched on in the settings
		}
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
		// view animations run as the screen draws (Robolectric's own runner never settles on one started before the first frame)
		ShadowView.setUseRealViewAnimations(true);
		// the media player plays the app's sounds (boc.m4r, 0.6 s): Robolectric's shadow must be told a source's length
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// the microphone hears the second phone's sound over and over (silence before it plays), in real time
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			private long at;

			@Override
			public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
				short[] sound = heard;
				for (int i = 0; i + 1 < size; i += 2, at++) {
					short v = sound.length == 0 ? 0 : sound[(int) (at % sound.length)];
					buffer[offset + i] = (byte) v;
					buffer[offset + i + 1] = (byte) (v >> 8);
				}
				try {
					Thread.sleep(size * 1000L / 2 / 44100); // SystemClock.sleep would move the looper's clock
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				return size;
			}
		});
		open(main.setClassName(app, launcher.activityInfo.name));
		settle();
		show("start");
		// run as a test: the first run's wizard, then home
		String steps = System.getProperty("start.steps", "click:开始使用");
		for (String step : steps.split(";")) {
			if (step.trim().length() > 0) {
				run(step.trim());
				show(step.trim());
			}
		}
		if (System.getProperty("start.steps") == null) {
			assertTrue(top().getClass().getName(), top().getClass().getSimpleName().equals("ShellHomeActivity"));
		}
	}

	private Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	/** Starts an activity as Android would: a single-task or single-top one already there takes the intent. */
	private void open(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		int mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
		boolean singleTask = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
		boolean singleTop = singleTask || mode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
		boolean clearTop = singleTask || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).get().getClass() == cls && !stack.get(i).get().isFinishing() && (clearTop || singleTop && i == stack.size() - 1)) {
				while (stack.size() > i + 1) {
					stack.remove(stack.size() - 1).pause().stop().destroy();
				}
				if (singleTop) {
					stack.get(i).newIntent(intent).restart().resume();
					return;
				}
				stack.remove(i).destroy(); // a standard activity is made anew
				break;
			}
		}
		if (!stack.isEmpty()) {
			stack.get(stack.size() - 1).pause().stop();
		}
		stack.add(Robolectric.buildActivity(cls, intent).setup());
	}

	/** As on a phone, getRunningTasks(1) gives the app's task with the activity on top. */
	private void topTask() {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = top().getComponentName();
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	/** Runs the main looper while the app works (server answers come on other threads), following started activities. */
	private void settle() throws Exception {
		for (int quiet = 0; quiet < 15; quiet++) {
			topTask();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(30);
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null && next.getComponent() != null && !next.getComponent().getPackageName().equals(app.getPackageName())) {
				System.out.println("== another app started: " + next.getComponent().getClassName() + " " + next.getExtras());
			} else if (next != null && next.getComponent() != null) {
				System.out.println("== started " + next.getComponent().getClassName());
				open(next);
				quiet = 0;
			} else if (next != null) {
				otherApp = next;
				System.out.println("== intent for another app: " + next);
			}
			for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
				startService(service);
				quiet = 0;
			}
			for (int i = stack.size() - 2; i >= 0; i--) {
				if (stack.get(i).get().isFinishing()) {
					Activity done = stack.get(i).get();
					stack.remove(i).destroy();
					if (i > 0) {
						result(done, stack.get(i - 1).get()); // closed from above: its result still goes to its caller
					}
				}
			}
			if (stack.size() > 1 && top().isFinishing()) {
				Activity done = top();
				stack.remove(stack.size() - 1).pause().stop().destroy();
				result(done, top());
				stack.get(stack.size() - 1).restart().resume();
				quiet = 0;
			}
		}
	}

	/** Hands a finished activity's result to the one below when that one started it for a result, as Android does. */
	/** A service the app started runs as on a phone: created once, then each start is delivered to it. */
	private void startService(Intent intent) throws Exception {
		String name = intent.getComponent().getClassName();
		ServiceController<? extends Service> service = services.get(name);
		if (service == null) {
			System.out.println("== service " + name);
			service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
			services.put(name, service);
		}
		service.withIntent(intent).startCommand(0, ++serviceStarts);
	}

	private void result(Activity done, Activity caller) {
		try {
			shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		} catch (RuntimeException notForResult) {
			// started with startActivity: no result to hand on
		}
	}

	private void run(String step) throws Exception {
		String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
		String arg = step.substring(verb.length() + (step.contains(":") ? 1 : 0));
		if (verb.equals("click")) {
			View v = find(arg);
			if (!v.isClickable() && !(v instanceof ViewGroup) && tap(v, v.getWidth() / 2f, v.getHeight() / 2f)) {
				settle(); // a view that takes the touch itself, as a slide toggle does
				return;
			}
			View item = v;
			while (!item.isClickable() && item.getParent() instanceof View && !(item.getParent() instanceof AdapterView)) {
				item = (View) item.getParent();
			}
			if (!item.isClickable() && item.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) item.getParent();
				int position = list.getPositionForView(item);
				if (list.getOnItemClickListener() != null || !tap(list, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f)) {
					list.performItemClick(item, position, list.getItemIdAtPosition(position));
				} // else the list's rows took the touch themselves (a swipe list wires its rows on the touch)
			} else {
				item.performClick();
			}
		} else if (verb.equals("type")) {
			((EditText) find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
		} else if (verb.equals("sms")) { // types the code the bank last sent to the phone number
			((EditText) find(arg.substring(0, arg.indexOf('=')))).setText(BankServer.lastSmsCode(arg.substring(arg.indexOf('=') + 1)));
		} else if (verb.equals("key")) { // a key of the keyboard pressed in a field, e.g. key:ID=ENTER
			View field = find(arg.substring(0, arg.indexOf('=')));
			int code = KeyEvent.keyCodeFromString("KEYCODE_" + arg.substring(arg.indexOf('=') + 1));
			field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			if (field.isShown()) { // a field whose window closed on the press gets no release
				field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
			}
		} else if (verb.equals("drag")) {
			drag(find(arg.substring(0, arg.indexOf('='))), find(arg.substring(arg.indexOf('=') + 1)));
		} else if (verb.equals("gesture")) {
			gesture(find(arg.substring(0, arg.indexOf('='))), arg.substring(arg.indexOf('=') + 1).split(","));
		} else if (verb.equals("push")) { // a message the push service delivers: push:MTYPE=CONTENT
			PushMessage message = new PushMessage();
			message.mid = System.currentTimeMillis() * 10000 + shot; // the time in ms and four more digits
			message.mtype = Integer.parseInt(arg.substring(0, arg.indexOf('=')));
			message.msg = arg.substring(arg.indexOf('=') + 1);
			app.sendBroadcast(new Intent(GoPushService.ACTION_GET_ONLINE_MSG).setPackage(app.getPackageName())
					.putExtra(GoPushService.ONLINE_Extra, message));
		} else if (verb.equals("back") && dialog() != null) {
			dialog().onBackPressed(); // the back key goes to the dialog in front
		} else if (verb.equals("back")) {
			top().onBackPressed();
		} else if (verb.equals("install")) {
			if (arg.contains(" ")) { // the app's own icon, a picture at that address
				try (InputStream icon = new URL(arg.substring(arg.indexOf(' ') + 1)).openStream()) {
					shadowOf(app.getPackageManager()).setApplicationIcon(arg.substring(0, arg.indexOf(' ')),
							new BitmapDrawable(app.getResources(), BitmapFactory.decodeStream(icon)));
				}
				arg = arg.substring(0, arg.indexOf(' '));
			}
			PackageInfo info = new PackageInfo();
			info.packageName = arg;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = arg;
			ActivityInfo main = new ActivityInfo(); // its launcher activity
			main.packageName = arg;
			main.name = arg + ".MainActivity";
			shadowOf(app.getPackageManager()).installPackage(info);
			shadowOf(app.getPackageManager()).addOrUpdateActivity(main);
			IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
			launcher.addCategory(Intent.CATEGORY_LAUNCHER);
			shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(arg, main.name), launcher);
			app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + arg)));
		} else if (verb.equals("home")) {
			app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
			stack.get(stack.size() - 1).pause().stop();
		} else if (verb.equals("resume")) {
			stack.get(stack.size() - 1).restart().resume();
		} else if (verb.equals("wait")) {
			Thread.sleep(Long.parseLong(arg)); // the app reads the wall clock
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
		} else if (verb.equals("bridge")) { // the page calls the app's JavaScript bridge (Robolectric's WebView runs no script)
			String call = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
			for (View v : all(top().getWindow().getDecorView())) {
				Object bridge = v instanceof WebView ? shadowOf((WebView) v).getJavascriptInterface(call.substring(0, call.indexOf('.'))) : null;
				if (bridge != null) {
					String url = shadowOf((WebView) v).getLastLoadedUrl();
					if (shadowOf((WebView) v).getWebViewClient() != null && pagesStarted.add(System.identityHashCode(v) + url)) {
						shadowOf((WebView) v).getWebViewClient().onPageStarted((WebView) v, url, null); // a WebView tells of the page before its script runs
					}
					java.lang.reflect.Method method = arg.contains("=") ? bridge.getClass().getMethod(call.substring(call.indexOf('.') + 1), String.class)
							: bridge.getClass().getMethod(call.substring(call.indexOf('.') + 1));
					method.setAccessible(true); // a WebView calls the bridge of a class that is not public too
					Object answer = arg.contains("=") ? method.invoke(bridge, page(arg.substring(arg.indexOf('=') + 1))) : method.invoke(bridge);
					if (answer instanceof String && ((String) answer).startsWith("{")) {
						keep((String) answer);
						System.out.println("   [bridge] " + call + " -> " + answer);
					}
				}
			}
		} else if (verb.equals("form")) { // the page's script posts its form, with the WebView's cookies, to a path beside the page
			String[] parts = arg.split(" ", 2);
			String url = null;
			for (View v : all(top().getWindow().getDecorView())) {
				url = v instanceof WebView ? java.net.URI.create(shadowOf((WebView) v).getLastLoadedUrl()).resolve(parts[0]).toString() : url;
			}
			StringBuilder body = new StringBuilder(); // k=v,k=v as the page sends it, each value encoded; sms:MOBILE is the code last sent there
			for (String kv : parts.length > 1 ? parts[1].split(",") : new String[0]) {
				String value = kv.substring(kv.indexOf('=') + 1);
				value = value.startsWith("sms:") ? BankServer.lastSmsCode(value.substring(4)) : page(value);
				body.append(body.length() > 0 ? "&" : "").append(kv, 0, kv.indexOf('=') + 1).append(URLEncoder.encode(value, "UTF-8"));
			}
			String answer = post(url, body.toString(), android.webkit.CookieManager.getInstance().getCookie(url));
			keep(answer);
			System.out.println("   [page posts] " + parts[0] + " " + body + " -> " + answer);
		} else if (verb.equals("camera")) { // the preview surfaces of the top screen come up
			for (View v : all(top().getWindow().getDecorView())) {
				if (v instanceof SurfaceView) {
					ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(v)).getFakeSurfaceHolder();
					for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
						callback.surfaceCreated(holder);
					}
					holder.emitSurfaceChanged(PixelFormat.RGBA_8888, v.getWidth(), v.getHeight());
				}
			}
		} else if (verb.equals("alarm")) { // time passes until the next alarm the app set goes off
			ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
			alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		} else if (verb.equals("notification")) { // the user taps the app's notification that shows TEXT
			Notification tapped = null;
			for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
				tapped = tapped == null && notice(n).contains(arg) ? n : tapped;
			}
			if (tapped == null) {
				throw new IllegalArgumentException("no notification " + arg);
			}
			tapped.contentIntent.send();
		} else if (verb.equals("nfc")) {
			PbocCardSimulator.card.dropAfterFirstAc = arg.equals("drop");
			stack.get(stack.size() - 1).newIntent(PbocCardSimulator.tagIntent());
			Thread.sleep(1500); // the card is read on a thread of its own
		} else if (verb.equals("picture")) {
			shadowOf(top()).receiveResult(otherApp, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(arg))));
		} else if (verb.equals("ndef")) { // the other phone beams a text record to the resumed activity
			NdefMessage beamed = new NdefMessage(NdefRecord.createMime("bocop/nfc", arg.replace(',', ';').getBytes(StandardCharsets.UTF_8))); // the app's own record; steps are split on ';'
			stack.get(stack.size() - 1).newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
					.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new android.os.Parcelable[] {beamed}));
		} else if (verb.equals("beam")) { // the other phone takes this phone's beamed message
			NfcAdapter.CreateNdefMessageCallback push = shadowOf(NfcAdapter.getDefaultAdapter(app)).getNdefPushMessageCallback();
			NdefMessage message = push.createNdefMessage(null);
			System.out.println("   [beamed] " + new String(message.getRecords()[0].getPayload(), StandardCharsets.UTF_8));
			shadowOf(NfcAdapter.getDefaultAdapter(app)).getOnNdefPushCompleteCallback().onNdefPushComplete(null);
		} else if (verb.equals("shake")) {
			SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
			for (int i = 0; i < 3; i++) {
				float v = i % 2 == 0 ? 0 : 30;
				shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
						.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {v, v, v}).build());
				Thread.sleep(120); // the app reads the wall clock between readings
			}
		} else if (verb.equals("pref")) { // pref:KEY=VALUE, a value the app keeps in "spInfo" ("true"/"false" as a boolean)
			String key = arg.substring(0, arg.indexOf('=')), value = arg.substring(arg.indexOf('=') + 1);
			if (value.equals("true") || value.equals("false")) {
				com.dratania.ofa.utils.SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", key, Boolean.parseBoolean(value));
			} else {
				com.dratania.ofa.utils.SharedPreferenceUtils.setStringDataIntoSP("spInfo", key, value);
			}
		} else if (verb.equals("start")) {
			String[] parts = arg.split(" ", 2);
			Intent intent = new Intent().setClassName(app, parts[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (parts.length > 1 && parts[1].equals("+")) {
				intent.putExtras(top().getIntent());
			} else if (parts.length > 1) {
				for (String kv : parts[1].split(",")) {
					intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
				}
			}
			open(intent);
		} else if (verb.equals("phone")) {
			String[] parts = arg.split(" ", 3);
			String body = (parts.length > 2 ? parts[2] : "{}").replace("$id", phoneAnswer.has("id") ? phoneAnswer.get("id").getAsString() : "");
			if (body.contains("$heard")) {
				double[] samples = new double[played.length];
				for (int i = 0; i < samples.length; i++) {
					samples[i] = played[i];
				}
				JniPlugin.convertSymbolsToString(samples, samples.length);
				body = body.replace("$heard", String.valueOf(JniPlugin.getParseString()));
				JniPlugin.freeBPSKDemodulator();
			}
			phoneAnswer = JsonParser.parseString(phoneCall(parts[0], parts[1], body)).getAsJsonObject();
			System.out.println("   [second phone " + parts[0].split("/")[0] + "] " + parts[1] + " " + body + " -> " + phoneAnswer);
		} else if (verb.equals("speak")) {
			String text = arg.replace("$id", phoneAnswer.has("id") ? phoneAnswer.get("id").getAsString() : "");
			heard = JniPlugin.convertStringToSymbols(text);
			System.out.println("   [second phone plays] " + text);
		} else {
			throw new IllegalArgumentException("unknown step " + step);
		}
		settle();
	}

	/** text with each "$KEY" standing for that field of what the web page holds */
	private String page(String text) {
		return fill(text, pageAnswer);
	}

	/** text with each "$KEY" standing for that field of an answer */
	private static String fill(String text, JsonObject answer) {
		for (Map.Entry<String, com.google.gson.JsonElement> e : answer.entrySet()) {
			text = text.replace("$" + e.getKey(), e.getValue().getAsString());
		}
		return text;
	}

	/** the page keeps the fields of a JSON answer */
	private void keep(String json) {
		JsonParser.parseString(json).getAsJsonObject().entrySet().forEach(e -> pageAnswer.add(e.getKey(), e.getValue()));
	}

	/** The picture a gallery or camera hands back: a file (a directory's newest), or a QR code of the text drawn into a PNG. */
	private File picture(String arg) throws Exception {
		File file = new File(arg).isAbsolute() ? new File(arg) : new File(Environment.getExternalStorageDirectory(), arg);
		File[] files = file.isDirectory() ? file.listFiles() : new File[0];
		for (File f : files) {
			file = file.isDirectory() || f.lastModified() > file.lastModified() ? f : file;
		}
		if (file.isFile()) {
			return file;
		}
		String text = fill(arg, phoneAnswer);
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 400; y++) {
			for (int x = 0; x < 400; x++) {
				bitmap.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
			}
		}
		File png = new File(System.getProperty("start.out", "target/start"), "picture" + shot + ".png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   [picture] " + text);
		return png.getAbsoluteFile();
	}

	private static List<View> all(View v) {
		List<View> views = new ArrayList<>(Collections.singletonList(v));
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			views.addAll(all(((ViewGroup) v).getChildAt(i)));
		}
		return views;
	}

	/** Long-presses the list item that holds one view, moves it over the item that holds the other and lets go. */
	private void drag(View from, View to) {
		View list = from;
		while (!(list instanceof AdapterView)) {
			list = (View) list.getParent();
		}
		float[] a = itemCentre(list, from);
		float[] b = itemCentre(list, to);
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a[0], a[1], 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, now, MotionEvent.ACTION_MOVE, b[0], b[1], 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // held over the target a moment
		list.dispatchTouchEvent(MotionEvent.obtain(t, now + 500, MotionEvent.ACTION_UP, b[0], b[1], 0));
	}

	private float[] itemCentre(View list, View v) {
		while (v.getParent() != list) {
			v = (View) v.getParent();
		}
		return new float[] {v.getLeft() + v.getWidth() / 2f, v.getTop() + v.getHeight() / 2f};
	}

	/** Taps a view at a point of its own as a finger would; whether the view took the touch. */
	private boolean tap(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		if (!v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))) {
			return false;
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		return true;
	}

	/** Draws a pattern through the cells of a 3x3 gesture view, at the points it laid out. */
	private void gesture(View view, String[] cells) throws Exception {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < cells.length; i++) {
			int cell = Integer.parseInt(cells[i].trim());
			float[] xy = cellCentre(view, cell);
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, xy[0], xy[1], 0));
			if (i == cells.length - 1) {
				view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50 + 10, MotionEvent.ACTION_UP, xy[0], xy[1], 0));
			}
		}
	}

	private float[] cellCentre(View view, int cell) throws Exception {
		try {
			Field f = view.getClass().getDeclaredField("points");
			f.setAccessible(true);
			Object point = ((Object[][]) f.get(view))[cell / 3][cell % 3];
			return new float[] {point.getClass().getField("x").getFloat(point), point.getClass().getField("y").getFloat(point)};
		} catch (NoSuchFieldException | NullPointerException e) {
			return new float[] {view.getWidth() * (2 * (cell % 3) + 1) / 6f, view.getHeight() * (2 * (cell / 3) + 1) / 6f};
		}
	}

	/** The newest dialog the top screen shows, or null. */
	private Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Context context = shown.get(i).getContext();
			while (context instanceof ContextWrapper && !(context instanceof Activity)) {
				context = ((ContextWrapper) context).getBaseContext();
			}
			if (shown.get(i).isShowing() && context == top()) {
				return shown.get(i);
			}
		}
		return null;
	}

	/** The root of the newest popup window the top screen shows, or null. */
	private View popup() {
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(top().getWindowManager())).getViews();
		for (int i = views.size() - 1; i >= 0; i--) {
			Context context = views.get(i).getContext();
			while (context instanceof ContextWrapper && !(context instanceof Activity)) {
				context = ((ContextWrapper) context).getBaseContext();
			}
			if (views.get(i).getClass().getName().endsWith("PopupDecorView") && views.get(i).isShown() && context == top()) {
				return views.get(i);
			}
		}
		return null;
	}

	/** A view of the showing popup, the showing dialog or the top screen, by resource id name or by its text. */
	private View find(String key) throws Exception {
		if (key.matches(".+\\[\\d+\\]")) { // ID[N]: child N of that view, for views made in code with no id or text
			return ((ViewGroup) find(key.substring(0, key.lastIndexOf('[')))).getChildAt(Integer.parseInt(key.substring(key.lastIndexOf('[') + 1, key.length() - 1)));
		}
		Dialog dialog = dialog();
		View root = popup() != null ? popup() : dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
		View v = find(root, key, true);
		v = v != null ? v : find(root, key, false);
		if (v == null && scrollTo(root, key)) { // a person scrolls a list to the item first
			settle();
			v = find(root, key, true);
			v = v != null ? v : find(root, key, false);
		}
		if (v == null) {
			throw new IllegalArgumentException("no view " + key + " on " + top().getClass().getName());
		}
		return v;
	}

	/** Scrolls a shown list to its item with that text or id, if it has one out of sight. */
	private boolean scrollTo(View v, String key) {
		if (v instanceof AbsListView && v.isShown()) {
			AbsListView list = (AbsListView) v;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				if (has(list.getAdapter().getView(i, null, list), key)) {
					list.setSelection(i);
					return true;
				}
			}
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (scrollTo(((ViewGroup) v).getChildAt(i), key)) {
				return true;
			}
		}
		return false;
	}

	/** Whether a view not yet on screen holds the text or id. */
	private boolean has(View v, String key) {
		if (v.getVisibility() == View.GONE) { // a row shows only some of its parts
			return false;
		}
		boolean named = false;
		try {
			named = v.getId() > 0 && key.equals(v.getResources().getResourceEntryName(v.getId()));
		} catch (RuntimeException noName) {
			// ids made in code have no name
		}
		if (named || v instanceof TextView && String.valueOf(((TextView) v).getText()).trim().equals(key)) {
			return true;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (has(((ViewGroup) v).getChildAt(i), key)) {
				return true;
			}
		}
		return false;
	}

	private View find(View v, String key, boolean exact) {
		if (!v.isShown()) {
			return null;
		}
		if (v.getId() > 0 && exact) {
			try {
				if (key.equals(v.getResources().getResourceEntryName(v.getId()))) {
					return v;
				}
			} catch (RuntimeException noName) {
				// ids made in code have no name
			}
		}
		if (v instanceof TextView) {
			String text = String.valueOf(((TextView) v).getText()).trim();
			if (exact ? text.equals(key) : text.contains(key)) {
				return v;
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), key, exact);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Prints the texts of the screen and of a showing dialog, and draws both into a PNG. */
	private void show(String step) throws Exception {
		Activity activity = top();
		System.out.println("== after " + step + ": " + activity.getClass().getName());
		StringBuilder texts = new StringBuilder();
		View decor = activity.getWindow().getDecorView();
		texts(decor, texts);
		Dialog dialog = dialog();
		boolean dialogShown = dialog != null;
		if (dialogShown) {
			texts.append("\n  [dialog]");
			texts(dialog.getWindow().getDecorView(), texts);
		}
		View popup = popup();
		if (popup != null) {
			texts.append("\n  [popup]");
			texts(popup, texts);
		}
		Toast toast = ShadowToast.getLatestToast();
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			texts.append("\n  [toast]");
			if (toast.getView() != null) {
				texts(toast.getView(), texts);
			} else {
				texts.append(" | ").append(ShadowToast.getTextOfLatestToast());
			}
		}
		for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			if (notices.add(n)) {
				texts.append("\n  [notification]").append(notice(n));
			}
		}
		for (MediaPlayer player : players) {
			texts.append(player.isPlaying() ? "\n  [sound] playing" + (player.isLooping() ? " in a loop" : "") : "");
		}
		System.out.println(texts.toString().trim());
		Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		decor.draw(canvas);
		if (dialogShown) {
			View d = dialog.getWindow().getDecorView();
			canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
			d.draw(canvas);
		}
		if (popup != null) {
			WindowManager.LayoutParams at = (WindowManager.LayoutParams) popup.getLayoutParams();
			canvas.setMatrix(null);
			canvas.translate(at.x, at.y);
			popup.draw(canvas);
		}
		File png = new File(System.getProperty("start.out", "target/start"), String.format("%02d.png", shot++));
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   screenshot " + png.getPath());
	}

	/** the texts of a notification as the status bar shows them */
	private String notice(Notification n) {
		StringBuilder out = new StringBuilder();
		if (n.contentView != null) {
			texts(n.contentView.apply(app, null), out);
		} else {
			out.append(" | ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" | ").append(n.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
		return out.toString();
	}

	private void texts(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView tv = (TextView) v;
			CharSequence text = tv.getTransformationMethod() == null ? tv.getText() : tv.getTransformationMethod().getTransformation(tv.getText(), tv);
			if (text.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) {
				text = "(" + ((EditText) v).getHint() + ")";
			}
			if (text.length() > 0) {
				out.append(" | ").append(text);
			}
		}
		if (v instanceof WebView) {
			out.append(" | [page ").append(shadowOf((WebView) v).getLastLoadedUrl()).append("]");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** The second phone: logs in as USER/PASSWORD (once) as the app does, then posts body to path with its session. */
	private String phoneCall(String login, String path, String body) throws Exception {
		String root = BankServer.start();
		if (!login.equals(phoneUser)) {
			JsonObject random = JsonParser.parseString(post(root + "/appserver/unlogin/gettrdnum", "{}", null)).getAsJsonObject();
			String r = random.get("random").getAsString();
			String form = "client_id=bocopshell&client_secret=bocopshell-secret&user_id=" + login.split("/")[0] + "&password="
					+ URLEncoder.encode(encrypt(r, login.split("/")[1]), "UTF-8") + "&rc="
					+ URLEncoder.encode(encrypt(r, r), "UTF-8") + "&randomid=" + random.get("randomid").getAsString();
			phoneCookie = null;
			post(root + "/oauth/token", form, null);
			phoneUser = login;
		}
		return post(root + path, body, phoneCookie);
	}

	private String post(String url, String body, String cookie) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		if (cookie != null) {
			c.setRequestProperty("Cookie", cookie);
		}
		c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		String set = c.getHeaderField("Set-Cookie");
		if (set != null) {
			phoneCookie = set.split(";")[0];
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** as the password keyboard stand-in encrypts: AES with the first 16 bytes of SHA-256 of the random */
	private static String encrypt(String random, String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(random.getBytes(StandardCharsets.UTF_8)), 16), "AES"));
		return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}
}
