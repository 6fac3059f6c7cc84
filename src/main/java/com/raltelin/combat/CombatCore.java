/*
 * Resolves queued attacks in order of due time, applying CombatConfiguration modifiers, lowering
 * target health, recording counts and damage histograms in Metrics and notifying attack listeners.
 * Callers enqueue with addAttackRequest, then call serviceAttacks, which resolves every due
 * request and stops at the first one not yet due. The now field is the shared clock, either
 * refreshed from System.currentTimeMillis or advanced by ATTACK_TICK per pass when simulating.
 */
package com.raltelin.combat;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.PriorityBlockingQueue;

public final class CombatCore implements Identifiable {
	public static final long ATTACK_TICK = 10;
	private String id;
	private CombatConfiguration config;
	private Metrics metrics;
	/**
	 * Ordered by AttackRequest.compareTo, so the head is always the request with the smallest
	 * serviceTime.
	 */
	private PriorityBlockingQueue<AttackRequest> attackQueue = new PriorityBlockingQueue<AttackRequest>();
	private boolean dedicated;
	private long createTime = System.currentTimeMillis();
	private HashMap<Actor, LinkedList<AttackListener>> actorAttackListeners;
	private LinkedList<AttackListener> attackListeners;
	private long now;

	public CombatCore(CombatConfiguration config, Metrics metrics, boolean dedicated) {
		this.config = config;
		this.metrics = metrics;
		this.dedicated = dedicated;
		id = "combat";
		actorAttackListeners = new HashMap<Actor, LinkedList<AttackListener>>();
		attackListeners = new LinkedList<AttackListener>();
	}

	@Override
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void addAttackRequest(AttackRequest req) {
		attackQueue.add(req);
	}

	/**
	 * Runs until the head request is not yet due or the queue is empty. startTime
	 * stays 0 when dedicated, so the return value is then the clock itself.
	 */
	public long serviceAttacks(boolean simulateClock) {
		long startTime = 0;
		AttackRequest request;
		double roll;
		double attackBonusValue;
		double skillBonusValue;
		double dodgeValue;
		int thisDamage = 0;

		// Read once per call and widened to double so the divisions below keep their fractions.
		double attackRollMinimum = config.getAttackRollMinimum();
		double attackRollMaximum = config.getAttackRollMaximum();
		double attackBonusDivisor = config.getAttackBonusDivisor();
		double skillHitBonusDivisor = config.getSkillHitBonusDivisor();
		double targetDodgeDivisor = config.getTargetDodgeDivisor();
		double attackRollSuccess = config.getAttackRollSuccess();

		if (!dedicated) {
			// Outside simulation, now is refreshed first so that startTime marks the real start of
			// this call.
			if (!simulateClock) {
				now = System.currentTimeMillis();
			}
			startTime = now;
		}

		while (attackQueue.size() > 0) {
			if (simulateClock) {
				now += ATTACK_TICK;
			} else {
				now = System.currentTimeMillis();
			}
			request = attackQueue.peek();
			// Requests involving an actor at zero health or below are dropped whether or not they
			// are due.
			if (request.attacker.health.current <= 0 || request.target.health.current <= 0) {
				// dead guy is attacking or being attacked, consume the request
				attackQueue.poll();
			} else {
				if (request.serviceTime <= now) {
					attackQueue.poll();
					metrics.add(this, "attacks", 1);
					metrics.add(request.attacker, "attacks", 1);

					roll = Util.roll(attackRollMinimum, attackRollMaximum);

					// Each modifier scales the already adjusted roll, so they compound. Roll 50
					// with attackBonus 60 becomes 80, toHitBonus 10 makes it 88, and target dodge
					// 50 halves it to 44, which meets the default success of 41.
					attackBonusValue = roll
							* request.attacker.attackBonus.current / attackBonusDivisor;
					roll += attackBonusValue;

					skillBonusValue = roll * request.attackSkill.toHitBonus / skillHitBonusDivisor;
					roll += skillBonusValue;

					dodgeValue = roll * request.target.dodge.current / targetDodgeDivisor;
					roll -= dodgeValue;

					thisDamage = 0;
					if (roll >= attackRollSuccess) {
						// Hit
						metrics.add(this, "hits", 1);
						metrics.add(request.attacker, "hits", 1);
						thisDamage = applyDamage(request.attacker, request.target, request.attackSkill);
						metrics.add(this, "damage", thisDamage);
						metrics.store(this, "damage", thisDamage);
						metrics.add(request.attacker, "damage", thisDamage);
						metrics.store(request.attacker, "damage", thisDamage);
					} else {
						// Miss
						metrics.add(this, "misses", 1);
						metrics.add(request.attacker, "misses", 1);
					}
					// Sent for hits and misses alike; the event carries the adjusted roll and the
					// loop's clock rather than the request's serviceTime.
					sendAttackEvent(new AttackEvent(request.attacker, request.target, roll,
							thisDamage, request.attackSkill, now));
				} else {
					// next request is not due yet
					break;
				}
			}

			// Only real-time runs sleep, padding each pass to about ATTACK_TICK milliseconds;
			// simulated runs loop without pausing.
			if (!simulateClock) {
				try {
					if (simulateClock) {
						Thread.sleep(1);
					} else {
						Thread.sleep(Math.max(0, ATTACK_TICK - (System.currentTimeMillis() - now)));
					}
				} catch (InterruptedException e) {
				}
			}

		}
		return now - startTime;
	}

