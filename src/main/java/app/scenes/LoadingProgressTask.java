/*
 * Counts from 1 to 3003 on a background thread and publishes each value to a ProgressBar looked up
 * in onPreExecute. When the count ends it sets PlayScene.loadFinished. onPostExecute then drops
 * the reference to the bar.
 */
package app.scenes;

import android.os.AsyncTask;
import android.widget.ProgressBar;

import com.tellenix.ue0195.MainActivity;
import com.tellenix.ue0195.R;

public final class LoadingProgressTask extends AsyncTask {
	final PlayScene owner;
	private ProgressBar progressBar = null;
	private int progress;

	public LoadingProgressTask(PlayScene playScene)
	{
		super();
		this.owner = playScene;
	}

	private Integer runProgress()
	{
		try {
			progress = 0;
			while(progress < 3003){
				progress++;
				// The Integer[] is passed as the varargs array itself, so onProgressUpdate can
				// cast values back to Integer[].
				publishProgress(new Integer[]{progress});
			}
			PlayScene.loadFinished = true;
		}catch(Exception e){}
		return new Integer(1);
	}

	private synchronized void clearProgressBar()
	{
		this.progressBar = null;
	}

	protected final Object doInBackground(Object... params){
		return runProgress();
	}
	protected final void onPostExecute(Object obj){ clearProgressBar();	}
	protected final synchronized void onPreExecute()
	{
		progressBar = (ProgressBar) MainActivity.current.findViewById(R.id.progressBar1);
		progressBar.setMax(3003);
		progressBar.setProgress(0);
	}

	protected final void onProgressUpdate(Object... values)
	{
		progressBar.setProgress(((Integer[])values)[0]);
	}
}
