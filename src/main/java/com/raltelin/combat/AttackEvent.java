/*
 * Carries the outcome of one resolved attack to listeners: who attacked whom, the final adjusted
 * roll, the damage dealt (0 on a miss) and the skill used.
 */
package com.raltelin.combat;

public class AttackEvent {
	private Actor attacker;
	private Actor target;
	private double roll;
	private int damage;
	private Skill skill;
	private long timestamp;

	public AttackEvent() {
	}

	public AttackEvent(Actor attacker, Actor target, double roll, int damage, Skill skill) {
		this.attacker = attacker;
		this.target = target;
		this.roll = roll;
		this.damage = damage;
		this.skill = skill;
		// Stamps wall-clock time; the six-argument constructor below overrides it.
		timestamp = System.currentTimeMillis();
	}

	public AttackEvent(Actor attacker, Actor target, double roll, int damage, Skill skill, long timestamp) {
		this(attacker, target, roll, damage, skill);
		// CombatCore passes its own clock here, which is simulated time when serviceAttacks runs
		// with simulateClock, so such timestamps need not match System.currentTimeMillis.
		this.timestamp = timestamp;
	}

	public Actor getAttacker() {
		return attacker;
	}

	public void setAttacker(Actor attacker) {
		this.attacker = attacker;
	}

	public int getDamage() {
		return damage;
	}

	public void setDamage(int damage) {
		this.damage = damage;
	}

	public double getRoll() {
		return roll;
	}

	public void setRoll(double roll) {
		this.roll = roll;
	}

	public Actor getTarget() {
		return target;
	}

	public void setTarget(Actor target) {
		this.target = target;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public Skill getSkill() {
		return skill;
	}

	public void setSkill(Skill skill) {
		this.skill = skill;
	}
}
