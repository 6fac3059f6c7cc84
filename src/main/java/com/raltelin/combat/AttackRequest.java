/*
 * A queued attack whose serviceTime (its timestamp plus the skill's activation time) decides when
 * CombatCore may resolve it. compareTo orders requests by that time, so the priority queue's head
 * is the earliest due.
 */
package com.raltelin.combat;

public class AttackRequest implements Comparable {
	public Actor attacker;
	public Actor target;
	public Skill attackSkill;
	public long timestamp;
	public boolean serviced;
	public long serviceTime;

	public AttackRequest(Actor attacker, Actor target, Skill attackSkill) {
		this.attacker = attacker;
		this.target = target;
		this.attackSkill = attackSkill;
		this.timestamp = System.currentTimeMillis();
		this.serviceTime = this.timestamp + attackSkill.activationTime;
	}

	public AttackRequest(Actor attacker, Actor target, Skill attackSkill, long timestamp) {
		this(attacker, target, attackSkill);
		this.timestamp = timestamp;
		// Recomputed because the delegated constructor based serviceTime on the current time, not
		// on the supplied timestamp.
		this.serviceTime = this.timestamp + attackSkill.activationTime;
	}

	@Override
	public int compareTo(Object o) {
		if (o instanceof AttackRequest) {
			AttackRequest req = (AttackRequest) o;
			return serviceTime < req.serviceTime ? -1 : (serviceTime == req.serviceTime) ? 0 : 1;
		} else {
			throw new ClassCastException("Comparing non-attack request to an AttackRequest.  this="
					+ this + ", o=" + o.getClass().getName());
		}
	}
}
