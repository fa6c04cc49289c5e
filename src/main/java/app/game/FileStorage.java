package app.game;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * 【ｼｽﾃﾑ】ｽﾄﾚｰｼﾞﾃﾞｰﾀ管理クラス
 *
 * 	アプリのｽﾄﾚｰｼﾞを管理します<br>
 */
public final class FileStorage {
	/**
	 * ｼﾘｱﾗｲｽﾞﾃﾞｰﾀをｽﾄﾚｰｼﾞに保存します
	 * @param ctx アプリのｹﾟﾝﾃｷｽﾄ
	 * @param data 保存ﾃﾞｰﾀ
	 * @param name 保存するﾌｧｲﾙ名
	 */
	public static void saveObject(Context ctx, Object data, String name){
		// Any exception, including a failed write, is printed and swallowed, so the caller never
		// learns whether the file was saved.
		try {
			FileOutputStream fos = ctx.openFileOutput(name, Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(data);
			//ｸﾛｰｽﾞ処理
			oos.close();
			// Closing the object stream first flushes buffered bytes into the file stream before
			// that stream is closed.
			fos.close();
		} catch (Exception e) {
			//例外処理
			e.printStackTrace();
		}
	}
	/**
	 * ﾃｷｽﾄﾌｧｲﾙをｽﾄﾚｰｼﾞに保存します
	 * @param ctx アプリのｹﾟﾝﾃｷｽﾄ
	 * @param data 保存ﾃｷｽﾄﾃﾞｰﾀ
	 * @param name 保存するﾌｧｲﾙ名
	 */
	public static void saveText(Context ctx, String data, String name){
		try {
			FileOutputStream fos = ctx.openFileOutput(name, Context.MODE_PRIVATE);
			PrintWriter writer = new PrintWriter(new OutputStreamWriter(fos, "UTF-8"));
			writer.append(data);
			//ｸﾛｰｽﾞ処理
			writer.close();
			// The writer must close first so its UTF-8 buffer is flushed to the file stream.
			fos.close();
		} catch (Exception e) {
			//例外処理
			e.printStackTrace();
		}
		// Logged whether or not the write succeeded.
		GameController.logDebug("tag:" + name);
	}
	/**
	 * ｼﾘｱﾗｲｽﾞﾃﾞｰﾀをｽﾄﾚｰｼﾞから取得します
	 * @param ctx アプリのｹﾟﾝﾃｷｽﾄ
	 * @param name 読込むﾌｧｲﾙ名
	 * @return ﾌｧｲﾙ読み込みｵﾌﾞｼﾞｪｸﾄ、失敗時はNULLを戻します
	 */
	public static Object loadObject(Context ctx, String name) {
		// Stays null on a missing file or any read or class failure, so callers must treat null as
		// "no saved data".
		Object ret = null;
		try {
			FileInputStream fis = ctx.openFileInput(name);
			ObjectInputStream ois = new ObjectInputStream(fis);
			ret = (Object)ois.readObject();
			// 終了処理
			fis.close();
			ois.close();
		} catch (FileNotFoundException fe) {

		} catch (Exception e) {
			//例外処理
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * テキストファイルをｽﾄﾚｰｼﾞから取得します
	 * @param ctx アプリのｹﾟﾝﾃｷｽﾄ
	 * @param name 読込むﾌｧｲﾙ名
	 * @return 文字列、失敗時はNULLを戻します
	 */
	public static String loadText(Context ctx, String name) {
		String ret = null;
		try {
			FileInputStream fis = ctx.openFileInput(name);
			// available() is used as the whole file size, and a single read() is taken to fill the
			// buffer.
			byte[] readBytes = new byte[fis.available()];
			fis.read(readBytes);
			// Decodes with the platform default charset, while saveText writes UTF-8.
			ret = new String(readBytes);
			// 終了処理
			fis.close();
		} catch (FileNotFoundException fe) {

		} catch (Exception e) {
			//例外処理
			e.printStackTrace();
		}
		return ret;
	}
	/**
	 * ﾀｲﾑｽﾀﾝﾌﾟを１秒増加する
	 * @param ctx アプリのｹﾟﾝﾃｷｽﾄ
	 * @param name ﾌｧｲﾙ名
	 */
	public static void touchFile(Context ctx, String name) {
		String pathName = ctx.getFilesDir().getPath();
		File f = new File(pathName+"/"+name);
		// A missing file is only logged; no file is created.
		if(f.exists()){
			long time = f.lastModified();
			GameController.logDebug("FileName:"+name+"\n更新前タイムスタンプ:"+time);
			// Adds 1000 ms to the existing time, so repeated calls keep pushing it forward.
			time += 1000;//１秒増加する
			f.setLastModified(time);
			GameController.logDebug("FileName:"+name+"\n更新後タイムスタンプ:"+f.lastModified());
		}else{
			GameController.logDebug("Exists False FileName:"+name);
		}
	}
	/**
	 * 指定された名前でのアプリデーターを削除する
	 * @param ctx アプリのｹﾟﾝﾃｷｽﾄ
	 * @param name ﾌｧｲﾙ名
	 */
	public static void deleteData(Context ctx, String name) {
		ctx.deleteFile(name);
		GameController.logDebug("DeleteData Name:"+name);
	}
    /**
     * アイテムデータと direction.dat を削除する
     * @param ctx アプリのｹﾟﾝﾃｷｽﾄ
     */
	public static void deleteAllData(Context ctx) {
		// Slots 0 to 3 of each of the three item files are removed, then direction.dat.
		for(int i=0; i<4; i++){
			deleteData(ctx, "useitem"+i);
			deleteData(ctx, "reserveitem"+i);
			deleteData(ctx, "decideitem"+i);
		}
		deleteData(ctx, "direction.dat");
	}
}
