/*
 * Pairs a base value with a current value that combat lowers and reset() restores.
 */
package com.raltelin.combat;

public class Attribute {
	public int base;
	public int current;

	public Attribute(int initial) {
		reset(initial);
	}

	public void reset() {
		current = base;
	}

	public void reset(int v) {
		base = v;
		current = v;
	}
}
