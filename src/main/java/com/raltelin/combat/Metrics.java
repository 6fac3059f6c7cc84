/*
 * Keeps named integer counters and string-bucketed histograms for any Identifiable, forming each
 * key by joining the instance id directly to the metric name, so "hits" on a core with the default
 * id becomes "combathits". Counters and buckets start at zero on first use, and clear discards
 * both.
 */
package com.raltelin.combat;

import java.util.HashMap;

public class Metrics {
	private HashMap<String, Integer> counts;
	private HashMap<String, HashMap<String, Integer>> histogram;

	public Metrics() {
		counts = new HashMap<String, Integer>();
		histogram = new HashMap<String, HashMap<String, Integer>>();
	}

	private void add(String key, int value) {
		if (!counts.containsKey(key)) {
			counts.put(key, 0);
		}
		int count = counts.get(key);
		count += value;
		counts.put(key, count);
	}

	/**
	 * An unknown key reads as 0 rather than failing.
	 */
	private int get(String key) {
		int value = 0;
		if (counts.containsKey(key)) {
			value = counts.get(key);
		}
		return value;
	}

	public void add(Identifiable instance, String key, int value) {
		add(instance.getId() + key, value);
	}

	public int get(Identifiable instance, String key) {
		return get(instance.getId() + key);
	}

	private void store(String key, String bucket) {
		HashMap<String, Integer> histo;
		if (!histogram.containsKey(key)) {
			histogram.put(key, new HashMap<String, Integer>());
		}
		histo = histogram.get(key);
		if (!histo.containsKey(bucket)) {
			histo.put(bucket, 0);
		}
		int count = histo.get(bucket);
		count++;
		histo.put(bucket, count);
	}

	public void store(Identifiable instance, String key, String bucket) {
		store(instance.getId() + key, bucket);
	}

	private void store(String key, int bucket) {
		store(key, String.valueOf(bucket));
	}

	/**
	 * Integer buckets are stored under their decimal string, so 19 and "19" count into the same
	 * bucket.
	 */
	public void store(Identifiable instance, String key, int bucket) {
		store(instance, key, String.valueOf(bucket));
	}

	/**
	 * Returns null for a key never stored; otherwise returns the live bucket map, not a copy.
	 */
	private HashMap<String, Integer> retrieve(String key) {
		HashMap<String, Integer> buckets = null;
		if (histogram.containsKey(key)) {
			buckets = histogram.get(key);
		}
		return buckets;
	}

	public HashMap<String, Integer> retrieve(Identifiable instance, String key) {
		return retrieve(instance.getId() + key);
	}

	public void clear() {
		counts.clear();
		histogram.clear();
	}
}
