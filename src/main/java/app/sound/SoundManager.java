package app.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.tellenix.ue0195.R;

import app.input.KeyPressTracker;
import app.input.Output;
import app.input.StateQuery;

public final class SoundManager extends NetworkClient {

    // Play time in milliseconds of each soundTable entry; -1 where the entry has no sound
    static final int[] soundDurations = {
        3700, 3100, 4000, 3700, 3900, 6900, 8100, -1, -1, 6500, 43100, 49100, 65100, 115100, 55100,
        58100, 53100, 105600, 51100, -1, -1, 65100, 7100, 9100, 6100, 6100, -1, 2100, 1100, 1100, 2100, 2100,
        2100, 2100, -1, 2100, 2100, 8100, 1100, 3100, 3100, 1100, 1100, 1100, 1100, 2100, 2100, 1100, 3100,
        1100, 1100, 600, 600, 1100, 2100, 1100, 1100, 1100, 2100, 2100, 3100, 2100, 2100, 2100, 1100, 2100,
        3100, 2100, 2100, 1100, -1, 600, 600, 1100, 1600, -1, 3100, 2100, -1, 1100, -1, 2100, 1100, -1, 2100,
        1100, -1, 2100, -1, 2100, 2100, 2100, 2100, 2100, -1, 4100, 3100, 2100, -1, 2100, 1100, -1, -1, 600, -1,
        -1, 2100, 5100, -1, -1, 2100, 2100, 3100, 3100, -1, -1, 5100, -1, 3100, 4100, -1, 2100, 2100, 2100,
        3100, 6100, 3100, -1, -1, 3100, 1100, 1100, 3100, 1100
    };
    
