/*
 * Builds and drives an item-selection panel: a hidden RelativeLayout holding four tab buttons, a
 * cursor, a ListView fed by this adapter, and reserve, confirm and close buttons. showCategory
 * builds each tab's row list from the net manager's slot data the first time that tab is shown,
 * then copies it into the adapter, and getView draws each row and greys out items the player
 * cannot use. open() sets usableMask and adds the panel with an animation. Once onOpenStart has
 * marked it opened, playCloseAnimation and close() take effect. commit() hands the chosen slots to
 * the controller before close() recycles every cached row and resumes the controller.
 */
package app.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.res.DrawableRes;
import app.res.AnimRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.event.GameSettings;
import app.game.FileStorage;
import app.game.GameController;
import app.model.Item;
import app.model.ItemData;
import app.text.ClickCallback;
import app.text.CustomText;
import app.text.ToggleImageButton;

public final class SubScreenView extends ArrayAdapter implements View.OnClickListener {
	
	/**
	 * Root of the panel: created invisible by buildLayout, added to the controller's root layout
	 * by open(), and emptied and dropped by release().
	 */
	RelativeLayout container = null;
	
	Activity activity = null;
	
	private ListView itemList = null;
	
	ImageButton slotButton0 = null;
	ImageButton slotButton1 = null;
	ImageButton slotButton2 = null;
	ImageButton slotButton3 = null;
	ToggleImageButton reserveButton = null;
	ToggleImageButton closeButton = null;
	ToggleImageButton confirmButton = null;
	
	private ImageView cursorView = null;
	
	/**
	 * While true, commit() returns at once.
	 */
	private boolean busy = false;
	/**
	 * Set by onOpenStart and cleared by close(). It blocks a second open and makes close() and
	 * playCloseAnimation() do nothing until the panel has opened.
	 */
	boolean opened = false;
	/**
	 * Blocks both open() and playCloseAnimation() while true.
	 */
	boolean locked = false;
	
	/**
	 * Chooses commit()'s path: true applies the selected slots to the controller, false only
	 * closes.
	 */
	public boolean committing = false;
	
	Animation openAnimation = null;
	Animation closeAnimation = null;
	private Animation blinkAnimation = null;
	/**
	 * One close animation per tab button, played by clearSlot on the button of the slot it
	 * empties.
	 */
	Animation[] slotAnimations = new Animation[4];
	
	/**
	 * Tab currently shown, -1 until the first showCategory. Clicking the current tab returns early
	 * when its slot is empty.
	 */
	int category = -1;
	/**
	 * Single-bit mask set by open(); getView enables a row only if the row's bits share this bit.
	 */
	private long usableMask = 0;
	
	/**
	 * Chosen item per tab, null when empty. It is read by commit() and the reserve button, and
	 * cleared by close().
	 */
	ItemData[] selectedSlots = new ItemData[4];
	
	/**
	 * Cached rows per tab, built once by showCategory and recycled only in close(); the capacities
	 * are initial sizes only.
	 */
	private ArrayList itemsTab0 = new ArrayList(20);
	private ArrayList itemsTab1 = new ArrayList(20);
	private ArrayList itemsTab2 = new ArrayList(50);
	private ArrayList itemsTab3 = new ArrayList(20);
	
	/**
	 * Row positions per tab whose first icon getView shows. They are positions in that tab's
	 * adapter order, not items.
	 */
	Set highlightedTab0 = new HashSet(20);
	Set highlightedTab1 = new HashSet(20);
	Set highlightedTab2 = new HashSet(80);
	Set highlightedTab3 = new HashSet(20);
	
	/**
	 * Action buttons share this handler; the tab buttons use this class's own onClick.
	 */
	private ClickCallback slotListener = new SlotClickHandler(this);
	private AdapterView.OnItemClickListener itemClickListener = new GridItemClickListener(this);
	private Animation.AnimationListener animationListener = new SlotAnimationListener(this);
	
	/**
	 * The adapter's resource id 0 is never used for rows, because getView inflates its own layout.
	 */
	public SubScreenView(Activity activity) {		
		super(activity, 0);
		this.activity = activity;
		
		buildLayout();
	}
	
