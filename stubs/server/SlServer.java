/*
 * Answers the app's HTTP calls on the loopback address from in-memory state, each exchange handled
 * under the object's lock. An exchange waits briefly and is closed unanswered while offline;
 * otherwise /img/<id>.png gives a 16 by 16 PNG or a 404, any other GET gives the resource list,
 * and a POST body is parsed as JSON for answer, whose reply is sent with non-ASCII escaped. answer
 * records the if_id and body, then returns a pending failNext code once, rejects a wrong
 * unisiteusr, and rejects a mismatched s_code for every if_id but 1000, which issues a new token.
 * Items are taken out by 3002 under a seq_code and moved to used by 3003, and repeating either
 * with the same seq_code succeeds without taking more. 6001 and 6002 start a new session with a
 * random setting from 1 to 6 unless the session_code matches and force_f is not 1, and 2000 ends
 * the session, storing uploaded event progress when it carries works.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the SL game server (the on-line layer's one API URL, its resource list and the item
 * images). A plain HTTP server on 127.0.0.1 that answers each request by {@code header.if_id}
 * (1000, 2000, 2002, 3001, 3002, 3003, 6000, 6001, 6002; a GET is the 15000 resource list) from its
 * own small state: one user, a few items with owned counts, one event for app code 4, the machine
 * setting it assigns, the play session and the token (s_code). The app finds it only through its
 * own setting, {@link #writeHostSetting}.
 */
public final class SlServer {

	public static final String USER = "100001";
	/** AppInfo.keyFileName: the user id MainActivity gives GameController. */
	public static final String KEY_FILE = "ue0195";
	static final String DATE = "yyyy-MM-dd HH:mm:ss";
	static final int EVENT_ID = 1;
	static final int START_POINT_MAX = 10000;

	private final HttpServer http;
	private final Random random = new Random();
	private final Map<Integer, Item> items = new LinkedHashMap<Integer, Item>();
	private final Map<Integer, String> reserved = new HashMap<Integer, String>();
	private final Map<Integer, String> used = new HashMap<Integer, String>();
	private final Map<Integer, JSONObject> lastBodies = new HashMap<Integer, JSONObject>();
	private final List<Integer> received = new ArrayList<Integer>();
	private String token = "";
	private int tokens = 0;
	private int playSession = 0;
	private int sessions = 0;
	private int setting = 0;
	private int failCode = -1;
	private boolean offline = false;
	private String newsTitle = "お知らせ";
	private String newsMsg = "イベント開催中です。";
	private String marquee = "ボーナスでミッション達成！イベント開催中";
	// the user's event progress, as the settlement (2000) uploads it
	private int eventPoint = 0;
	private JSONArray works = new JSONArray().put(0).put(START_POINT_MAX).put(0);
	private JSONArray achieves = new JSONArray().put(0);
	private JSONArray calculates = new JSONArray().put(0).put(0);

	static final class Item {
		final int id, genre, type, group, setting;
		final String name, detail, param;
		final int[] usable;
		int owned;

		Item(int id, String name, String detail, int genre, int type, String param, int group, int setting, int owned, int... usable) {
			this.id = id; this.name = name; this.detail = detail; this.genre = genre; this.type = type;
			this.param = param; this.group = group; this.setting = setting; this.owned = owned; this.usable = usable;
		}
	}

