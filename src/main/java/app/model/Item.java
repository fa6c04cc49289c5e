/*
 * Holds a serializable id, title and url; the strings start non-null.
 */
package app.model;

import java.io.Serializable;

public final class Item implements Serializable {

	public int id = 0;
	public String title = "";
	public String url = "";
	
}
