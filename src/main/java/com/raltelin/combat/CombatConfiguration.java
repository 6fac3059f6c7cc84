/*
 * Holds the tunable numbers for attack resolution: the random roll range, the threshold an
 * adjusted roll must reach to hit, and divisors that turn actor and skill attributes into
 * fractional modifiers. CombatCore reads them at the start of each serviceAttacks or applyDamage
 * call, so changes apply from the next call. The two stream methods save and load all eight values
 * as raw ints.
 */
package com.raltelin.combat;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CombatConfiguration {
	private int attackRollMinimum = 1;
	private int attackRollMaximum = 100;
	private int attackRollSuccess = 41;

	/**
	 * Each divisor scales an attribute into a fraction of the roll or damage; with 100, an
	 * attackBonus of 60 adds 60% of the roll.
	 */
	private int attackBonusDivisor = 100;
	private int skillHitBonusDivisor = 100;
	private int targetDodgeDivisor = 100;
	private int attackPowerDivisor = 100;
	/**
	 * With 175, a physicalMitigation of 70 removes 70/175 = 40% of damage; values at or above 175
	 * drive damage down to the floor of 1.
	 */
	private int targetMitigationDivisor = 175;

	public int getAttackBonusDivisor() {
		return attackBonusDivisor;
	}

	public void setAttackBonusDivisor(int attackBonusDivisor) {
		this.attackBonusDivisor = attackBonusDivisor;
	}

	public int getAttackRollMaximum() {
		return attackRollMaximum;
	}

	public void setAttackRollMaximum(int attackRollMaximum) {
		this.attackRollMaximum = attackRollMaximum;
	}

	public int getAttackRollMinimum() {
		return attackRollMinimum;
	}

	public void setAttackRollMinimum(int attackRollMinimum) {
		this.attackRollMinimum = attackRollMinimum;
	}

	public int getAttackRollSuccess() {
		return attackRollSuccess;
	}

	public void setAttackRollSuccess(int attackRollSuccess) {
		this.attackRollSuccess = attackRollSuccess;
	}

	public int getSkillHitBonusDivisor() {
		return skillHitBonusDivisor;
	}

	public void setSkillHitBonusDivisor(int skillHitBonusDivisor) {
		this.skillHitBonusDivisor = skillHitBonusDivisor;
	}

	public int getTargetDodgeDivisor() {
		return targetDodgeDivisor;
	}

	public void setTargetDodgeDivisor(int targetDodgeDivisor) {
		this.targetDodgeDivisor = targetDodgeDivisor;
	}

	public int getAttackPowerDivisor() {
		return attackPowerDivisor;
	}

	public void setAttackPowerDivisor(int attackPowerDivisor) {
		this.attackPowerDivisor = attackPowerDivisor;
	}

	public int getTargetMitigationDivisor() {
		return targetMitigationDivisor;
	}

	public void setTargetMitigationDivisor(int targetMitigationDivisor) {
		this.targetMitigationDivisor = targetMitigationDivisor;
	}

	public void writeObjectToStream(ObjectOutputStream oos) throws IOException {
		oos.writeInt(attackRollMinimum);
		oos.writeInt(attackRollMaximum);
		oos.writeInt(attackRollSuccess);

		oos.writeInt(attackBonusDivisor);
		oos.writeInt(skillHitBonusDivisor);
		oos.writeInt(targetDodgeDivisor);
		oos.writeInt(attackPowerDivisor);
		oos.writeInt(targetMitigationDivisor);
	}

	/**
	 * Reads in exactly the order writeObjectToStream writes; reordering either side shifts every
	 * later value into the wrong field.
	 */
	public void readObjectFromStream(ObjectInputStream ois) throws IOException {
		attackRollMinimum = ois.readInt();
		attackRollMaximum = ois.readInt();
		attackRollSuccess = ois.readInt();
		
		attackBonusDivisor = ois.readInt();
		skillHitBonusDivisor = ois.readInt();
		targetDodgeDivisor = ois.readInt();
		attackPowerDivisor = ois.readInt();
		targetMitigationDivisor = ois.readInt();
	}
}
