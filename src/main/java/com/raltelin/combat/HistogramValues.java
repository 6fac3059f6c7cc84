/*
 * Counts integer samples in a list indexed by value, where each index holds how many times that
 * value was stored, and tracks the largest single count. The minimum bucket is the first nonzero
 * index and the maximum is the last index, so the report and export methods cover only that
 * occupied span.
 */
package com.raltelin.combat;

import java.util.LinkedList;

class HistogramValues {
	LinkedList<Integer> values;
	int maximumValue = 0;

	public HistogramValues() {
		values = new LinkedList<Integer>();
	}

	public void store(int value) {
		int val = 0;

		// Storing 3 into an empty list yields [0, 0, 0, 1]; storing 3 again finds it in range and
		// makes it 2. A negative value skips this branch and fails in values.get.
		if (values.size() <= value) {
			// grow the list with empty buckets up to the new value
			for (int i = values.size(); i <= value; i++) {
				if (i == value) {
					values.add(1);
					if (maximumValue < 1) {
						maximumValue = 1;
					}
				} else {
					values.add(0);
				}
			}
		} else {
			val = values.get(value) + 1;
			values.set(value, val);
			if (val > maximumValue) {
				maximumValue = val;
			}
		}
	}

	public int getMinimum() {
		int i = 0;
		while (values.size() > i && values.get(i) == 0) {
			i++;
		}
		return i;
	}

	public int getMaximum() {
		// Returns -1 when empty. Otherwise the last index is always nonzero, because the list
		// grows only up to a stored value.
		return values.size() - 1;
	}

	public int getSize() {
		return getMaximum() - getMinimum();
	}

	public void clear() {
		values.clear();
		maximumValue = 0;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("Min: " + getMinimum() + "  Max: " + getMaximum() + "  [");
		int min = getMinimum();
		int max = getMaximum();
		for (int i = min; i <= max; i++) {
			if (i > min) {
				sb.append(", ");
			}
			sb.append(i);
			sb.append(":");
			sb.append(values.get(i));
		}
		sb.append("]");
		return sb.toString();
	}

	public int getMaximumValue() {
		return maximumValue;
	}

	public int get(int bucket) {
		int value = 0;
		if (bucket >= getMinimum() && bucket <= getMaximum()) {
			value = values.get(bucket);
		}
		return value;
	}

	public double[] getValuesAsDouble() {
		double[] out = new double[getSize() + 1];
		int j = 0;
		for (int i = getMinimum(); i <= getMaximum(); i++) {
			out[j] = get(i);
			j++;
		}
		return out;
	}

	public String getBucketsAsCSV() {
		int i;
		StringBuilder sb = new StringBuilder();
		for (i = getMinimum(); i <= getMaximum(); i++) {
			if (i > getMinimum()) {
				sb.append(",");
			}
			sb.append(i);
		}
		return sb.toString();
	}

	public String getValuesAsCSV() {
		int i;
		StringBuilder sb = new StringBuilder();
		for (i = getMinimum(); i <= getMaximum(); i++) {
			if (i > getMinimum()) {
				sb.append(",");
			}
			sb.append(values.get(i));
		}
		return sb.toString();
	}
}