	private void buildLayout() {
		
		this.container = new RelativeLayout(activity);
		
		ViewGroup.LayoutParams params = GameController.instance.createLayoutParams(640, 960, 0, 6, true);
		container.setLayoutParams(params);
		// Starts invisible; open() attaches it and starts the open animation.
		container.setVisibility(RelativeLayout.INVISIBLE);
		container.setBackgroundResource(DrawableRes.panelBackground);
		
		this.itemList = new ListView(activity);
		itemList.setVerticalFadingEdgeEnabled(false);
		
		// This adapter feeds the list, so add() and clear() in showCategory decide what the list
		// shows.
		itemList.setAdapter(this);
		itemList.setOnItemClickListener(itemClickListener);
		
		container.addView(itemList, GameController.instance.createLayoutParams(457, 600, 159, 214, true));
		
		slotButton0 = new ImageButton(activity);
		slotButton0.setBackgroundResource(DrawableRes.slotTab0);
		slotButton0.setOnClickListener(this);
		
		slotButton1 = new ImageButton(activity);
		slotButton1.setBackgroundResource(DrawableRes.slotTab1);
		slotButton1.setOnClickListener(this);
		
		slotButton2 = new ImageButton(activity);
		slotButton2.setBackgroundResource(DrawableRes.slotTab2);
		slotButton2.setOnClickListener(this);
		
		slotButton3 = new ImageButton(activity);
		slotButton3.setBackgroundResource(DrawableRes.slotTab3);
		slotButton3.setOnClickListener(this);
		
		this.reserveButton = new ToggleImageButton(activity, GameController.instance.clock.reserveButtonImage, true);
		reserveButton.setListener(slotListener);
		
		this.confirmButton = new ToggleImageButton(activity, GameController.instance.clock.confirmButtonImage, true);
		confirmButton.setListener(slotListener);
		
		closeButton = new ToggleImageButton(activity, DrawableRes.closeIcon, false);
		closeButton.setListener(slotListener);
		closeButton.clearPressedColor();
		
		cursorView = new ImageView(activity);
		cursorView.setBackgroundResource(DrawableRes.cursor);
		
		container.addView(slotButton0, GameController.instance.createLayoutParams(96, 96, 44, 250, true));
		container.addView(slotButton1, GameController.instance.createLayoutParams(96, 96, 44, 390, true));
		container.addView(slotButton2, GameController.instance.createLayoutParams(96, 96, 44, 530, true));
		container.addView(slotButton3, GameController.instance.createLayoutParams(96, 96, 44, 670, true));
		// The cursor starts beside the first tab; moveCursor later places it at x 31 instead of
		// 32.
		container.addView(cursorView, GameController.instance.createLayoutParams(120, 120, 32, 238, true));
		container.addView(reserveButton, GameController.instance.createLayoutParams(184, 68, 70, 840, true));
		container.addView(confirmButton, GameController.instance.createLayoutParams(184, 68, 350, 840, true));
		container.addView(closeButton, GameController.instance.createLayoutParams(84, 83, 553, 153, true));
		
		
		openAnimation = AnimationUtils.loadAnimation(activity, AnimRes.panelOpen);
		openAnimation.setAnimationListener(animationListener);
		
		closeAnimation = AnimationUtils.loadAnimation(activity, AnimRes.panelClose);
		closeAnimation.setAnimationListener(animationListener);
		
		// loadAnimation returns a fresh instance on each call, so each tab button has its own
		// animation state.
		for (int i = 0; i < slotAnimations.length; i++) {
			slotAnimations[i] = AnimationUtils.loadAnimation(activity, AnimRes.panelClose);
			slotAnimations[i].setAnimationListener(animationListener);
		}
		
		// An endless 750 ms fade between opaque and transparent, reversing on each cycle.
		blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
		blinkAnimation.setDuration(750);
		blinkAnimation.setRepeatMode(Animation.REVERSE);
		blinkAnimation.setRepeatCount(Animation.INFINITE);
	}
	
