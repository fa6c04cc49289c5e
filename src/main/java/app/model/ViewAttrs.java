package app.model;

/**
 * Copies the ResIds values once at construction; later changes to ResIds are not seen.
 */
public final class ViewAttrs {
	public int attrA;
	public int attrB;
	public int attrC;

	public int attrD;
	public int attrE;
	public int attrF;
	public int attrG;
	public int attrH;

	public int attrI;
	public int attrJ;
	public int attrK;

	public ViewAttrs() {
		this.attrA = app.res.ResIds.attrA;
		this.attrB = app.res.ResIds.attrB;
		this.attrC = app.res.ResIds.attrC;
		this.attrD = app.res.ResIds.attrD;
		this.attrE = app.res.ResIds.attrE;
		this.attrF = app.res.ResIds.attrF;
		this.attrG = app.res.ResIds.attrG;
		this.attrH = app.res.ResIds.attrH;
		this.attrI = app.res.ResIds.attrI;
		this.attrJ = app.res.ResIds.attrJ;
		this.attrK = app.res.ResIds.attrK;
	}
}