	private SlServer(int port) throws IOException {
		add(new Item(101, "設定判別券", "設定の手がかりが出やすくなります", 16, 1357001, "1,2,3,4", 0, 0, 2, 0));
		add(new Item(102, "500ゲーム券", "総プレイ数に500ゲームを加えます", 15, 1357003, "500", 0, 0, 1, 0));
		add(new Item(103, "アップ券", "30分間ボーナス確率アップ", 12, 1357006, "30", 1, 0, 3, 0));
		add(new Item(104, "確約券", "高設定を確約します", 15, 1357002, "4,5,6", 0, 4, 0, 3));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	private void add(Item item) {
		items.put(item.id, item);
	}

	/** Starts on the port of the system property {@code sl.port}, or an ephemeral one. */
	public static SlServer start() throws IOException {
		return new SlServer(Integer.getInteger("sl.port", 0));
	}

	public void stop() {
		http.stop(0);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String apiUrl() {
		return "http://127.0.0.1:" + port() + "/api/";
	}

	/**
	 * Writes the app's own setting, {@code <private files>/acmesoft/uk/ue0195}, pointing HOST at
	 * this server (and debug mode on when asked).
	 */
	public File writeHostSetting(boolean debug) throws IOException {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "acmesoft/uk/" + KEY_FILE);
		file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(("HOST=" + apiUrl() + "\n" + (debug ? "debug=1\n" : "")).getBytes(StandardCharsets.ISO_8859_1));
		} finally {
			out.close();
		}
		return file;
	}

	/** Answers the next API request with this error code (e.g. 100 → "100"). For tests only. */
	public synchronized void failNext(int code) {
		failCode = code;
	}

	/** While offline every connection is closed unanswered, as a lost connection. */
	public synchronized void setOffline(boolean offline) {
		this.offline = offline;
	}

	public synchronized void setNews(String title, String msg) {
		newsTitle = title;
		newsMsg = msg;
	}

	/** The machine setting assigned at the last 6001/6002 (0 before any). */
	public synchronized int setting() {
		return setting;
	}

	public synchronized int playSession() {
		return playSession;
	}

	public synchronized int owned(int itemId) {
		return items.get(itemId).owned;
	}

	/** The if_ids answered so far, in order. */
	public synchronized List<Integer> received() {
		return new ArrayList<Integer>(received);
	}