	final void showCategory(int category) {
		
		// Negative tabs fall back to 0. Values above 3 build nothing and leave the list empty.
		if (category < 0) {
			category = 0;
		}
		
		// The adapter is emptied first so that rows from the previous tab never mix with the new
		// ones.
		clear();
		notifyDataSetChanged();
		
		this.category = category;
		
		// If this returns null, cached tabs still display but nothing new is built.
		GameSettings[] list = GameController.instance.netManager.getSlots();
		
		// a tab's list is only built while it is still empty
		if (list != null
				&& (this.category != 0 || itemsTab0.isEmpty())
				&& (this.category != 1 || itemsTab1.isEmpty())
				&& (this.category != 2 || itemsTab2.isEmpty())
				&& (this.category != 3 || itemsTab3.isEmpty())) {
			
			// previousType is updated for every element, including ones skipped for another tab,
			// so a header is added at each change of soundId in source order. For example, with
			// soundIds 10, 16, 10 on tab 2, both 10 entries get a header.
			int previousType = 0;
			
			ItemData entry;
		    int type;
		    
		    for (int i = 0; i < list.length; i++) {
		        type = list[i].soundId;
		        
		        switch (type) {
		            case 10:
		            	if (this.category != 2) { break; }
		            	
		            	if (previousType != type) {
		            		itemsTab2.add(new ItemData(DrawableRes.sectionHeader10));
		            	}
		            	
		            	itemsTab2.add(new ItemData(list[i]));
		            	break;
		            case 11:
		            	if (this.category != 2) { break; }
		            	
		            	if (previousType != type) {
		            		itemsTab2.add(new ItemData(DrawableRes.sectionHeader11));
		            	}
		            	
		            	itemsTab2.add(new ItemData(list[i]));
		            	break;
		            case 12:
		            	if (this.category != 2) { break; }
		            	
		            	if (previousType != type) {
		            		itemsTab2.add(new ItemData(DrawableRes.sectionHeader12));
		            	}
		            	
		            	// entries of the same kind are stacked into one row with a count label
		            	boolean added = false;
		            	
		            	// Searches the whole tab list, headers included, for the first row whose
		            	// kind equals this entry's maxLevel. That row takes in the entry and adds
		            	// its speed to the count.
		            	for (int j = 0; j < itemsTab2.size(); j++) {
		                    entry = ((ItemData)itemsTab2.get(j));
		                    
		                    if (entry.kind == list[i].maxLevel) {
		                    	added = true;
		                    	entry.entries.add(list[i]);
		                    	entry.number += list[i].speed;
		                    	
		                    	// The count is zero-padded below 10 and capped at 99: 7 gives x07,
		                    	// 42 gives x42 and 120 gives x99. It is prefixed by three
		                    	// newlines.
		                    	if (entry.number < 10) {
		                    		entry.label = ("\n\n\nx0" + entry.number);
		                    	}
		                    	else if (entry.number > 99) {
		                    		entry.label= ("\n\n\nx99");
		                    	}
		                    	else {
		                    		entry.label= ("\n\n\nx" + entry.number);
		                    	}
		                    	
		                    	break;
		                    }
		                }
		            	
		            	// No row matched, so the entry starts its own row, which later entries can
		            	// join if their maxLevel matches its kind.
		            	if (!added) {
		            		itemsTab2.add(new ItemData(list[i]));
		            	}
		            	break;
		            case 14:
		            	if (this.category != 1) { break; }
		            	
		            	if (previousType != type) {
		            		itemsTab1.add(new ItemData(DrawableRes.sectionHeader14));
		            	}
		            	
		            	itemsTab1.add(new ItemData(list[i]));
		            	break;
		            case 13:
		            	if (this.category != 1) { break; }
		            	
		            	if (previousType != type) {
		            		itemsTab1.add(new ItemData(DrawableRes.sectionHeader13));
		            	}
		            	
		            	itemsTab1.add(new ItemData(list[i]));
		            	break;
		            // Tabs 0 and 3 get no section headers and no stacking.
		            case 16:
		            	if (this.category != 0) { break; }
		            	itemsTab0.add(new ItemData(list[i]));
		            	break;
		            case 15:
		            	if (this.category != 3) { break; }
		            	itemsTab3.add(new ItemData(list[i]));
		            	break;
		        }
		        
		        previousType = type;
		    }
		}
		
		// The adapter holds the same cached row objects, not copies, so changes made to a row
		// persist across tab switches.
		switch (category) {
		
		case 0: {
			
			for (int i = 0; i < itemsTab0.size(); i++) {
				add(itemsTab0.get(i));
				notifyDataSetChanged();
			}
			
			break;
		}
		
		case 1: {
			
			for (int i = 0; i < itemsTab1.size(); i++) {
				add(itemsTab1.get(i));
				notifyDataSetChanged();
			}
			
			break;
		}
		
		case 2: {
			
			for (int i = 0; i < itemsTab2.size(); i++) {
				add(itemsTab2.get(i));
				notifyDataSetChanged();
			}
			
			break;
		}
		
		case 3: {
			
			for (int i = 0; i < itemsTab3.size(); i++) {
				add(itemsTab3.get(i));
				notifyDataSetChanged();
			}
			
			break;
		}
		}
	}
	
