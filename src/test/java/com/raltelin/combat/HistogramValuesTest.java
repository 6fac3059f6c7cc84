/*
 * Checks a histogram's text and CSV output, its per-bucket and highest counts, and that clear
 * resets it.
 */
package com.raltelin.combat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HistogramValuesTest {
	@Test
	public void histogramReportsStoredValuesAndClearStartsAgain() {
		HistogramValues histogram = new HistogramValues();
		histogram.store(5);
		histogram.store(5);
		histogram.store(2);
		// Buckets cover every value from the smallest stored to the largest, so 3 and 4 appear
		// with count 0.
		assertEquals("Min: 2  Max: 5  [2:1, 3:0, 4:0, 5:2]", histogram.toString());
		assertEquals("2,3,4,5", histogram.getBucketsAsCSV());
		assertEquals("1,0,0,2", histogram.getValuesAsCSV());
		assertArrayEquals(new double[] { 1, 0, 0, 2 }, histogram.getValuesAsDouble(), 0);
		// The highest count is 2, for value 5, rather than the largest value stored.
		assertEquals(2, histogram.getMaximumValue());
		assertEquals(0, histogram.get(1));
		assertEquals(0, histogram.get(6));

		histogram.clear();
		histogram.store(7);
		assertEquals(1, histogram.getMaximumValue());
	}
}
