/*
 * Checks the StringUtils equality helpers and its map formatting.
 */
package com.df.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void nullsAreNeverEqual() {
		assertTrue(StringUtils.isEquals("qihoo", "qihoo"));
		assertFalse(StringUtils.isEquals("qihoo", "Qihoo"));
		assertTrue(StringUtils.isEqualsIgnoreCase("qihoo", "Qihoo"));
		// Two nulls compare unequal, unlike Objects.equals.
		assertFalse(StringUtils.isEquals(null, null));
		// A null second argument makes the ignore-case check false too.
		assertFalse(StringUtils.isEqualsIgnoreCase("qihoo", null));
	}

	@Test
	public void mapBecomesKeyHashValueCommaEntries() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		assertEquals("", StringUtils.formStringFromMap(map));
		map.put("channel", "2");
		map.put("accessToken", "t1");
		// Each entry becomes key#value followed by a comma, in the map's iteration order, which
		// LinkedHashMap keeps as insertion order.
		assertEquals("channel#2,accessToken#t1,", StringUtils.formStringFromMap(map));
	}
}
