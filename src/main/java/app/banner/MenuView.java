/*
 * Builds and drives the item control panel: a RelativeLayout holding two slide-in pages, a toggle
 * button that cycles them, and a scrolling message bar. Page one holds five item buttons; page two
 * holds four slot icons, a card button and two two-digit counters. Package-visible fields such as
 * page, busy, clickable, messageShowing and the animations are shared with the listener objects
 * created in the field initializers, which read and change them on clicks and animation callbacks.
 * updateSlots keeps the slot icons in step with controller state and with items saved under the
 * keys useitem0 to useitem3, loading icon images on background threads.
 */
package app.banner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.InputStream;
import java.net.URL;

import app.res.AnimRes;
import app.res.DrawableRes;
import app.event.GameSettings;
import app.event.ScheduledNotice;
import app.game.FileStorage;
import app.game.GameController;
import app.model.Item;
import app.model.ItemData;
import app.text.ClickCallback;
import app.text.CustomText;
import app.text.SpriteLayer;
import app.text.ToggleImageButton;

/**
 * アイテム操作パネルクラス
 */
public final class MenuView {

    private RelativeLayout         rootLayout        = null;
    Activity                       activity          = null;
    CustomText                     messageText       = null;
    private ImageView              messageBackground = null;
    Animation                      showAnimation     = null;
    Animation                      hideAnimation     = null;
    /**
     * True from the start of either message animation until the hide animation ends; while true,
     * showNextMessage refuses to start another notice.
     */
    boolean                        messageShowing    = false;
    ToggleImageButton              toggleButton      = null;
    RelativeLayout                 pageOne           = null;
    RelativeLayout                 pageTwo           = null;
    /**
     * The slot arrays run in parallel for indexes 0 to 3: the icon view, the item shown in it, and
     * whether the slot has been populated.
     */
    ImageView                      slotIcons[]       = new ImageView[4];
    Item                           slotItems[]       = new Item[4];
    /**
     * clearSlot only acts on slots marked true here, so updateSlots sets the flag first when it
     * must force a clear.
     */
    private boolean                slotFilled[]      = new boolean[4];
    Animation                      pageSlideIn       = null;
    Animation                      pageSlideOut      = null;
    /**
     * While true, PanelClickListener ignores the toggle button; clearBusy resets it.
     */
    boolean                        busy              = false;
    /**
     * 0 means neither page has slid in, 1 follows page one sliding in and 2 follows page two;
     * PanelClickListener cycles 0, 1, 2, 0.
     */
    int                            page              = 0;
    public boolean                 enabled           = false;
    /**
     * Gates slot icon taps in ItemIconClickListener and is set through setClickable.
     */
    boolean                        clickable         = true;
    private SpriteLayer            dialog            = null;
    /**
     * Created on demand by ItemIconClickListener and released in release.
     */
    SpriteLayer                    messageDialog     = null;
    private LinearLayout           effectLayout      = null;
    private ImageView              effectImage       = null;
    private RelativeLayout         itemRow           = null;
    public ToggleImageButton itemButton0       = null;
    ToggleImageButton              itemButton1       = null;
    ToggleImageButton              itemButton2       = null;
    ToggleImageButton              itemButton3       = null;
    ToggleImageButton              itemButton4       = null;
    ToggleImageButton              cardButton        = null;
    private RelativeLayout         cardRow           = null;
    private ImageView              gaugeTens         = null;
    private ImageView              gaugeOnes         = null;
    private ImageView              maxTens           = null;
    private ImageView              maxOnes           = null;
    /**
     * Field initializers run before the constructor body, so these listeners already exist when
     * initSlotPages and the constructor attach them.
     */
    private ClickCallback     buttonListener        = new PanelClickListener(this);
    private View.OnClickListener   iconClickListener   = new ItemIconClickListener(this);
    /**
     * One listener serves both message animations and tells them apart by identity.
     */
    private Animation.AnimationListener     hideListener      = new MessageAnimationListener(this);
    private Animation.AnimationListener     effectListener    = new SwitchEndListener(this);
    private Animation.AnimationListener     slideListener     = new SwitchAnimListener(this);

