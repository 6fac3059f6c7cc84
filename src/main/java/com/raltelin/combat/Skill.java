/*
 * Describes an attack: activationTime delays the request's serviceTime, toHitBonus scales the
 * attack roll, and minDamage to maxDamage bound the base damage roll.
 */
package com.raltelin.combat;

public class Skill {
	public String name;
	public long activationTime;
	public long rechargeTime;
	public int toHitBonus;
	public int minDamage;
	public int maxDamage;

	public Skill(String name, long activationTime, long rechargeTime, int toHitBonus, int minDamage, int maxDamage) {
		this.name = name;
		this.activationTime = activationTime;
		this.rechargeTime = rechargeTime;
		this.toHitBonus = toHitBonus;
		this.minDamage = minDamage;
		this.maxDamage = maxDamage;
	}
}
