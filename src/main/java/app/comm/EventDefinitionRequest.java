/*
 * Fetches event definitions under the "eventdefinition" tag by delegating to an EventParser.
 * prepare installs a fresh parser, parse hands it the whole response, and apply commits what that
 * parser read, so parse and apply belong after a prepare and in that order.
 */
package app.comm;

import app.scoring.EventParser;
import app.session.GameSession;
import app.util.Logger;
import org.json.JSONException;
import org.json.JSONObject;

final class EventDefinitionRequest extends BaseTask {

	private EventParser definition;

	public EventDefinitionRequest(GameSession client ) {
		super.init(client, "eventdefinition",
		        false, // リクエストヘッダが送信されたかどうかのチェックで、falseの場合はチェックしない
		        true // 動作対象アプリか否か
		);
		this.definition = new EventParser( client);
	}

	@Override
	public final void prepare(ApiRequest request ) {
		// Replacing the parser here drops whatever the previous one had parsed.
		this.definition = new EventParser( client);
	}

	@Override
	public final boolean parse( JSONObject rsponse ) throws JSONException {

		return this.definition.parseEvent( rsponse );
	}

	@Override
	public final boolean apply() {
		return this.definition.commitEvent();
	}

	@Override
	public final String buildParams() {
		Logger.error(this.getClass().getSimpleName(),"★★★使用されないはず");	
		return null;
	}
}
