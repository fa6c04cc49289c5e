/*
 * Counts the non-null entries of ChannelHub.instance.decidedItems once, when the screen is
 * created, and shows that count under the title.
 */
package app.scenes;

import app.input.ChannelHub;

/**
 * Menu link target (SL modes): lists how many items the SL layer handed to the current game.
 */
public class ItemViewHolder extends PlainScreen {
	@Override
	final String[] lines() {
		int count = 0;
		// A null instance or a null array gives a count of zero, and null slots in the array are
		// skipped.
		if(ChannelHub.instance != null && ChannelHub.instance.decidedItems != null) {
			for(int i = 0; i < ChannelHub.instance.decidedItems.length; i++) {
				if(ChannelHub.instance.decidedItems[i] != null) {
					count++;
				}
			}
		}
		return new String[]{ "アイテム", "使用アイテム " + count + " 個" };
	}
}