    /**
     * コンストラクタ
     *
     * @param activity アクティビティ参照
     */
    public MenuView(Activity activity) {
        this.activity = activity;

        rootLayout = new RelativeLayout(this.activity);

        // initSlotPages must run here, after rootLayout exists and before the rows below, because
        // it creates pageOne and pageTwo that the rows are added to.
        initSlotPages();

        itemRow = new RelativeLayout(this.activity);

        // Button images come from the shared GameController, so its instance must be set up before
        // this panel is built.
        itemButton0 = new ToggleImageButton(this.activity, GameController.instance.clock.itemImage0, true);
        itemButton1 = new ToggleImageButton(this.activity, GameController.instance.clock.itemImage1, true);
        itemButton2 = new ToggleImageButton(this.activity, GameController.instance.clock.itemImage2, true);
        itemButton3 = new ToggleImageButton(this.activity, GameController.instance.clock.itemImage3, true);
        itemButton4 = new ToggleImageButton(this.activity, GameController.instance.clock.itemImage4, true);

        itemButton0.setListener(this.buttonListener);
        itemButton1.setListener(this.buttonListener);
        itemButton2.setListener(this.buttonListener);
        itemButton3.setListener(this.buttonListener);
        itemButton4.setListener(this.buttonListener);
        this.itemRow.addView(this.itemButton0, GameController.instance.createLayoutParams(96, 96, 64, 16, true));
        this.itemRow.addView(this.itemButton1, GameController.instance.createLayoutParams(96, 96, 178, 16, true));
        this.itemRow.addView(this.itemButton2, GameController.instance.createLayoutParams(96, 96, 290, 16, true));
        this.itemRow.addView(this.itemButton3, GameController.instance.createLayoutParams(96, 96, 403, 16, true));
        this.itemRow.addView(this.itemButton4, GameController.instance.createLayoutParams(96, 96, 517, 16, true));
        this.pageOne.addView(this.itemRow);

        cardRow            = new RelativeLayout(this.activity);
        cardButton         = new ToggleImageButton(this.activity, GameController.instance.clock.cardImage, true);
        cardButton.setListener(buttonListener);
        cardButton.clearPressedColor();
        cardButton.clearDisabledColor();
        // The four digit views get their images only in updateGauge.
        gaugeTens = new ImageView(this.activity);
        gaugeOnes = new ImageView(this.activity);
        maxTens   = new ImageView(this.activity);
        maxOnes   = new ImageView(this.activity);
        cardRow.addView(cardButton, GameController.instance.createLayoutParams(120, 96, 514, 16, true));
        cardRow.addView(gaugeTens, GameController.instance.createLayoutParams(26, 40, 528, 67, true));
        cardRow.addView(gaugeOnes, GameController.instance.createLayoutParams(26, 40, 552, 67, true));
        cardRow.addView(maxTens,   GameController.instance.createLayoutParams(20, 30, 595, 76, true));
        cardRow.addView(maxOnes,   GameController.instance.createLayoutParams(20, 30, 613, 76, true));
        pageTwo.addView(cardRow);

        messageBackground = new ImageView(this.activity);
        messageBackground.setBackgroundResource(DrawableRes.message_bar);
        this.messageText = new CustomText(this.activity, 1, 0);
        // -1 is the color int 0xFFFFFFFF, opaque white.
        this.messageText.setTextColor(-1);
        this.rootLayout.addView(messageBackground, GameController.instance.createLayoutParams(640, 34, 20, 125, true));
        this.rootLayout.addView(this.messageText, GameController.instance.createLayoutParams(640, 34, 42, 124, true));

        // Show animation: slides the text in from a 1000 px horizontal offset to its place over
        // 5000 ms, slowing down; fill-after holds it there until MessageAnimationListener starts
        // the hide animation at its end.
        this.showAnimation = new TranslateAnimation(1000.0f, 0.0f, 0.0f, 0.0f);
        this.showAnimation.setDuration(5000);
        this.showAnimation.setFillAfter(true);
        this.showAnimation.setInterpolator(new DecelerateInterpolator());
        this.showAnimation.setAnimationListener(this.hideListener);

        // Hide animation: waits 2000 ms, then slides the text 1100 px to the left over 2500 ms;
        // its end clears the text and messageShowing.
        this.hideAnimation = new TranslateAnimation(0.0f, -1100.0f, 0.0f, 0.0f);
        this.hideAnimation.setDuration(2500);
        this.hideAnimation.setStartOffset(2000);
        this.hideAnimation.setFillAfter(true);
        this.hideAnimation.setAnimationListener(this.hideListener);

        toggleButton = new ToggleImageButton(this.activity, GameController.instance.clock.toggleImage, true);
        toggleButton.setListener(buttonListener);
        // Added after the pages, so the toggle draws above them in the root layout until
        // bringToFront changes the order.
        this.rootLayout.addView(toggleButton, GameController.instance.createLayoutParams(48, 158, 0, 0, true));
    }

