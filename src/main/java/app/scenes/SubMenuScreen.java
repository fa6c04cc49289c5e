/*
 * Supplies the single title line shown by a plain sub-menu screen.
 */
package app.scenes;

/**
 * Menu link target: a plain screen with its title and the way back to the menu.
 */
public class SubMenuScreen extends PlainScreen {
	@Override
	final String[] lines() {
		return new String[]{ "サブメニュー" };
	}
}
