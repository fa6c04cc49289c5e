/*
 * Converts ints to and from base-36 text, for example 35 as "z" and 36 as "10".
 */
package app.util;

public final class ValueCodec
{
	// セーブデータの見出しの値 (36進、カンマを含まない)
	private static final int RADIX = 36;



	public static String encodeValue(int value)
	{
		return Integer.toString(value, RADIX);
	}



	public static int decodeValue(String s)
	{
		return Integer.parseInt(s.trim(), RADIX);
	}


}