    /**
     * スロットアイテムを解除
     *
     * @param slot スロット番号
     */
    private void clearSlot(int slot) {
        // A slot not marked filled is left alone; the saved useitem record is not touched here,
        // updateSlots deletes it separately.
        if (this.slotFilled[slot]) {
            this.slotItems[slot] = null;
            this.slotIcons[slot].setBackgroundDrawable(null);
            this.slotFilled[slot] = false;
        }
    }

    /**
     * スロットページの初期化を行う
     */
    private void initSlotPages() {
        this.pageOne = new RelativeLayout(this.activity);
        this.pageOne.setBackgroundResource(DrawableRes.page_one_background);
        this.pageOne.setLayoutParams(GameController.instance.createLayoutParams(640, 128, 0, 0, true));
        // 4 is View.INVISIBLE, so both pages start hidden.
        this.pageOne.setVisibility(4);
        this.pageTwo = new RelativeLayout(this.activity);
        this.pageTwo.setBackgroundResource(DrawableRes.page_two_background);
        this.pageTwo.setLayoutParams(GameController.instance.createLayoutParams(640, 128, 0, 0, true));
        this.pageTwo.setVisibility(4);
        for (int i = 0; i < 4; i++) {
            this.slotIcons[i] = new ImageView(this.activity);
            this.slotIcons[i].setBackgroundDrawable(null);
            // The third argument steps by 113 per slot, giving 64, 177, 290 and 403 for slots 0 to
            // 3.
            this.slotIcons[i].setLayoutParams(GameController.instance.createLayoutParams(96, 96, (i * 113) + 64, 16, true));
            this.slotIcons[i].setOnClickListener(this.iconClickListener);
            this.pageTwo.addView(this.slotIcons[i]);
            // All slots start unmarked, so updateSlots treats each one as needing a load.
            this.slotFilled[i] = false;
        }
        this.pageSlideIn = AnimationUtils.loadAnimation(this.activity, AnimRes.page_slide_in);
        // Both slide animations report to the same listener.
        this.pageSlideIn.setAnimationListener(this.slideListener);
        this.pageSlideOut = AnimationUtils.loadAnimation(this.activity, AnimRes.page_slide_out);
        this.pageSlideOut.setAnimationListener(this.slideListener);
        this.rootLayout.addView(this.pageOne);
        // pageTwo is added after pageOne, so it draws above it until bringToFront changes the
        // order.
        this.rootLayout.addView(this.pageTwo);
    }

