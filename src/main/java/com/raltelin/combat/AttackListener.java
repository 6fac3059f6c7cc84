/*
 * Callback that CombatCore invokes once for each attack it resolves.
 */
package com.raltelin.combat;

public interface AttackListener {
	public void attackPerformed(AttackEvent evt);
}
