/*
 * Parses the calculates array of an app entry into ScoreItem objects built from each element's no,
 * step and point; AppConfigParser then stores them in its config.
 */
package app.scoring;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CalculateHolder
{
   final EventParser context;

   ScoreItem [] calculates;

   CalculateHolder( EventParser ctx )
   {
      context = ctx;
   }


   final void parse( JSONObject pap ) throws JSONException
   {
      JSONArray rileJson;

      // #3 ルールの解析
      if( EventParser.hasKey( pap, "calculates" ) ){
         rileJson = pap.getJSONArray("calculates");
         int iw = rileJson.length();
         // With the key absent or the array empty, calculates keeps its prior value, null on a
         // fresh holder.
         if( iw > 0 ){

            calculates = new ScoreItem[iw];
            JSONObject ruleJson;
            for( int ix = 0; ix < iw; ++ix ){
               ruleJson = rileJson.getJSONObject( ix);
               calculates[ix] = new ScoreItem(
            		   ruleJson.getInt("no"),
                     ruleJson.getInt("step"),
                     ruleJson.getInt("point"));
            }
         }
      }
   }


	
	
}
