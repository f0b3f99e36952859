/*
 * Null-tolerant string comparison, in which null on either side, even null against null, gives
 * false, plus a map flattener.
 */
package com.df.util;

import java.util.Map;

public class StringUtils 
{
	public static boolean isEquals(String src,String dst)
	{
		if (src != null && dst != null)
		{
			return src.equals(dst);
		}
		return false;
	}
	
	public static boolean isEqualsIgnoreCase(String src,String dst)
	{
		if (src != null && dst != null)
		{
			return src.equalsIgnoreCase(dst);
		}
		return false;
	}
	
	/**
	 * Writes key#value for each entry in the map's iteration order, each followed by a comma;
	 * {a=1, b=2} can give "a#1,b#2,".
	 */
	public static String formStringFromMap(Map<String,String> map)
    {
    	String formStr = "";
    	for (String key : map.keySet())
    	{
    		formStr += key + "#" + map.get(key) + "," ;
    	}
    	return formStr;
    }
}
