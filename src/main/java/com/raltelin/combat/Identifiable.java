/*
 * Supplies the id that Metrics prefixes to every counter and histogram key.
 */
package com.raltelin.combat;

public interface Identifiable {
	public String getId();
}
