package com.tellenix.ue0195;

import app.input.ChannelHub;
import app.scenes.SignalIds;
import game.SaveStore;
import app.model.Stats;
import app.scoring.Threshold;
import app.text.GameListener;

// listener handed to GameController in MainActivity.onCreate;
// forwards to the active ChannelHub, a few entries reach back into the Activity
final class GameBridge implements GameListener
{
    final MainActivity activity;

    /**
     * Holds the Activity so pause and resume can check created and call its lifecycle methods.
     */
    GameBridge(MainActivity a) { activity = a; }

    @Override
    public final void start() {
        if(ChannelHub.activeHub!=null)
            ChannelHub.activeHub.startEngine();
    }
    @Override
    public final void showLoading() {
        if(ChannelHub.activeHub!=null)
            ChannelHub.activeHub.stopEngine();
    }

    // getters return 0 or the shared buffers when no hub is active
    @Override
    public final int getScore()         { return(ChannelHub.activeHub!=null)? ChannelHub.getScore() : 0; }
    @Override
    public final int getBonus()           { return(ChannelHub.activeHub!=null)? ChannelHub.getBonus() : 0; }
    @Override
    public final int getPhase()           { return(ChannelHub.activeHub!=null)? ChannelHub.getLevel() : 0; }

    @Override
    public final int getCurrentIndex()       { return MainActivity.lastIndex; }


    @Override
    public final int[] getColors()   { return(ChannelHub.activeHub!=null)? ChannelHub.getHistoryA() : MainActivity.bufferA; }
    @Override
    public final int getTotalBets()    { return(ChannelHub.activeHub!=null)? ChannelHub.getTotalBets() : 0; }
    @Override
    public final int getTotalWins()     { return(ChannelHub.activeHub!=null)? ChannelHub.getTotalWins() : 0; }
    @Override
    public final int[] getStatsB()   { return(ChannelHub.activeHub!=null)? ChannelHub.getStatsB() : MainActivity.bufferB; }
    @Override
    public final int[] getStatsC()   { return(ChannelHub.activeHub!=null)? ChannelHub.getStatsC() : MainActivity.bufferC; }

    @Override
    public final void beginRound()   {  if(ChannelHub.activeHub!=null) ChannelHub.activeHub.beginRound();  }
    @Override
    public final void endRound()     {  if(ChannelHub.activeHub!=null) ChannelHub.activeHub.endRound(); }

    @Override
    public final void submitResults( Stats[] arr )
    {
        if(ChannelHub.activeHub!=null)
            ChannelHub.activeHub.submitResults(arr);
    }

    @Override
    public final void sendPrimaryRequest()   { activity.gameAgent.request(SignalIds.PRIMARY_REQUEST); }
    @Override
    public final void sendSecondaryRequest() { activity.gameAgent.request(SignalIds.SECONDARY_REQUEST); }

    @Override
    public final void exitGame()
    {
        // Disposes the controller and clears the static before killing the process, so no later
        // caller reaches a disposed instance.
        if(MainActivity.snsManager!=null) {
            MainActivity.snsManager.dispose();
            MainActivity.snsManager = null;
        }
        MainActivity.exitApp();
    }

    @Override
    public final void saveState()
    {
        // Writes the store before the hub's own state; MainActivity.current is set in onCreate and
        // cleared in releaseResources.
        SaveStore.save(MainActivity.current);
        if(ChannelHub.activeHub!=null)
            ChannelHub.activeHub.saveState();
    }

    // before onCreate has finished the request is kept and replayed there
    @Override
    public final void onPause()
    {
        if(!activity.created) MainActivity.pendingLifecycle = 1;
        else { MainActivity.suppressResume = true; activity.onPause(); }
    }

    @Override
    public final void onResume()
    {
        if(!activity.created) MainActivity.pendingLifecycle = 2;
        else { MainActivity.suppressResume = false; activity.onResume(); }
    }



    @Override
    public final int getRoundCount() { return(ChannelHub.activeHub!=null)? ChannelHub.getRoundCount() : 0; }


    @Override
    public final int getCredits() { return(ChannelHub.activeHub!=null)? ChannelHub.getCredits() : 0; }
    @Override
    public final int getSpins() { return(ChannelHub.activeHub!=null)? ChannelHub.getSpins() : 0; }


    @Override
    public final Threshold[] getThresholds()
    {

            return new Threshold[]{
                    new Threshold("総プレイ数","ゲーム" ,0), // プレイ数
                    new Threshold("精算時獲得枚数","枚",0), // 精算時獲得枚数
                    new Threshold("液晶リーチ目表示回数","回",0), // 液晶リーチ目表示回数
                    new Threshold("奇数図柄揃い（7以外）回数","回",0), //  奇数図柄揃い（7以外）回数
                    new Threshold("V図柄揃い回数","回",0), //  図柄揃い回数(V)
                    new Threshold("ポセイドンステージ突入回数","回",0), //  ポセイドンステージ突入回数
                    new Threshold("ゼウスステージ突入回数","回",0), //  ゼウスステージ突入回数
                    new Threshold("GG中黒7が5連入賞回数","回",0), //  黒7が5連入賞回数
                    new Threshold("エクストラゲーム突入回数","回",0), //  エクストラゲーム突入回数
                    new Threshold("エクストラゲーム中上乗せ回数","回",0), //  エクストラゲーム中上乗せ回数
                    new Threshold("赤7図柄揃い回数","回",0), //  赤7図柄揃い回数
                    new Threshold("GOD図柄揃い回数","回",0), // GOD 図柄揃い回数
                    new Threshold("ART最大獲得枚数","枚",1), // ART 最大獲得枚数
                    new Threshold("ART最大ループ数","回",1), // ART 最大ループ回数
                    new Threshold("エクストラゲーム中最大上乗せセット数","個",1), //  エクストラゲーム中最大上乗せセット数
                    new Threshold("その他（遅れ","回",2),
                    new Threshold("予兆系（氷","回",2),
                    new Threshold("予兆系（炎","回",2),
                    new Threshold("予兆系（雷","回",2),
                    new Threshold("予兆系（アルテミスの矢","回",2),
                    new Threshold("予兆系（図柄巨大化","回",2),
                    new Threshold("予兆系（裁きの雷","回",2),
                    new Threshold("予兆系（光の風が流れる","回",2),
                    new Threshold("消灯系（第一停止のみ","回",2),
                    new Threshold("消灯系（第一＆第二停止","回",2),
                    new Threshold("消灯系（第一＆第二＆第三停止","回",2),
                    new Threshold("MAXBET","回",2), // MAXBET
                    new Threshold("地震","回",2), // 地震
                    new Threshold("ブラックホール","回",2), // ブラックホール
                    new Threshold("神の扉","回",2), // 神の扉
                    new Threshold("AT専用（「？」のナビ","回",2),
                    new Threshold("AT専用（？ナビ\u3000\u2161\uff0d\u2160\uff0d\u2162","回",2),
                    new Threshold("フリーズ","回",2), // フリーズ
                    new Threshold("持ちメダル","枚",2), // 持ちメダル
                    new Threshold("最大ハマリ","ゲーム",1), // 最大ハマリ
                    new Threshold("赤7初当","回",0), // 赤7初当り
            };
    }
};
