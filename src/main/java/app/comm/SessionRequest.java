/*
 * Reports the current play state under the "session" tag. prepare snapshots progress, level,
 * colors, weights, lives, timer and phase from the repository under the object lock, and
 * buildParams serialises that snapshot. parse and apply read nothing back and return true.
 */
package app.comm;

import app.session.GameSession;
import app.util.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SessionRequest extends BaseTask {
   
   int coin;
   int rot;
   int [] dataSp;
   int [] direction;
   int inCount;
   int outCount;
   int settingCount;

   public SessionRequest( GameSession client ) {
      super.init( client, "session",
            true, // リクエストヘッダが送信されたかどうかのチェックで、falseの場合はチェックしない
            false // 動作対象アプリか否か
            );
      coin = 0;
      rot = 0;
      dataSp = null;
      direction = null;
      inCount = 0;
      outCount = 0;
      // Starts at 1, unlike the other counters, so a buildParams before any prepare sends a
      // setting count of 1.
      settingCount = 1;
   }

   @Override
   public final void prepare(ApiRequest request) {

      synchronized( this ){
         // In buildParams, progress is sent as usr_ply_coin, level as usr_ply_rot, lives as
         // usr_ply_in, timer as usr_ply_out and phase as usr_ply_setting_n.
         coin = repository.getProgress();
         rot = repository.getLevel();
         dataSp = repository.getColors();
         direction = repository.getWeights();
         inCount = repository.getLives();
         outCount = repository.getTimer();
         settingCount = repository.getPhase();         
      }
   }

   @Override
   public final boolean parse(JSONObject resJSON) {

      if( isReceivable() ){
   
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
      JSONObject seqJson;
      JSONArray buffer=new JSONArray();
      try {
         seqJson = new JSONObject();
         // The result is a bare "session": {...} member, not a complete JSON document.
         rVal.append( "\"" ).append( getTag() ).append( "\"" ).append(":");
         seqJson.put( "usr_ply_coin", coin );
         seqJson.put("usr_ply_rot", rot);
         seqJson.put("usr_ply_in", inCount);
         seqJson.put("usr_ply_out", outCount);
         seqJson.put("usr_ply_setting_n", settingCount);

         buffer=new JSONArray();
        // usr_ply_data_sp is left out entirely when no colors were captured, e.g. before the first
        // prepare.
        if(dataSp!=null){
            for (int ix=0;ix<dataSp.length;ix++){
               buffer.put(dataSp[ix]);
            }
            seqJson.put("usr_ply_data_sp",buffer);
         }

        buffer=new JSONArray();
        // usr_ply_direction is sent in both branches: a null weights array becomes an empty JSON
        // array.
        if(direction!=null){
            if(direction!=null) {
               for (int ix=0;ix<direction.length;ix++){
                  buffer.put(direction[ix]);
               }
               seqJson.put("usr_ply_direction",buffer);
            }
         }else
            seqJson.put("usr_ply_direction",buffer);

         rVal.append( seqJson.toString() );
      } catch( JSONException e ) {
         Logger.error( this.getClass().getSimpleName(), 
               "リクエストパラメーターが不正です");
         e.printStackTrace();
      }

      return rVal.toString();
   }
}