    /**
     * Sound assets, indexed by sound code minus 102. The first column of each element is the raw resource id (-1 for none). The second column of each element is the channel. The third column of each element is the loop count passed on playback; non-zero means the sound repeats.
     */
    public static final int [][] soundTable = {
        {
            R.raw.at0102,
            5,
            0
        },
        {
            R.raw.at0103,
            5,
            0
        },
        {
            R.raw.at0104,
            5,
            0
        },
        {
            R.raw.at0105,
            5,
            0
        },
        {
            R.raw.at0106,
            5,
            0
        },
        {
            R.raw.at0107,
            5,
            0
        },
        {
            R.raw.at0108,
            5,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            R.raw.at0111,
            0,
            -1
        },
        {
            R.raw.at0112,
            0,
            -1
        },
        {
            R.raw.at0113,
            0,
            -1
        },
        {
            R.raw.at0114,
            0,
            -1
        },
        {
            R.raw.at0115,
            0,
            -1
        },
        {
            R.raw.at0116,
            0,
            -1
        },
        {
            R.raw.at0117,
            0,
            -1
        },
        {
            R.raw.at0118,
            0,
            -1
        },
        {
            R.raw.at0119,
            0,
            -1
        },
        {
            R.raw.at0120,
            0,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            R.raw.at0123,
            0,
            0
        },
        {
            R.raw.at0124,
            0,
            0
        },
        {
            R.raw.at0125,
            0,
            0
        },
        {
            R.raw.at0126,
            0,
            0
        },
        {
            R.raw.at0126,
            0,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            R.raw.at0129,
            1,
            0
        },
        {
            R.raw.at0130,
            1,
            0
        },
        {
            R.raw.at0131,
            1,
            0
        },
        {
            R.raw.at0132,
            1,
            0
        },
        {
            R.raw.at0133,
            1,
            0
        },
        {
            R.raw.at0132,
            1,
            0
        },
        {
            R.raw.at0135,
            1,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            R.raw.at0137,
            1,
            0
        },
        {
            R.raw.at0138,
            1,
            0
        },
        {
            R.raw.at0139,
            2,
            0
        },
        {
            R.raw.at0140,
            1,
            0
        },
        {
            R.raw.at0141,
            1,
            0
        },
        {
            R.raw.at0142,
            2,
            0
        },
        {
            R.raw.at0143,
            1,
            0
        },
        {
            R.raw.at0144,
            2,
            0
        },
        {
            R.raw.at0145,
            1,
            0
        },
        {
            R.raw.at0146,
            1,
            0
        },
        {
            R.raw.at0147,
            2,
            0
        },
        {
            R.raw.at0148,
            1,
            0
        },
        {
            R.raw.at0149,
            1,
            0
        },
        {
            R.raw.at0150,
            2,
            0
        },
        {
            R.raw.at0151,
            1,
            0
        },
        {
            R.raw.at0152,
            9,
            0
        },
        {
            R.raw.at0153,
            1,
            0
        },
        {
            R.raw.at0154,
            1,
            0
        },
        {
            R.raw.at0155,
            6,
            0
        },
        {
            R.raw.at0156,
            1,
            0
        },
        {
            R.raw.at0157,
            7,
            0
        },
        {
            R.raw.at0158,
            1,
            0
        },
        {
            R.raw.at0159,
            1,
            0
        },
        {
            R.raw.at0160,
            1,
            0
        },
        {
            R.raw.at0161,
            1,
            0
        },
        {
            R.raw.at0162,
            1,
            0
        },
        {
            R.raw.at0163,
            1,
            0
        },
        {
            R.raw.at0164,
            1,
            0
        },
        {
            R.raw.at0165,
            1,
            0
        },
        {
            R.raw.at0166,
            1,
            0
        },
        {
            R.raw.at0167,
            1,
            0
        },
        {
            R.raw.at0168,
            1,
            0
        },
        {
            R.raw.at0135,
            1,
            0
        },
        {
            R.raw.at0170,
            1,
            0
        },
        {
            R.raw.at0171,
            1,
            0
        },
        {
            -1,
            1,
            0
        },
        {
            R.raw.at0173,
            1,
            0
        },
        {
            R.raw.at0174,
            1,
            0
        },
        {
            R.raw.at0157,
            7,
            0
        },
        {
            R.raw.at0176,
            1,
            0
        },
        {
            R.raw.at0164,
            1,
            0
        },
        {
            R.raw.at0178,
            1,
            0
        },
        {
            R.raw.at0179,
            1,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            R.raw.at0181,
            1,
            0
        },
        {
            R.raw.at0181,
            1,
            0
        },
        {
            R.raw.at0183,
            1,
            0
        },
        {
            R.raw.at0184,
            1,
            0
        },
        {
            R.raw.at0184,
            1,
            0
        },
        {
            R.raw.at0186,
            1,
            0
        },
        {
            R.raw.at0187,
            1,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            R.raw.at0189,
            4,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            R.raw.at0191,
            2,
            0
        },
        {
            R.raw.at0192,
            3,
            0
        },
        {
            R.raw.at0193,
            2,
            0
        },
        {
            R.raw.at0194,
            3,
            0
        },
        {
            R.raw.at0195,
            2,
            0
        },
        {
            R.raw.at0178,
            3,
            0
        },
        {
            R.raw.at0197,
            2,
            0
        },
        {
            R.raw.at0198,
            2,
            0
        },
        {
            R.raw.at0199,
            2,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            R.raw.at1000,
            2,
            0
        },
        {
            R.raw.at1001,
            2,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            R.raw.at1002,
            2,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            R.raw.at0208,
            2,
            0
        },
        {
            R.raw.at0209,
            2,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            R.raw.at0212,
            3,
            0
        },
        {
            R.raw.at0213,
            3,
            0
        },
        {
            R.raw.at0214,
            3,
            0
        },
        {
            R.raw.at0215,
            3,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            R.raw.at0218,
            4,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            R.raw.at0220,
            4,
            0
        },
        {
            R.raw.at0221,
            4,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            R.raw.at0223,
            3,
            0
        },
        {
            R.raw.at0224,
            1,
            0
        },
        {
            R.raw.at0225,
            1,
            0
        },
        {
            R.raw.at0226,
            1,
            0
        },
        {
            R.raw.at0227,
            2,
            0
        },
        {
            R.raw.at0228,
            2,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            -1,
            5,
            0
        },
        {
            R.raw.at0231,
            2,
            0
        },
        {
            R.raw.at0232,
            2,
            0
        },
        {
            R.raw.at0233,
            2,
            0
        },
        {
            R.raw.at0234,
            2,
            0
        },
        {
            R.raw.at0235,
            2,
            0
        }
    };
    