	/**
	 * Moves the cursor by re-adding it with new layout params. The tabs are 140 units apart (y
	 * 238, 378, 518, 658), and any other position leaves the cursor where it is.
	 */
	private void moveCursor(int position) {
		
		switch (position) {
		case 0:
			container.removeView(cursorView);
			container.addView(cursorView, GameController.instance.createLayoutParams(120, 120, 31, 238, true));
			break;
		case 1:
			container.removeView(cursorView);
			container.addView(cursorView, GameController.instance.createLayoutParams(120, 120, 31, 378, true));
			break;
		case 2:
			container.removeView(cursorView);
			container.addView(cursorView, GameController.instance.createLayoutParams(120, 120, 31, 518, true));
			break;
		case 3:
			container.removeView(cursorView);
			container.addView(cursorView, GameController.instance.createLayoutParams(120, 120, 31, 658, true));
			break;
		}
	}
	
	/**
	 * Saves the entry's first layout id, title and caption as an Item under useitem plus the
	 * index, then clears that controller button; a null entry does nothing.
	 */
	public final void useItem(GameSettings entry, int index) {
		
		if (entry != null) {
			
			Item item = new Item();
			
			item.id = entry.layoutIds[0];
			item.title = entry.titleText;
			item.url = entry.caption;
			
			FileStorage.saveObject(activity, item, "useitem" + index);
			
			GameController.instance.buttons[index] = null;
		}
	}
	
	/**
	 * Drops all child views and the container; any method that touches container needs a non-null
	 * container afterwards.
	 */
	public final void release() {
		
		if (container != null) {
			container.removeAllViews();
			container = null;
		}
	}
	
	public final void open() {
		
		// Does nothing while the panel is open or locked.
		if (opened || locked) { return; }
		
		// For example, value 3 gives 1L << 2 = 4, which enables rows whose bits include bit 2.
		long value = GameController.instance.getValueD();
		
		// one bit per level; without a level only bit 62 is usable
		if (value <= 0) {
			usableMask = 4611686018427387904L;
		} else {
			usableMask = 1L << (value-1);
		}
		
		GameController.instance.getRootLayout().addView(container);
		container.startAnimation(openAnimation);
	}
	
	// The open animation has started: close() and playCloseAnimation() act from now on.
	static void onOpenStart(SubScreenView view) {
		view.opened = true;
	}
	
	/**
	 * Empties one slot and plays that tab's animation on its button; an index outside 0..3 fails
	 * on the array write.
	 */
	public final void clearSlot(int index) {
		selectedSlots[index] = null;
		
		switch (index) {
		
		case 0: {
			slotButton0.startAnimation(slotAnimations[0]);
			break;
			}
		
		case 1: {
			slotButton1.startAnimation(slotAnimations[1]);
			break;
			}
		
		case 2: {
			slotButton2.startAnimation(slotAnimations[2]);
			break;
			}
		
		case 3: {
			slotButton3.startAnimation(slotAnimations[3]);
			break;
			}
		}
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SlotViewHolder slot;
		
		// Rows are inflated once, and their four children are scaled and cached in a
		// SlotViewHolder tag, so recycled rows skip both steps.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(LayoutRes.item, null);
			
			ImageView modeIcon = (ImageView) convertView.findViewById(IdRes.icon2);
			ImageView classIcon = (ImageView) convertView.findViewById(IdRes.icon);
			
			CustomText description = (CustomText) convertView.findViewById(IdRes.info);
			CustomText descriptionMode = (CustomText) convertView.findViewById(IdRes.info2);
			
			modeIcon.setLayoutParams(GameController.instance.scaleLayoutParams(modeIcon.getLayoutParams(), 457, 130));
			classIcon.setLayoutParams(GameController.instance.scaleLayoutParams(classIcon.getLayoutParams(), 96, 96));
			descriptionMode.setLayoutParams(GameController.instance.scaleLayoutParams(descriptionMode.getLayoutParams(), 320, 130));
			description.setLayoutParams(GameController.instance.scaleLayoutParams(description.getLayoutParams(), 45, 130));
			
			slot = new SlotViewHolder();
			
			slot.iconFirst = modeIcon;
			slot.iconSecond = classIcon;
			slot.labelFirst = description;
			slot.labelSecond = descriptionMode;
			
			convertView.setTag(slot);
		} else {
			slot = (SlotViewHolder) convertView.getTag(); 
		}
		
		ItemData item = (ItemData) getItem(position);
		