    /**
     * URLからアイコン画像を読み込む
     *
     * @param url 画像URL
     * @return 読み込んだBitmap（失敗時はnull）
     */
    static Bitmap loadBitmap(String url) {
        // Opens the URL and decodes it on the calling thread, so it blocks on network I/O; any
        // exception is printed and gives null, and a stream BitmapFactory cannot decode also
        // yields null.
        Bitmap bitmap = null;
        try {
            InputStream inputStream = new URL(url).openStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * スロットのアイテム情報を更新する
     *
     * @param slotSettings スロット設定配列
     * @param hasNewItem   新アイテム取得フラグ
     */
    public final void updateSlots(GameSettings[] slotSettings, boolean hasNewItem) {
        // A null state array skips the whole update; otherwise slotStates needs at least
        // slotSettings.length entries and slotSettings at most four, since the same index reads
        // both and the four-slot arrays.
        int[] slotStates = GameController.instance.getSlotStates();
        if (slotStates != null) {
            int slotCount = slotSettings.length;
            for (int i = 0; i < slotCount; i++) {
                // A state of zero or less means the slot should be empty: a filled slot is cleared
                // and its saved useitem record deleted.
                if (slotStates[i] <= 0) {
                    if (this.slotFilled[i]) {
                        GameController.logDebug("CheckUsedItem isItemAdd クリア: [" + i + "] ");
                        clearSlot(i);
                        FileStorage.deleteData(this.activity, "useitem" + i);
                    } else if (GameController.instance.getSendEnabled() && i == 3) {
                        GameController.logDebug("CheckUsedItem isItemAdd アニメーション終了後 クリア: [" + i + "] ");
                        this.slotFilled[i] = true;
                        GameController.instance.setSendEnabled(false);
                        clearSlot(i);
                        FileStorage.deleteData(this.activity, "useitem" + i);
                    }
                } else {
                    // With no settings, a positive state falls through and reloads the slot from
                    // its saved record if it is not yet filled.
                    if (slotSettings[i] == null) {
                        if (slotStates[i] == 0) {
                            continue;
                        }
                    } else {
                        // With settings present, only a state equal to the first layout id
                        // proceeds, and a match marks the slot unfilled so it is rebuilt from the
                        // new settings. Example: state 5 with layoutIds[0] of 5 rebuilds the slot,
                        // while state 7 with layoutIds[0] of 9 leaves it alone.
                        if (slotStates[i] != slotSettings[i].layoutIds[0]) {
                            continue;
                        }
                        if (this.slotFilled[i]) {
                            this.slotFilled[i] = false;
                        }
                    }
                    GameSettings settings = slotSettings[i];
                    if (!this.slotFilled[i]) {
                        if (settings != null) {
                            // New settings are saved as an Item under useitem plus the index, so
                            // the load below and later calls read the same record; the
                            // controller's button entry for this slot is then dropped.
                            Item slotItem = new Item();
                            slotItem.id = settings.layoutIds[0];
                            slotItem.title = settings.titleText;
                            slotItem.url = settings.caption;
                            FileStorage.saveObject(this.activity, slotItem, "useitem" + i);
                            GameController.instance.buttons[i] = null;
                        }
                        // Slot 3 is not loaded while a new item is flagged; it stays unfilled, so
                        // a later call reaching this branch loads it.
                        if (i != 3 || !hasNewItem) {
                            this.slotItems[i] = (Item) FileStorage.loadObject(this.activity, "useitem" + i);
                            // No saved record clears the icon; otherwise the icon image is fetched
                            // on a new thread. Either way the slot is marked filled.
                            if (this.slotItems[i] == null) {
                                this.slotIcons[i].setBackgroundDrawable(null);
                            } else {
                                new Thread(new IconLoadTask(this.slotItems[i].url, this.slotIcons[i], true)).start();
                            }
                            this.slotFilled[i] = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * パネルの終了処理
     */
    public final void release() {
        // rootLayout is nulled at the end, so a second call skips the view teardown and
        // getRootLayout returns null afterwards.
        if (this.rootLayout != null) {
            for (int i = 0; i < 4; i++) {
                clearSlot(i);
            }
            this.rootLayout.removeAllViews();
            this.rootLayout = null;
        }
        if (this.messageDialog != null) {
            this.messageDialog.release();
            this.messageDialog = null;
        }
    }

    /**
     * アイテムのエフェクトを再生する
     *
     * @param data アイテムデータ
     */
    public final void playEffect(ItemData data) {
        // Requires data.entries to start with a GameSettings, whose caption is the image URL
        // loaded on a background thread.
        this.effectLayout = new LinearLayout(this.activity);
        // 0 is a fully transparent color.
        this.effectLayout.setBackgroundColor(0);
        this.effectLayout.setLayoutParams(GameController.instance.createLayoutParams(300, 400, 220, 380, true));
        this.effectImage = new ImageView(this.activity);
        new Thread(new IconLoadTask(((GameSettings) data.entries.get(0)).caption, this.effectImage, false)).start();
        this.effectLayout.addView(this.effectImage, GameController.instance.createLayoutParams(192, 192, 0, 50, true));
        GameController.instance.getRootLayout().addView(this.effectLayout);
        // After 1500 ms the set spends 500 ms moving the image 200 px right and up from 100 px
        // below its place while shrinking it to zero around the point (50, 50); fill-after holds
        // the shrunken end state and effectListener receives the end.
        AnimationSet effectSet = new AnimationSet(true);
        effectSet.setStartOffset(1500);
        effectSet.setDuration(500);
        effectSet.setFillAfter(true);
        effectSet.setAnimationListener(this.effectListener);
        effectSet.addAnimation(new TranslateAnimation(0.0f, 200.0f, 100.0f, 0.0f));
        effectSet.addAnimation(new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 50.0f, 50.0f));
        this.effectImage.startAnimation(effectSet);
    }

    /**
     * ルートレイアウトを取得する
     *
     * @return ルートRelativeLayout
     */
    public final RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * ゲージの表示を更新する
     */
    public final void updateGauge() {
        // Outside game mode 1, all four digits show blank images and no counts are read.
        if (GameController.instance.netManager.getGameMode() != 1) {
            this.gaugeTens.setBackgroundResource(DrawableRes.gauge_digit_blank);
            this.gaugeOnes.setBackgroundResource(DrawableRes.gauge_digit_blank);
            this.maxTens.setBackgroundResource(DrawableRes.max_digit_blank);
            this.maxOnes.setBackgroundResource(DrawableRes.max_digit_blank);
            return;
        }
        int maxGauge = GameController.instance.netManager.getPageCount();
        int currentGauge = GameController.instance.netManager.getItemCount();
        // The current count is capped at the maximum, and each value shows only its last two
        // digits: current 37 with maximum 25 shows 25 and 25, and a maximum of 123 would show 23.
        if (currentGauge > maxGauge) {
            currentGauge = maxGauge;
        }
        // 数字画像のリソースIDは0から連番で並んでいる
        this.gaugeTens.setBackgroundResource(DrawableRes.gauge_digit_0 + ((currentGauge / 10) % 10));
        ImageView imageView = this.gaugeOnes;
        int i = DrawableRes.gauge_digit_0;
        currentGauge %= 10;
        imageView.setBackgroundResource(currentGauge + i);
        this.maxTens.setBackgroundResource(DrawableRes.max_digit_0 + ((maxGauge / 10) % 10));
        ImageView imageView2 = this.maxOnes;
        int i2 = DrawableRes.max_digit_0;
        maxGauge %= 10;
        imageView2.setBackgroundResource(maxGauge + i2);
    }

    /**
     * 全ボタンの有効/無効を設定する
     *
     * @param enabled true=有効, false=無効
     */
    public final void setButtonsEnabled(boolean enabled) {
        this.itemButton0.setEnabledState(enabled);
        this.itemButton1.setEnabledState(enabled);
        this.itemButton2.setEnabledState(enabled);
        this.itemButton3.setEnabledState(enabled);
        this.itemButton4.setEnabledState(enabled);
        // The card button can only be enabled on page 2, the same rule PanelClickListener keeps
        // when pages slide in and out.
        if (this.page != 2) {
            this.cardButton.setEnabledState(false);
        } else {
            this.cardButton.setEnabledState(enabled);
        }
    }

    /**
     * スロットアイコンをクリック可能にするか設定する
     *
     * @param enabled true=クリック可能、false=クリック不可
     */
    public final void setClickable(boolean enabled) {
        this.clickable = enabled;
    }

    /**
     * 通知メッセージをクリアする
     */
    public final void clearMessage() {
        this.messageText.clearAnimation();
        this.messageText.setText("");
        this.messageShowing = false;
    }

    /**
     * 次の通知メッセージを表示する
     *
     * @return true=表示処理を行った、false=表示できない状態
     */
    public final boolean showNextMessage() {
        ScheduledNotice notice;
        // 0 is View.VISIBLE, so nothing starts while a message is animating or the text is not
        // visible.
        if (this.messageShowing || this.messageText.getVisibility() != 0) {
            return false;
        } else {
            notice = GameController.instance.netManager.getLoaderResult();
            // Returns true even when the loader has no notice, in which case nothing is shown.
            if (notice != null) {
                this.messageText.setText(notice.message);
                this.messageText.startAnimation(this.showAnimation);
            }
            return true;
        }
    }

    /**
     * エフェクトを削除する
     */
    public final void removeEffect() {
        // The effect views exist only after playEffect; the layout is detached from the
        // controller's root, emptied and its image bitmap released.
        if (this.effectLayout != null) {
            this.effectImage.clearAnimation();
            GameController.instance.getRootLayout().removeViewInLayout(this.effectLayout);
            this.effectLayout.removeAllViews();
            this.effectLayout = null;
            this.effectImage.setImageBitmap(null);
            this.messageShowing = false;
        }
        // queueResume runs on every call, even when there was no effect to remove.
        GameController.instance.queueResume();
    }

    /**
     * カードボタンのクリックリスナーのクリア処理
     */
    public final void clearCardListener() {
        // After this the card button no longer reaches PanelClickListener.
        this.cardButton.setListener(null);
    }

    /**
     * Busyフラグのクリア処理
     */
    public final void clearBusy() {
        this.busy = false;
    }
}