	/** The last request body seen for this if_id, or null. */
	public synchronized JSONObject lastRequest(int ifId) {
		return lastBodies.get(ifId);
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		byte[] in = ex.getRequestBody().readAllBytes();
		// a line takes a moment to answer, and a lost line a while to fail
		try {
			Thread.sleep(offline ? 200 : 20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (offline) {
			ex.close();
			return;
		}
		String path = ex.getRequestURI().getPath();
		try {
			if (path.startsWith("/img/")) {
				Item item = items.get(Integer.parseInt(path.substring(5, path.indexOf('.'))));
				reply(ex, item == null ? 404 : 200, "image/png", item == null ? new byte[0] : image(item));
			} else if (ex.getRequestMethod().equals("GET")) {
				received.add(15000);
				reply(ex, 200, "text/plain", resourceList().getBytes(StandardCharsets.UTF_8));
			} else {
				JSONObject req = new JSONObject(new String(in, StandardCharsets.UTF_8));
				JSONObject res = answer(req);
				reply(ex, 200, "application/json", ascii(res.toString()).getBytes(StandardCharsets.US_ASCII));
			}
		} catch (IOException e) {
			// the client went away
			ex.close();
		} catch (Exception e) {
			e.printStackTrace();
			reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			ex.getResponseBody().write(body);
		}
		ex.close();
	}

	/** Escapes non-ASCII so the answer reads the same in any charset. */
	private static String ascii(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			sb.append(c < 0x7f ? String.valueOf(c) : String.format("\\u%04x", (int) c));
		}
		return sb.toString();
	}

	private JSONObject answer(JSONObject req) throws JSONException {
		JSONObject header = req.getJSONObject("header");
		int ifId = header.getInt("if_id");
		received.add(ifId);
		lastBodies.put(ifId, req);
		if (failCode >= 0) {
			String code = String.format("%03d", failCode);
			failCode = -1;
			return error(code, "エラー", "エラーが発生しました。(" + code + ")");
		}
		if (!USER.equals(header.optString("unisiteusr"))) {
			return error("101", "認証エラー", "ユーザーが確認できません。");
		}
		if (ifId == 1000) {
			token = "S" + (++tokens) + Long.toHexString(random.nextLong() & 0xffffffL);
		} else if (!token.equals(header.optString("s_code"))) {
			return error("101", "認証エラー", "ログインし直してください。");
		}
		JSONObject res = ok();
		switch (ifId) {
		case 1000:
			res.put("url", new JSONObject().put("sys_url", apiUrl())
					.put("hall_appli_url", "market://details?id=com.tellenix.portal")
					.put("resource_list_url", apiUrl() + "resources"));
			res.put("news_title", newsTitle).put("news_msg", newsMsg);
			res.put("server_dt", now(0)).put("marquee", marquees());
			break;
		case 2000:
			if (playSession == 0 || header.optInt("session_code") != playSession) {
				return error("203", "精算エラー", "プレイ中のデータがありません。");
			}
			JSONObject event = req.optJSONObject("event");
			if (event != null && event.optJSONArray("usr_event_data_works").length() > 0) {
				eventPoint = event.optInt("usr_event_point");
				works = event.getJSONArray("usr_event_data_works");
				achieves = event.getJSONArray("usr_event_data_achieves");
				calculates = event.getJSONArray("usr_event_data_calculates");
			}
			playSession = 0;
			break;
		case 2002:
			res.put("server_dt", now(0)).put("marquee", marquees());
			break;
		case 3001:
			res.put("item", itemList()).put("marquee", marquees());
			break;
		case 3002:
			if (!reserve(req.getJSONObject("sequence"))) {
				return error("101", "アイテムエラー", "アイテムを所持していません。");
			}
			break;
		case 3003:
			JSONObject seq = req.getJSONObject("sequence");
			int code = seq.getInt("seq_code");
			if (reserved.containsKey(code)) {
				used.put(code, reserved.remove(code));
			} else if (!used.containsKey(code)) {
				return error("101", "アイテムエラー", "予約されたアイテムがありません。");
			}
			res.put("server_dt", now(0));
			break;
		case 6000:
			int wanted = req.optInt("event_id");
			if (wanted == 0 || wanted == EVENT_ID) {
				res.put("eventdefinition", eventDefinition());
			}
			break;
		case 6001:
		case 6002:
			if (ifId == 6001 && req.optInt("event_id") != EVENT_ID) {
				return error("203", "イベント終了", "イベントは終了しました。");
			}
			boolean resume = playSession != 0 && header.optInt("session_code") == playSession
					&& req.optInt("force_f") != 1;
			if (!resume) {
				playSession = 1000 + (++sessions);
				setting = 1 + random.nextInt(6);
			}
			res.put("play_session_code", playSession).put("setting_n", setting).put("item", itemList());
			if (ifId == 6001) {
				res.put("event", new JSONObject().put("usr_event_id", EVENT_ID).put("usr_event_point", eventPoint)
						.put("usr_event_data_works", works).put("usr_event_data_achieves", achieves)
						.put("usr_event_data_calculates", calculates));
			}
			break;
		default:
			return error("102", "通信エラー", "不明な要求です。");
		}
		return res;
	}

	/** Takes one of each listed item out of the owned counts, once per seq_code. */
	private boolean reserve(JSONObject seq) throws JSONException {
		int code = seq.getInt("seq_code");
		String value = seq.getString("seq_value");
		if (value.equals(reserved.get(code)) || value.equals(used.get(code))) {
			return true;
		}
		Map<Integer, Integer> want = new HashMap<Integer, Integer>();
		for (String id : value.split(",")) {
			if (!id.isEmpty()) {
				want.merge(Integer.parseInt(id.trim()), 1, Integer::sum);
			}
		}
		for (Map.Entry<Integer, Integer> e : want.entrySet()) {
			Item item = items.get(e.getKey());
			if (item == null || item.owned < e.getValue()) {
				return false;
			}
		}
		for (Map.Entry<Integer, Integer> e : want.entrySet()) {
			items.get(e.getKey()).owned -= e.getValue();
		}
		reserved.put(code, value);
		return true;
	}

	private JSONObject ok() throws JSONException {
		return new JSONObject().put("header", new JSONObject().put("if_result", "000").put("s_code", token));
	}

	private JSONObject error(String code, String title, String msg) throws JSONException {
		return new JSONObject().put("header", new JSONObject().put("if_result", code).put("s_code", token))
				.put("error", new JSONObject().put("err_title", title).put("err_msg", msg));
	}

	private static String now(long offsetMs) {
		return new SimpleDateFormat(DATE, Locale.US).format(new Date(System.currentTimeMillis() + offsetMs));
	}

	private JSONArray marquees() throws JSONException {
		return new JSONArray().put(new JSONObject().put("marquee_msg", marquee).put("marquee_count", 3)
				.put("marquee_blanktime", 5).put("marquee_start", now(-3600000L)).put("marquee_end", now(86400000L)));
	}

	private JSONArray itemList() throws JSONException {
		JSONArray list = new JSONArray();
		for (Item it : items.values()) {
			JSONArray usable = new JSONArray();
			for (int u : it.usable) {
				usable.put(u);
			}
			list.put(new JSONObject().put("item_id", it.id).put("item_name", it.name).put("item_detail", it.detail)
					.put("item_genre", it.genre).put("item_e_t", "").put("item_play_cnt", 0).put("item_e_n", 1)
					.put("item_expire", now(30L * 86400000L)).put("item_n", it.owned).put("item_setting", it.setting)
					.put("item_param_s", it.param).put("item_image_url", "http://127.0.0.1:" + port() + "/img/" + it.id + ".png")
					.put("item_view_group", it.group).put("item_type", new JSONArray().put(it.type)).put("item_usable", usable));
		}
		return list;
	}

	private String resourceList() {
		StringBuilder sb = new StringBuilder("1\n");
		for (Item it : items.values()) {
			sb.append("img/").append(it.id).append(".png,1,").append(it.name).append('\n');
		}
		return sb.toString();
	}

	/** One event for app code 4: a control code (1) in a round completes its one achievement. */
	private static JSONObject eventDefinition() throws JSONException {
		JSONObject info = new JSONObject().put("id", EVENT_ID).put("name", "ボーナスミッション")
				.put("normal_play", false).put("update_direction", true).put("update_score", true)
				.put("message", "ボーナスを引いてミッション達成").put("begin_date", now(-86400000L))
				.put("end_date", now(7L * 86400000L)).put("boot_mode", 1).put("json_ver", 1);
		JSONObject program = new JSONObject().put("command", 7).put("a", 1).put("b", 0).put("condition", 2)
				.put("x", 0).put("y", 0).put("then", 0).put("tlse", 0).put("message", "");
		JSONObject app = new JSONObject()
				.put("lots", new JSONArray().put(new JSONArray().put(1)))
				.put("calculates", new JSONArray().put(new JSONObject().put("no", 1).put("step", 1).put("point", 10)))
				.put("programs", new JSONArray().put(program))
				.put("app_measures", new JSONArray().put(new JSONObject().put("programs", new JSONArray().put(0))
						.put("calcs", new JSONArray().put(0))));
		return new JSONObject().put("info", info)
				.put("works", new JSONArray().put(new JSONObject().put("name", "ボーナス回数")))
				.put("achieves", new JSONArray().put(new JSONObject().put("name", "ボーナス1回").put("target", 4)
						.put("limit", 1).put("message", "ボーナスを引きました")))
				.put("measures", new JSONArray().put(new JSONObject().put("type_id", 7).put("name", "ミッション")
						.put("works", new JSONArray().put(0)).put("achieves", new JSONArray().put(0))))
				.put("apps", new JSONObject().put("4", app));
	}

	/** A small square in the item's own colour. */
	private static byte[] image(Item item) throws IOException {
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		int rgb = (item.id * 0x3a5f17) & 0xffffff;
		for (int y = 0; y < 16; y++) {
			for (int x = 0; x < 16; x++) {
				img.setRGB(x, y, (x == 0 || y == 0 || x == 15 || y == 15) ? 0 : rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
