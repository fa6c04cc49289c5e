/*
 * Exchanges a sequence code and a comma-joined list of slot values under the "sequence" tag.
 * prepare takes the code from the status view's retry count and joins the repository's slot
 * values, and buildParams sends both. parse overwrites the two fields from the response, and apply
 * does nothing further.
 */
package app.comm;

import app.session.GameSession;
import app.util.Logger;
import org.json.JSONException;
import org.json.JSONObject;

final class SequenceRequest extends BaseTask {
   int sequenceCode;
   String sequenceValue;

   public SequenceRequest( GameSession client ) {
      super.init( client, "sequence",
            true, // リクエストヘッダが送信されたかどうかのチェックで、falseの場合はチェックしない
            false // 動作対象アプリか否か
            );
      sequenceCode =  0;
      sequenceValue = "";
   }

   @Override
   public final void prepare(ApiRequest request) {

      synchronized( this ){
         sequenceCode = client.getStatusView().getRetryCount();
         StringBuffer rVal = new StringBuffer();
         int valArray[] = repository.getSlotValues();
         // A comma goes only before entries after the first, e.g. {3, 0, 7} becomes "3,0,7"; an
         // empty array gives an empty string.
         for( int ix = 0; ix < valArray.length; ++ix ){
            if( ix > 0 )
               rVal.append( "," );
            rVal.append( valArray[ix]);
         }
         sequenceValue = rVal.toString();
      }
   }

   @Override
   public final boolean parse(JSONObject resJSON) throws JSONException {

      JSONObject sequenceJson;
      if( isReceivable() ){
         sequenceJson = resJSON.getJSONObject(getTag());
         if (sequenceJson == null) {
            return false;
         }
         // A missing or empty seq_code becomes 0; any other text must parse as a decimal integer,
         // or Integer.parseInt throws NumberFormatException out of parse.
         if (hasKey(sequenceJson, "seq_code")) {
            String sCode = sequenceJson.getString("seq_code");
            if( !sCode.equals( "")){
               sequenceCode = Integer.parseInt(sCode);
            } else
               sequenceCode = 0;
         } else
            sequenceCode = 0;

         // seq_value is required: getString throws JSONException when the key is absent.
         sequenceValue = sequenceJson.getString("seq_value");
      }

      return true;

   }

   @Override
   public final boolean apply() {

      return true;
   }

   @Override
   public final String buildParams() {

      StringBuffer rVal = new StringBuffer();
      JSONObject seqlist;
      try {
         seqlist = new JSONObject();
         rVal.append( "\"" ).append( getTag() ).append( "\"" ).append(":");
         // Sent as a JSON number, although parse reads the response's seq_code as a string.
         seqlist.put( "seq_code", sequenceCode );
         seqlist.put("seq_value", sequenceValue);
         rVal.append( seqlist.toString() );
      } catch( JSONException e ) {
         Logger.error( this.getClass().getSimpleName(), 
               "リクエストパラメーターが不正です");
         e.printStackTrace();
      }

      return rVal.toString();
   }

}