		// section header rows only show their background image
		if (item.timeout == 9000) {
			
			// For header rows, index is used as the whole row's background drawable, and enabled
			// is cleared.
			convertView.setBackgroundResource(item.index);
			item.enabled = false;
			slot.iconSecond.setImageDrawable(null);
			slot.labelSecond.setText(null);
			slot.labelFirst.setText(null);
			
			slot.iconSecond.setVisibility(View.GONE);
			slot.labelSecond.setVisibility(View.GONE);
			slot.labelFirst.setVisibility(View.GONE);
			slot.iconFirst.setVisibility(View.GONE);
			
		} else {
			
			// Every child is reset to visible because a recycled view may have been a header row
			// with all of them hidden.
			convertView.setBackgroundResource(DrawableRes.rowBackground);
			item.enabled = true;
			
			slot.iconSecond.setVisibility(View.VISIBLE);
			slot.labelSecond.setVisibility(View.VISIBLE);
			slot.labelFirst.setVisibility(View.VISIBLE);
			slot.iconFirst.setVisibility(View.VISIBLE);
			
			// The first icon is shown only for positions in the current tab's highlight set.
			switch (category) {
				
				case 0:
					if (highlightedTab0.contains(position)) {
						slot.iconFirst.setVisibility(View.VISIBLE);
					} else {
						slot.iconFirst.setVisibility(View.GONE);
					}
					break;
				case 1:
					if (highlightedTab1.contains(position)) {
						slot.iconFirst.setVisibility(View.VISIBLE);
					} else {
						slot.iconFirst.setVisibility(View.GONE);
					}
					break;
				case 2:
					if (highlightedTab2.contains(position)) {
						slot.iconFirst.setVisibility(View.VISIBLE);
					} else {
						slot.iconFirst.setVisibility(View.GONE);
					}
					break;
				case 3:
					if (highlightedTab3.contains(position)) {
						slot.iconFirst.setVisibility(View.VISIBLE);
					} else {
						slot.iconFirst.setVisibility(View.GONE);
					}
					break;
			}
			
			slot.iconSecond.setImageBitmap(item.bitmap);

			// For example, with usableMask 4, bits 6 share bit 2 and the row is enabled, while
			// bits 8 do not and it is disabled.
			if ((item.bits & usableMask) > 0) {
				item.enabled = true;
			} else {
				item.enabled = false;
			}
			
			// For timeout 15 rows, getValueA above a per-type limit disables the row even when the
			// mask allows it: 19750 for type 1100, 19500 for 1101, 19000 for 1102 and 18000 for
			// 1103. Type 1357003 is limited to 20000 minus its paramE, so paramE 500 gives 19500.
			if (item.timeout == 15) {
				
				switch (item.type) {
					case 1100:
						if (GameController.instance.getValueA() > 19750) { item.enabled = false; }
						break;
					case 1101:
						if (GameController.instance.getValueA() > 19500) { item.enabled = false; }
						break;
					case 1102:
						if (GameController.instance.getValueA() > 19000) { item.enabled = false; }
						break;
					case 1103:
						if (GameController.instance.getValueA() > 18000) { item.enabled = false; }
						break;
				}
				
				if (item.type == 1357003) {
					if (GameController.instance.getValueA() > 20000 - item.paramE) { item.enabled = false; }
				}
			}

			slot.labelFirst.setHeightDivisor(4);
			slot.labelFirst.setText(item.label);
			
			slot.labelSecond.setHeightDivisor(4);
			
			// Disabled rows get a dark translucent filter and a yellow fixed notice in place of
			// the description. Enabled rows must clear the filter, since the view may be recycled
			// from a disabled row.
			if (!item.enabled) {
				
				slot.iconSecond.setColorFilter(0x88000000);
				slot.labelSecond.setText(item.name + "\n現在は使用できません。");
				slot.labelSecond.setTextColor(Color.YELLOW);
				
			}
			else {
				
				slot.iconSecond.setColorFilter(null);
				slot.labelSecond.setText(item.name + "\n" + item.description);
				slot.labelSecond.setTextColor(Color.WHITE);
			}
		}
		
