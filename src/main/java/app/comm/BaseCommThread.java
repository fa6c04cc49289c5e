/*
 * Any thread hands requests to execute, and one daemon thread takes them from the shared queue in
 * arrival order, running communicate on each in turn. communicate builds the body, sends it,
 * parses and checks the reply, then either posts a Progress event or passes the failure to the
 * request with a count of repeated connection failures. send returns null for every connection or
 * HTTP failure, and communicate turns that into a connection error.
 */
package app.comm;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;

import app.config.ServerInfo;
import app.event.GameCallbacks;
import app.session.GameSession;
import app.session.SdkController;
import app.util.Logger;

/**
 *  通信スレッド共通処理
 *  リクエストを順に1件ずつ送信し、結果をGameCallbacksへ返す
 */
public class BaseCommThread extends Thread {

	protected GameSession client = null;
	protected SdkController repository = null;

	/**
	 * Also serves as the lock and the wait/notify monitor that execute and run share.
	 */
	private final LinkedList queue = new LinkedList();
	// 同じ通信が続けて接続に失敗した回数(0から)
	private int retries = 0;
	/**
	 * Request code of the last connection failure, reset to 0 by any other result.
	 */
	private int lastRequestCode = 0;

	public BaseCommThread(GameSession client) {
		this.client = client;
		this.repository = client.getController();
		setDaemon(true);
	}

	/**
	 * 通信要求をキューに積む。送信は通信スレッドで行う
	 */
	public boolean execute(ApiRequest r) {
		synchronized (queue) {
			queue.add(r);
			queue.notifyAll();
		}
		return true;
	}

	@Override
	public void run() {
		while (true) {
			ApiRequest r;
			synchronized (queue) {
				while (queue.isEmpty()) {
					try {
						// An interrupt ends run and with it the thread, leaving queued requests
						// unsent.
						queue.wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				r = (ApiRequest) queue.removeFirst();
			}
			// Sent outside the lock, so execute can queue more during a slow request.
			communicate(r);
		}
	}

	private void communicate(ApiRequest r) {
		GameCallbacks config = repository.getConfig();
		if (config != null) {
			// 通信中表示
			config.refreshView();
		}

		r.buildRequestBody();
		Logger.logDebug("通信開始(" + r.getRequestCode() + ") " + r.getType() + " " + r.getUrl());

		ResponseCode result = ResponseCode.CONN_ERR;
		boolean processed = false;
		byte[] body = send(r);
		if (body != null) {
			try {
				if (r.parseResponse(body)) {
					result = r.checkResult(ResponseCode.PARSE_ERR);
				} else {
					result = ResponseCode.PARSE_ERR;
				}
				if (result == ResponseCode.RESP_OK) {
					// 失敗時はprocessResponseが解析エラーを表示する
					processed = r.processResponse();
				}
			} catch (RuntimeException e) {
				// 数値の形式違いなど、解析中の例外で通信スレッドを止めない
				e.printStackTrace();
				result = ResponseCode.PARSE_ERR;
			}
		}

		// 同じ通信の接続失敗が続くたびに再試行回数を数える
		if (result == ResponseCode.CONN_ERR) {
			// Example: request 5 fails three times running, giving retries 0, 1, 2; a failure of
			// request 7 between them restarts the count at 0.
			retries = (r.getRequestCode() == lastRequestCode) ? retries + 1 : 0;
			lastRequestCode = r.getRequestCode();
		} else {
			retries = 0;
			lastRequestCode = 0;
		}

		Progress progress = new Progress();
		progress.count = r.getRequestCode();
		// active stays true unless processResponse ran and returned true.
		progress.active = !processed;

		// Fetched again after the send; with no config the result is dropped.
		config = repository.getConfig();
		if (config == null) {
			return;
		}
		// 通信中表示を消す
		config.onFinish();

		if (result == ResponseCode.RESP_OK) {
			config.onEvent(progress);
		} else {
			r.handleResult(progress, result, retries);
		}
	}

	/**
	 * @return 受信データ, 接続失敗時はnull
	 */
	private byte[] send(ApiRequest r) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(r.getUrl()).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setUseCaches(false);
			conn.setRequestMethod(r.getType());
			if (ServerInfo.serverName != null) {
				conn.setRequestProperty("User-Agent", ServerInfo.serverName);
			}
			if (r.getType().equals("POST")) {
				byte[] data = r.getRequestBody().getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				// The length comes from the UTF-8 bytes, not the string length, so multibyte text
				// is counted correctly.
				conn.setFixedLengthStreamingMode(data.length);
				OutputStream out = conn.getOutputStream();
				out.write(data);
				out.close();
			}

			int status = conn.getResponseCode();
			// Any status but 200, other 2xx codes included, counts as a connection failure.
			if (status != HttpURLConnection.HTTP_OK) {
				Logger.logDebug("通信失敗 HTTP " + status);
				return null;
			}

			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) > 0) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toByteArray();
		} catch (Exception e) {
			Logger.logDebug("通信失敗 " + e);
			return null;
		} finally {
			// disconnect runs on every path, including the early returns and exceptions.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
