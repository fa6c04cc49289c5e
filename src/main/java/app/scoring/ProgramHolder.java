/*
 * Parses the programs array of an app entry into ProgramStep objects, copying command, operands,
 * condition, x, y, branch targets and message from each element; AppConfigParser stores them as
 * the config's slots.
 */
package app.scoring;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProgramHolder {
    final EventParser context;

	ProgramStep[] programs;

	ProgramHolder( EventParser ctx )
	{
		context = ctx;
	}

	public final void parse( JSONObject jparent) throws JSONException
	{
		JSONArray progsJson;
		JSONObject programsJson;

		// #4 手順の解析
		if (EventParser.hasKey(jparent, "programs")) {
			progsJson = jparent.getJSONArray("programs");
			int jy = progsJson.length();
			if (jy > 0) {
				programs = new ProgramStep[jy];
				for ( int jx = 0; jx < jy; ++jx) {
					programsJson = progsJson.getJSONObject( jx);
					// Every field is required: a missing key makes getInt or getString throw
					// JSONException out of parse.
					if( programsJson != null )
					{
						programs[ jx] = new ProgramStep();
						programs[ jx].command =  programsJson.getInt( "command");
						programs[ jx].operandA =  programsJson.getInt( "a");
						programs[ jx].operandB =  programsJson.getInt( "b");
						programs[ jx].condition =  programsJson.getInt( "condition");
						programs[ jx].x = programsJson.getInt( "x");
						programs[ jx].y = programsJson.getInt( "y");
						programs[ jx].thenStep =  programsJson.getInt( "then");					
						// The else target is read from the key "tlse".
						programs[ jx].elseStep =  programsJson.getInt( "tlse");
						programs[ jx].message =  programsJson.getString( "message");
					}					
				}
			}
		}
	}
}