	/**
	 * damage is kept as a double until it is rounded. With roll 20, attackPower 55 and mitigation
	 * 70: 20 + 11 = 31, then 31 - 12.4 = 18.6 rounds to 19.
	 */
	public int applyDamage(Actor attacker, Actor target, Skill skill) {
		double attackPowerDivisor = config.getAttackPowerDivisor();
		double targetMitigationDivisor = config.getTargetMitigationDivisor();

		double damage = Util.roll(skill.minDamage, skill.maxDamage);
		damage += damage * attacker.attackPower.current / attackPowerDivisor;
		damage -= damage * target.physicalMitigation.current / targetMitigationDivisor;
		damage = Math.round(damage);
		// Every hit deals at least 1, even when mitigation cancels the whole roll.
		if (damage < 1) {
			damage = 1;
		}

		// Health may go below zero; serviceAttacks then drops any queued request involving this
		// target.
		target.health.current -= damage;

		return (int) damage;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void addAttackListener(AttackListener listener) {
		synchronized (attackListeners) {
			if (!attackListeners.contains(listener)) {
				attackListeners.add(listener);
			}
		}
	}

	/**
	 * The actor's entry is removed once its list empties, so the map only holds actors that still
	 * have listeners.
	 */
	public void removeActorAttackListener(AttackListener listener, Actor actor) {
		synchronized (actorAttackListeners) {
			if (actorAttackListeners.containsKey(actor)) {
				LinkedList<AttackListener> list = actorAttackListeners.get(actor);
				list.remove(listener);
				if (list.isEmpty()) {
					actorAttackListeners.remove(actor);
				}
			}
		}
	}

	public void addActorAttackListener(AttackListener listener, Actor actor) {
		synchronized (actorAttackListeners) {
			if (!actorAttackListeners.containsKey(actor)) {
				actorAttackListeners.put(actor, new LinkedList<AttackListener>());
			}
			LinkedList<AttackListener> list = actorAttackListeners.get(actor);
			if (!list.contains(listener)) {
				list.add(listener);
			}
		}
	}

	public void removeAttackListener(AttackListener listener) {
		synchronized (attackListeners) {
			attackListeners.remove(listener);
		}
	}

	/**
	 * Global listeners are called first, then those registered for the attacker; listeners
	 * registered for the target are not called. Each group runs while its collection's lock is
	 * held.
	 */
	public void sendAttackEvent(AttackEvent evt) {
		synchronized (attackListeners) {
			for (AttackListener listener : attackListeners) {
				listener.attackPerformed(evt);
			}
		}

		synchronized (actorAttackListeners) {
			LinkedList<AttackListener> list;
			if (actorAttackListeners.containsKey(evt.getAttacker())) {
				list = actorAttackListeners.get(evt.getAttacker());
				for (AttackListener listener : list) {
					listener.attackPerformed(evt);
				}
			}
		}
	}

	public long getNow() {
		return now;
	}

	/**
	 * Lets simulated runs restart the shared clock from zero.
	 */
	public void resetNow() {
		now = 0;
	}
}