    /**
     * Sound code actually played for each requested code, indexed like soundTable; -1 where there is none.
     */
    static final short[] soundCodes = {
        102, 103, 104, 105, 106, 107, 108, -1, -1, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120,
        -1, -1, 123, 124, 125, 126, 126, -1, 129, 130, 131, 132, 133, 132, 135, -1, 137, 138, 139, 140, 141,
        142, 143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 156, 157, 158, 159, 160, 161, 162,
        163, 164, 165, 166, 167, 168, 135, 170, 171, -1, 173, 174, 157, 176, 164, 178, 179, -1, 181, 181, 183,
        184, 184, 186, 187, -1, 189, -1, 191, 192, 193, 194, 195, 178, 197, 198, 199, -1, 201, 202, -1, -1, 205,
        -1, -1, 208, 209, -1, -1, 212, 213, 214, 215, -1, -1, 218, -1, 220, 221, -1, 223, 224, 225, 226, 227,
        228, -1, -1, 231, 232, 233, 234, 235
    };

    public static final int[][] group1Sounds = {
        {R.raw.at0165, 1, 0},
        {R.raw.at0166, 1, 0},
        {R.raw.at0170, 1, 0},
        {R.raw.at0189, 4, 0},
        {R.raw.at0192, 3, 0},
        {R.raw.at0198, 2, 0},
        {R.raw.at0199, 2, 0}
    };

    public static final int[][] group8Sounds = {
        {R.raw.at0231, 2, 0},
        {R.raw.at0232, 2, 0},
        {R.raw.at0233, 2, 0},
        {R.raw.at0234, 2, 0},
        {R.raw.at0235, 2, 0}
    };

    public static final int[][] group10Sounds = {
        {R.raw.at0139, 2, 0},
        {R.raw.at0142, 2, 0},
        {R.raw.at0147, 2, 0},
        {R.raw.at0149, 1, 0},
        {R.raw.at0150, 2, 0}
    };

    public static final int[][] group12Sounds = {
        {R.raw.at0159, 1, 0},
        {R.raw.at0160, 1, 0},
        {R.raw.at0161, 1, 0},
        {R.raw.at0162, 1, 0},
        {R.raw.at0163, 1, 0},
        {R.raw.at0168, 1, 0}
    };

    public static final int[][] group13Sounds = new int[0][];

    public static final int[][] group14Sounds = {
        {R.raw.at0223, 3, 0},
        {R.raw.at0224, 1, 0},
        {R.raw.at0225, 1, 0},
        {R.raw.at0226, 1, 0},
        {R.raw.at0227, 2, 0},
        {R.raw.at0228, 2, 0}
    };

    public static final int[][] group15Sounds = new int[0][];

    public static final int[][] group16Sounds = {
        {R.raw.at0213, 3, 0},
        {R.raw.at0214, 3, 0},
        {R.raw.at0215, 3, 0}
    };

    public static final int[][] group17Sounds = {
        {R.raw.at0130, 1, 0},
        {R.raw.at0131, 1, 0},
        {R.raw.at0133, 1, 0}
    };

    public static final int[][] group19Sounds = {
        {R.raw.at0145, 1, 0},
        {R.raw.at0146, 1, 0}
    };

    public static final int[][] group20Sounds = {
        {R.raw.at0171, 1, 0},
        {R.raw.at0173, 1, 0},
        {R.raw.at0174, 1, 0},
        {R.raw.at0176, 1, 0},
        {R.raw.at0179, 1, 0},
        {R.raw.at0167, 1, 0},
        {R.raw.at0191, 2, 0},
        {R.raw.at0193, 2, 0},
        {R.raw.at0195, 2, 0}
    };