		return convertView;
	}
	
	public final void close() {
		
		// Acts only after onOpenStart, so the next open() rebuilds every tab from fresh slot data.
		if (opened) {
			
			container.setVisibility(RelativeLayout.GONE);
			opened = false;
			// Slot buttons get their default backgrounds back, and all selections are dropped.
			slotButton0.setBackgroundResource(DrawableRes.slotTab0);
			slotButton1.setBackgroundResource(DrawableRes.slotTab1);
			slotButton2.setBackgroundResource(DrawableRes.slotTab2);
			slotButton3.setBackgroundResource(DrawableRes.slotTab3);
			
			selectedSlots[0] = null;
			selectedSlots[1] = null;
			selectedSlots[2] = null;
			selectedSlots[3] = null;
			
			GameController.instance.getRootLayout().removeView(container);
			
			// Each row is recycled before its list is cleared. Highlight sets are cleared too,
			// since their positions would no longer match.
			for (int i = 0; i < itemsTab0.size(); i++) {
				((ItemData) itemsTab0.get(i)).recycle();
			}

			itemsTab0.clear();
			highlightedTab0.clear();
			
			for (int i = 0; i < itemsTab1.size(); i++) {
				((ItemData) itemsTab1.get(i)).recycle();
			}

			itemsTab1.clear();
			highlightedTab1.clear();
			
			for (int i = 0; i < itemsTab2.size(); i++) {
				((ItemData) itemsTab2.get(i)).recycle();
			}

			itemsTab2.clear();
			highlightedTab2.clear();
			
			for (int i = 0; i < itemsTab3.size(); i++) {
				((ItemData) itemsTab3.get(i)).recycle();
			}

			itemsTab3.clear();
			highlightedTab3.clear();
			
			cursorView.clearAnimation();
			
			// Control goes back to the controller by marking it active and calling its onResume.
			GameController.instance.active = true;
			GameController.instance.onResume();
		}
	}
	
	public final void playCloseAnimation() {
		
		// Only starts the animation; this method hides and removes nothing itself.
		if (opened && !locked) {
			container.startAnimation(closeAnimation);
		}
	}
	
	public final void commit() {
		
		// With committing true, slot 0 goes to button 0, slot 1 to button 1 or 2 by timeout 13 or
		// 14 (other timeouts are skipped), and slot 2 to button 3 and the menu item. Slot 3 is not
		// applied.
		if (busy) return;
		
		if (!committing) {
			close();
		}
		else {
			
			GameSettings entry;
			
			if (selectedSlots[0] != null) {
				
				entry = ((GameSettings) selectedSlots[0].entries.get(0));
				GameController.instance.buttons[0] = entry;
				
			}
			
			if (selectedSlots[1] != null) {

				if (selectedSlots[1].timeout == 13) {
				
					entry = ((GameSettings) selectedSlots[1].entries.get(0));
					GameController.instance.buttons[1] = entry;
					
				}
				else if (selectedSlots[1].timeout == 14) {
					
					entry = ((GameSettings) selectedSlots[1].entries.get(0));
					GameController.instance.buttons[2] = entry;
				}
				
			}
			
			if (selectedSlots[2] != null) {
				
				entry = ((GameSettings) selectedSlots[2].entries.get(0));
				GameController.instance.buttons[3] = entry;
				GameController.instance.setMenuItem(selectedSlots[2]);
				
			}
			
			// The controller is updated before close(), because close() nulls the selections these
			// steps read.
			GameController.instance.locked = true;
			GameController.instance.setSendEnabled(true);
			GameController.instance.queueResume();
			
			GameController.instance.queueUpdate();
			
			close();
		}
	}

	@Override
	public final void onClick(View view) {
		
		// A tab with a filled slot is cleared and endScene is called, then the tab is shown again
		// even if it is current. An empty slot on the current tab returns early; otherwise
		// startScene runs before the cursor moves and the tab is shown.
		if (view == slotButton0) {
			
			if (selectedSlots[0] != null) {
				
				clearSlot(0);
				GameController.instance.endScene();
			} else {
				
				if (category == 0) { return; }
				GameController.instance.startScene();
			}
			
			moveCursor(0);
			showCategory(0);
		}
		
		if (view == slotButton1) {
			
			if (selectedSlots[1] != null) {
				
				clearSlot(1);
				GameController.instance.endScene();
			} else {
				
				if (category == 1) { return; }
				GameController.instance.startScene();
			}
			
			moveCursor(1);
			showCategory(1);
		}
		
		if (view == slotButton2) {
			
			if (selectedSlots[2] != null) {
				
				clearSlot(2);
				GameController.instance.endScene();
			} else {
				
				if (category == 2) { return; }
				GameController.instance.startScene();
			}
			
			moveCursor(2);
			showCategory(2);
		}
		
		if (view == slotButton3) {
			
			if (selectedSlots[3] != null) {
				
				clearSlot(3);
				GameController.instance.endScene();
			} else {
				
				if (category == 3) { return; }
				GameController.instance.startScene();
			}
			
			moveCursor(3);
			showCategory(3);
		}
	}
}
