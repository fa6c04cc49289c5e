/*
 * Holds image resource ids for toggles, cards, icons, item slots and buttons, each copied from
 * app.res.ResIds when the object is constructed.
 */
package app.model;

public final class ViewAttrs {
	public int toggleImage;
	public int cardImage;
	public int iconOn;

	public int itemImage0;
	// Item button 0 shows itemImage0 while its game toggle is off.
	public int iconOff;
	public int itemImage1;
	public int itemImage2;
	public int itemImage3;
	public int itemImage4;

	public int okButtonImage;
	public int reserveButtonImage;
	public int confirmButtonImage;

	public ViewAttrs() {
		this.toggleImage = app.res.ResIds.attrA;
		this.cardImage = app.res.ResIds.attrB;
		this.iconOn = app.res.ResIds.attrC;
		// itemImage0 and iconOff read the same resource id, attrD, so changing that one ResIds
		// entry changes both.
		this.itemImage0 = app.res.ResIds.attrD;
		this.iconOff = app.res.ResIds.attrD;
		this.itemImage1 = app.res.ResIds.attrE;
		this.itemImage2 = app.res.ResIds.attrF;
		this.itemImage3 = app.res.ResIds.attrG;
		this.itemImage4 = app.res.ResIds.attrH;
		this.okButtonImage = app.res.ResIds.attrI;
		this.reserveButtonImage = app.res.ResIds.attrJ;
		this.confirmButtonImage = app.res.ResIds.attrK;
	}
}