    public static final int[][] group6Sounds = {
        {R.raw.at0129, 1, 0},
        {R.raw.at0132, 1, 0},
        {R.raw.at0135, 1, 0},
        {R.raw.at0140, 1, 0},
        {R.raw.at0141, 1, 0},
        {R.raw.at0143, 1, 0},
        {R.raw.at0144, 2, 0},
        {R.raw.at0148, 1, 0},
        {R.raw.at0151, 1, 0},
        {R.raw.at0152, 1, 0},
        {R.raw.at0153, 1, 0},
        {R.raw.at0154, 1, 0},
        {R.raw.at0155, 6, 0},
        {R.raw.at0156, 1, 0},
        {R.raw.at0157, 7, 0},
        {R.raw.at0158, 1, 0},
        {R.raw.at0164, 1, 0},
        {R.raw.at0178, 1, 0},
        {R.raw.at0181, 1, 0},
        {R.raw.at0183, 1, 0},
        {R.raw.at0184, 1, 0},
        {R.raw.at0186, 1, 0},
        {R.raw.at0187, 1, 0},
        {R.raw.at0194, 3, 0},
        {R.raw.at0197, 2, 0},
        {R.raw.at0212, 3, 0},
        {R.raw.at0218, 4, 0},
        {R.raw.at0220, 4, 0},
        {R.raw.at0221, 4, 0}
    };

    public static final int[][] group23Sounds = {
        {R.raw.at1000, 2, 0},
        {R.raw.at1001, 2, 0},
        {R.raw.at1002, 2, 0},
        {R.raw.at0208, 2, 0},
        {R.raw.at0209, 2, 0}
    };

    public static final int[][] group24Sounds = {
        {R.raw.at0137, 1, 0},
        {R.raw.at0138, 1, 0}
    };
    
    /**
     * Sound tables by group index; indices without a group are null.
     */ 
    public static final int [][][] soundGroups = {
        null, group1Sounds, null, null, null, null, group6Sounds, null, group8Sounds, null,
        group10Sounds, null, group12Sounds, group13Sounds, group14Sounds, group15Sounds, group16Sounds,
        group17Sounds, null, group19Sounds, group20Sounds, null, null, group23Sounds, group24Sounds,
        null, null
    };

    static int prevState = 0;
    static int state = 0;
    static boolean ambientDone = false;

    SoundPool[] channelPools = new SoundPool[12];
    int[] channelSounds = new int[12];
    int[] streamIds = new int[12];
    public long[] endTimes = new long[12];
    int[] playingSounds = new int[12];
    int[] loadedIds = new int[soundTable.length];
    int [] loopCounts = new int[12];
    int [] repeatsLeft = new int[12]; // repeats remaining

    public SoundManager() {
        super(firstColumn(null), true);
        for (int i = 0; i < 12; i++) {
            channelSounds[i] = -1;
            streamIds[i] = 0;
            playingSounds[i] = -1;
            endTimes[i] = 0L;
            loopCounts[i] = 0;
        }
    }
    
    public static int [] firstColumn(int [][] table) {
        if (table != null) {
            final int [] column = new int[table.length];
            for (int i = 0; i < table.length; i++) {
                column[i] = table[i][0];
            }
            return column;
        } else {
            return null;
        }
    }

    @Override
    public final int loadSound(Context context, int resID, int priority) {
        // the pool id is stored at the first table entry using this resource
        int currentIndex;
        for (currentIndex = 0; currentIndex < soundTable.length; currentIndex++) {
            if (soundTable[currentIndex][0] == resID) {
                break;
            }
        }

        loadedIds[currentIndex] = super.loadSound(context, soundTable[currentIndex][0], priority);
        return loadedIds[currentIndex];
    }

    /**
     * Assigns a sound to its channel. Codes 1 to 12 clear that channel (70 counts as 1); codes from 102 on are looked up in soundCodes.
     * @param code sound code
     * @param prepared when false, a sound already assigned to its channel is not started again
     */
    public final void playSound(short code, boolean prepared) {
        int channel = -1;
           
        if (0 == code) {
            return;
        }
        if (code == 70) { 
            code = 1;
        }
        if (code > 0 && code <= 12) {
            channel = code - 1;
            if (channelSounds[channel] >= 0 && channel < 12) {
                channelSounds[channel] = -1;
            } 
            if (1 == code) {
                Output.instance.soundState = '\0';
            }
            if (1 == code) {
                return;
            }
        }

        int index = code - 102;
        int sound = 0;

        if (index < 0 || index >= soundTable.length) {
            return;
        }
        sound = soundCodes[index];
        index = sound - 102;
        if (index < 0 || index >= soundTable.length) {
            return;
        }
        
        if (!prepared) { 
           if ((short) channelSounds[soundTable[index][1]] >= 0 && channelSounds[soundTable[index][1]] == sound) { 
               return; 
           }
        }
        
        channelSounds[soundTable[index][1]] = sound;
        playingSounds[soundTable[index][1]] = -1;
        endTimes[soundTable[index][1]] = (long) soundDurations[index] + System.currentTimeMillis();
        loopCounts[soundTable[index][1]] = 0;
        repeatsLeft[soundTable[index][1]] = 3;
        
    }

