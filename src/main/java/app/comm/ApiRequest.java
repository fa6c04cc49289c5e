/*
 * Runs one API call. A subclass constructor registers an ordered list of tasks and calls
 * initTasks. buildRequestBody then joins each sendable task's JSON fields into one object and
 * appends an if_key_no sequence. After the exchange, parseResponse stores the reply, checkResult
 * reads header.if_result, and processResponse runs every task's parse before any task's apply.
 * checkResult, handleResult and processResponse all act on whatever parseResponse last stored in
 * response. handleResult reports failures through the session's status view and then hands the
 * progress to the controller's config.
 */
package app.comm;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.GameSession;
import app.session.SdkController;
import app.config.ServerConfig;
import app.util.CryptoUtil;
import app.util.Logger;

/**
 *  API共通処理
 * 
 */
public abstract class ApiRequest {

	protected NetworkThread reporter = null;
	protected SdkController repository = null;
	protected GameSession client = null;
	/**
	 * Raw list of BaseTask objects. List position is the order used for prepare, request fields,
	 * parse and apply.
	 */
	private ArrayList tasks;

	/**
	 * The last parsed response of this request.
	 */
	protected JSONObject response;
	protected String url;
	/**
	 * Defaults to "POST"; setType can change it.
	 */
	protected String type;
	/**
	 * Stays 0 until a subclass constructor sets its own code.
	 */
	protected int requestCode;

	protected String requestBody;

	public ApiRequest(GameSession client) {
		this.client = client;
		this.repository = this.client.getController();
		this.reporter = this.client.getStatusView();
		this.requestCode = 0;
		this.url = this.client.getHost();

		this.requestBody = "";
		this.response = null;

		this.tasks = new ArrayList();

		this.type = "POST";
	}

	/**
	 * Leaves the caller's result unchanged when no response is stored. If if_result is exactly
	 * "000" the result becomes RESP_OK, and any other value gives RESP_ERR. A missing header or
	 * if_result throws JSONException, which yields PARSE_ERR.
	 */
	public ResponseCode checkResult(ResponseCode result) {
		try {
			if (response != null) {
				JSONObject headerJson = response.getJSONObject("header");
				String ifResult = headerJson.getString("if_result");
				if (ifResult.equals("000")) {
					result = ResponseCode.RESP_OK;
				} else {
					result = ResponseCode.RESP_ERR;
				}
			}
		} catch (JSONException je) {
			result = ResponseCode.PARSE_ERR;
			Logger.error(getClass().getSimpleName(),
					"解析エラー:" + String.valueOf(requestCode));
			je.printStackTrace();
		}

		return result;
	}

	public final void addTask(int index, BaseTask task) {
		tasks.add(index, task);
	}

	/**
	 * For RESP_ERR with a stored reply, the header and error data are parsed again so that
	 * if_result and the error can be forwarded; if that parse fails, code 4 is shown instead.
	 * Every result other than RESP_ERR and PARSE_ERR, RESP_OK included, shows code 2 while
	 * retryCount is below 3 and code 3 from then on. For example, retryCount 2 gives 2 and
	 * retryCount 3 gives 3.
	 */
	public final synchronized void handleResult(Progress progress,
			ResponseCode result, int retryCount) {

		switch (result) {
		case RESP_ERR:
			if (response != null) {
				HeaderRequest header = new HeaderRequest(client);
				ErrorRequest error = new ErrorRequest(client);
				try {
					if (!header.parse(response)) {

						reporter.showCommError(4);
					} else {
						if (!error.parse(response)) {

							reporter.showCommError(4);
						} else {

							reporter.sendErrorCode(header.ifResult, error);

						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					reporter.showCommError(4);
				}
			}
			break;
		case PARSE_ERR:

			reporter.showCommError(4);
			break;
		default:
			if (retryCount >= 3) {

				reporter.showCommError(3);
			} else {

				reporter.showCommError(2);
			}
			break;
		}

		// Runs after every branch, so the config receives the progress whatever the result was.
		repository.getConfig().onEvent(progress);
	}

	public boolean parseResponse(byte[] responseBody) {
		// Decodes with the platform default charset.
		String respStr = new String(responseBody);
		boolean result = true;
		Logger.logDebug("通信完了(" + respStr + ")");
		try {
			this.response = new JSONObject(respStr);
		} catch (JSONException e) {
			e.printStackTrace();
			// Clears any earlier reply. As a result, checkResult returns its argument unchanged
			// and processResponse returns true without running tasks.
			this.response = null;
			result = false;
		}

		return result;
	}

	public final String getRequestBody() {
		return requestBody;
	}

	/**
	 * Subclass constructors call this after their last addTask. Only sendable tasks are prepared;
	 * receive-only tasks keep the state their constructors set.
	 */
	public final void initTasks() {
		for (int i = 0; i < tasks.size(); i++) {
			if (((BaseTask) tasks.get(i)).isSendable()) {
				((BaseTask) tasks.get(i)).prepare(this);
			}
		}
	}

	public final void buildRequestBody() {

		StringBuffer params = new StringBuffer();
		StringBuffer header = new StringBuffer();
		int serverNo = ServerConfig.getServerType();
		if (serverNo == 3) {
			header.append("{");
		} else {
			header.append("{");
		}

		// Each sendable task adds its fragment, and a comma goes in only after content already
		// exists. For example, BootTask followed by EventIdTask gives
		// "boot_mode":"1","event_id":"5","force_f":"0","event_id":"5".
		for (int i = 0; i < tasks.size(); i++) {
			if (((BaseTask) tasks.get(i)).isSendable()) {
				String taskParam = ((BaseTask) tasks.get(i)).buildParams();
				if (!params.toString().equals("")) {
					params.append(",");
				}
				params.append(taskParam);
			}
		}

		header.append(params.toString());
		header.append(",");

		// if_key_no is always written last as a quoted value from CryptoUtil.getSequence, which
		// closes the object as {...,"if_key_no":"<sequence>"}.
		header.append("\"");
		header.append("if_key_no");
		header.append("\"");
		header.append(":");
		header.append("\"");
		header.append(CryptoUtil.getSequence());
		header.append("\"");

		header.append("}");

		requestBody = header.toString();
	}

	/**
	 * Works in two passes, so that every task parses before any task applies. A parse failure
	 * therefore leaves session state untouched. The first false result or JSONException shows code
	 * 4 and stops. Every task's parse is called, and each task checks its own receivable flag.
	 */
	public synchronized boolean processResponse() {

		if (response != null) {
			for (int i = 0; i < tasks.size(); i++) {
				try {
					if (!((BaseTask) tasks.get(i)).parse(response)) {

						reporter.showCommError(4);
						return false;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					reporter.showCommError(4);
					return false;
				}
			}

			for (int i = 0; i < tasks.size(); i++) {
				if (!((BaseTask) tasks.get(i)).apply()) {

					reporter.showCommError(4);
					return false;
				}
			}
		}

		return true;
	}

	public final int getRequestCode() {
		return requestCode;
	}

	public final String getType() {
		return type;
	}

	public final String getUrl() {
		return url;
	}

	public final void setType(String type) {
		this.type = type;
	}
}
