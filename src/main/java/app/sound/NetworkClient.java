/*
 * Wraps a SoundPool for short effects and a MediaPlayer for looping music. soundIds holds resource
 * ids and streamIds holds the ids SoundPool.load returned for them, with matching indices;
 * loadedCount is the number of live entries. The constructor only records ids; the loads happen
 * when setContext supplies a Context, and loadSounds adds and loads more ids later. pauseMusic and
 * resumeMusic save and restore the music position only when rememberPosition is set.
 */
package app.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class NetworkClient {
  SoundPool soundPool;
  MediaPlayer musicPlayer;
  Context context;
  int musicResId = -1;
  int pausedPosition = -1;
  boolean rememberPosition;
  public int loadCount = 0;
  public int loadedCount = 0;
  /**
   * Entry i in both arrays describes the same sound; each array holds 255 entries.
   */
  public int[] soundIds = new int[255];
  public int[] streamIds = new int[255];
  
  public NetworkClient(int[] resIds, boolean keepPosition) {
    this.loadCount = 0;
    this.loadedCount = 0;
    if (resIds != null)
    {
      int i = 0;
      for (;;)
      {
        if (i >= resIds.length) {
          break;
        }
        // Ids are only recorded here; their streamIds stay 0 until setContext loads them.
        this.soundIds[this.loadedCount] = resIds[i];
        this.loadedCount += 1;
        i += 1;
      }
    }
    // At most 4 simultaneous streams on stream type 3 (AudioManager.STREAM_MUSIC), with quality 0.
    this.soundPool = new SoundPool(4, 3, 0);
    this.rememberPosition = keepPosition;
  }
  
  
  public int loadSound(Context ctx, int resId, int priority)
  {
    return this.soundPool.load(ctx, resId, priority);
  }
  
  public final int playSound(int index) {
    // 0 means the entry was never loaded, since a successful load returns a non-zero id; the
    // method then returns -1 without playing.
    if (this.streamIds[index] == 0) {
      return -1;
    }
    // Full volume on both channels, priority 0, no loop, normal rate; the return value is the
    // stream id that stopSound expects.
    return this.soundPool.play(this.streamIds[index], 1.0F, 1.0F, 0, 0, 1.0F);
  }
  
  public final void stopSound(int streamId)
  {
    soundPool.stop(streamId);
  }
  
  public final void release()
  {
    soundPool.release();
  }

  public final void pauseMusic() {
    if (musicPlayer != null)
    {
      if ((musicPlayer != null) && (musicPlayer.isPlaying()))
      {
        if (rememberPosition) {
          pausedPosition = musicPlayer.getCurrentPosition();
        }
        musicPlayer.pause();
      }
    }
    else
    {
      if (rememberPosition) {
        // With no player there is nothing to resume, so any saved position is dropped.
        pausedPosition = -1;
      }
    }
  }

  public final void resumeMusic()
  {
    // Resumes only when a position was saved; it seeks after start to continue from that point.
    if ((musicPlayer != null) && (pausedPosition != -1) && (rememberPosition))
    {
      musicPlayer.start();
      musicPlayer.seekTo(pausedPosition);
    }
    else if ((musicPlayer == null) && (pausedPosition != -1) && (rememberPosition))
    {
      // Recreates the player from the current context and musicResId when it was released after
      // pausing.
      musicPlayer = MediaPlayer.create(context, musicResId);
      musicPlayer.setLooping(true);
      musicPlayer.start();
      musicPlayer.seekTo(pausedPosition);
    }
    // The saved position is consumed whether or not playback resumed.
    pausedPosition = -1;
  }

  public final void releaseMusic()
  {
    musicResId = -1;
    pausedPosition = -1;
    if (musicPlayer != null) {
      musicPlayer.release();
      musicPlayer = null;
    }
  }

  /**
   * For each requested id, only the first matching entry is unloaded and later entries shift down.
   * For example, entries A, B, C with loadedCount 3: unloading B copies C into index 1, and the
   * count becomes 2.
   */
  public void unloadSounds(int[] resIds)
  {
    int i = 0;
    for (;;)
    {
      if (i >= resIds.length) {
        break;
      }
      for (int j = 0; j < loadedCount; j++)
      {
        if (soundIds[j] == resIds[i])
        {
          soundPool.unload(streamIds[j]);
          // shift the remaining entries down by one
          for (; j < loadedCount; j++)
          {
            streamIds[j] = streamIds[j + 1];
            soundIds[j] = soundIds[j + 1];
          }
          loadedCount -= 1;
          break;
        }
      }
      i += 1;
    }
  }

  /**
   * Appends after the existing entries and loads each one immediately, so setContext must have
   * supplied a context first.
   */
  public void loadSounds(int[] resIds)
  {
    int i = 0;
    for (;;)
    {
      if (i >= resIds.length) {
        break;
      }
      soundIds[loadedCount] = resIds[i];
      streamIds[loadedCount] = loadSound(context, soundIds[loadedCount], 1);
      loadedCount += 1;
      // loadCount counts every load call, and no code here ever decreases it.
      loadCount += 1;
      i += 1;
    }
  }

  /**
   * Calls load again for every registered entry with the new context and overwrites its stored id.
   */
  public final void setContext(Context newContext)
  {
    context = newContext;
    // load every sound registered so far with the new context
    int i = 0;
    for (;;)
    {
      if (i >= loadedCount) {
        break;
      }
      streamIds[i] = loadSound(context, soundIds[i], 1);
      loadCount += 1;
      i += 1;
    }
  }
}