    /**
     * Starts the sounds newly assigned to each channel. Channels 0 and 5 play through the media player, the others through the sound pool.
     */
    public final void updateChannels() {
        int index = 0;
        for (int i = 0; i < 12; i++) {
            index = channelSounds[i] - 102;

            if (channelSounds[i] == -1 && channelSounds[i] != playingSounds[i]) {
                stopChannel(i);
                playingSounds[i] = channelSounds[i];
            }

            if (index >= 0 && channelSounds[i] != playingSounds[i]) {

                if (i == 0 || i == 5) {

                    endTimes[i] = soundDurations[index] + 
                        System.currentTimeMillis();
                    int loop = soundTable[index][2];

                    if (soundTable[index][0] != -1) {

                        if (musicPlayer != null) {
                            musicPlayer.stop();
                            musicPlayer.release();
                        }

                        musicResId = soundTable[index][0];
                        musicPlayer = MediaPlayer.create(context, musicResId);
                        musicPlayer.setVolume(1.0f, 1.0f);
                        musicPlayer.setLooping(loop == 0 ? false : true);
                        musicPlayer.start();
                    } 
                    playingSounds[i] = channelSounds[i];
                }

                if (i != 0 && i != 5) {
                    stopChannel(i);
                    if (repeatsLeft[soundTable[index][1]] > 0) { 
                        streamIds[soundTable[index][1]] = soundPool.play(
                          loadedIds[index],
                          1, 1, 0,
                          soundTable[index][2],
                          1
                        );

                        if (streamIds[soundTable[index][1]] != 0) {
                            playingSounds[i] = channelSounds[i];
                        }

                        repeatsLeft[soundTable[index][1]] = repeatsLeft[soundTable[index][1]] - 1;         
                    }
                }

            }

        }
    }
   
    public final void stopChannel(int channel) {
        if (channel == 0 || channel == 5) {
            if (musicPlayer != null) {
                if (channelSounds[0] == -1 && channelSounds[5] == -1) {
                    musicPlayer.stop();
                }
            }
        } else {
            soundPool.stop(streamIds[channel]);
        }
    }

    public final short getChannelSound(int channel) {
        return (short)channelSounds[channel];
    }

    public final int getLoopCount() {
        return ((loopCounts.length > 0) ? loopCounts[0] : -1);
    }

    long [] savedRemaining = new long[12];
    public final void saveRemaining() {
        savedRemaining[0] = endTimes[0] 
            - System.currentTimeMillis();
        savedRemaining[5] = endTimes[5] 
            - System.currentTimeMillis();
    } 

    public final void restoreRemaining() {
        endTimes[0] = savedRemaining[0] + System.currentTimeMillis();
        endTimes[5] = savedRemaining[5] + System.currentTimeMillis();
    }

    // picks sounds from the game state, then repeats or clears channels whose time is up
    public final void update() {
        long itv = System.currentTimeMillis();
        
        if (StateQuery.hasFlagSixteen()) {

            playSound((short)0, false);

        } else {

            switch (StateQuery.getFirstKind()) {

                case '\u0002':
                    
                    switch (KeyPressTracker.getPreviousKind()) {

                        case '\u0003':
                            playSound((short)68, true);
                            break;

                        case '\u0007':
                            playSound((short)69, true);
                            break;

                        default:
                            break;

                    }

                    break;

                case '\u0004':

                    switch (KeyPressTracker.getPreviousKind()) {

                        case '\u0002':
                            playSound((short)212, true);
                            playSound((short)251, true);
                            break;

                        default:
                            break;

                    }

                    switch (KeyPressTracker.getKeyCode()) {

                        case '\u0001':
                            ambientDone = false;

                            break;

                        case '\u0002':
                        case '\u0003':
                            if (!ambientDone && (StateQuery.getProgressFlags() 
                                & 2) != 0) {
                                switch (StateQuery.getThirdKind()) {

                                    case '\u0001':
                                    case '\u0002':
                                    case '\u0003':
                                        playSound((short)213, true);
                                        break;

                                    case '\u0004':
                                        playSound((short)213, true);
                                        playSound((short)196, true);
                                        break;

                                    case '\u0005':
                                        playSound((short)214, true);
                                        break;

                                    case '\u0006':
                                        playSound((short)215, true);
                                        break;
                                    default:
                                }

                                ambientDone = true;
                            }

                            break;
                        case '\u0004':
                        case '\u0005':
                        case '\u0006': 
                        case '\u0007':
                            ambientDone = false; 
                            break;
                            
                        default:

                    }

                    break;

                default:
                    
            }

            switch (KeyPressTracker.getPreviousKind()) { 
                
                case '\u0004':
                    if (StateQuery.getFirstMode() == '\u0004'
                        && StateQuery.getFirstKind() == '\u0001'
                        && StateQuery.getThirdKind() == '\u0002') {
                        playSound((short)255, true);
                    } 
                    break;

                case '\u0006':
                    if (StateQuery.getFirstKind() == '\u0005'
                        && StateQuery.getThirdKind() == '\u0004') { 
                        if (!StateQuery.hasOverlay()) {
                            playSound((short)252, true); 
                        }
                    }
                    if (StateQuery.hasFlagOne() && StateQuery.hasFlagThirtyTwo()
                        && !StateQuery.hasFlagSixtyFour()) { 
                        playSound((short)3, false);
                        playSound((short)4, false);
                    }
                    break; 

                case '\u0007':
                    {
                        
                        short restore = -1;
                        
                        switch (StateQuery.getSubMode()) {

                            case '\u0001':
                            case '\u0003':
                            case '\u0005':
                            case '\t':
                                restore = (short)123; 
                                break;

                            case '\u0007':
                                restore = (short)124;
                                break;

                            case '\n':
                                restore = (short)125;
                                break;

                            default:

                        }

                        if (StateQuery.getKeySlot() == '\0' && restore > 0) {
                            playSound((short)restore, true);
                        }

                    }
                    break;
                
                default: 

            }


            prevState = state;
            state = StateQuery.getVersion();

            if (state != prevState && state != 0 && StateQuery.getWkValue() != StateQuery.getFirstMode()) { 
                if (StateQuery.getFirstMode() == '\t' 
                    && StateQuery.getWkValue() != '\n') {	
                    playSound((short)254, true);
                } else {
                    if (StateQuery.getFirstMode() == '\n'
                        && StateQuery.getWkValue() != '\t') {
                        playSound((short)254, true);
                    }
                }
            }
            
        }

        for (int i = 0; i < 12; i++) {

            if (itv <= endTimes[i]) { // is still busy
                continue;
            } else {

                int index = channelSounds[i] - 102;

                if (index < 0) {
                    continue;
                }

                if (soundTable[index][2] != 0) { // looping
                    endTimes[i] = soundDurations[index] + 
                        itv;
                    loopCounts[i] = loopCounts[i] + 1;
                } else {
                    channelSounds[i] = -1;
                }

            }
        }

    }

    public final long getChannelEndTime() {
        return endTimes[2];
    }

    public final void refresh(int [] ks) {
        if (ks != null) {
           super.unloadSounds(ks);
        }

    } 

    @Override
    public final void unloadSounds(int sounds[]) {
       return; 
    }

    @Override
    public final void loadSounds(final int[] sounds) {
        // the pool is rebuilt once it would hold 255 sounds or more
        if (loadedCount + sounds.length - 255 >= 0) {
            
            soundPool.release();
            soundPool = null;
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
            loadedCount = 0;
               
            for (int i = 0; i < loadCount; i++) {
                // load the already loaded sounds again      
                super.streamIds[i] = loadSound(context, soundIds[i], 1);
                loadedCount = loadedCount + 1;
            }

            for (int i = 0; i < soundTable.length; i++) { 
                
                for (int j = 0; j < loadCount; j++) {
                    
                    if (soundTable[i][0] == soundIds[j]) {
                        loadedIds[i] = super.streamIds[j];
                        break;
                    } else {
                        continue;
                    }
                }

            }
    
            super.loadSounds(sounds);        
    
        } else {

            super.loadSounds(sounds);
            
        }
            
    }

}
