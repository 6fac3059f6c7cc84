/*
 * Exercises the combat core with real actors: hit and miss outcomes, the order in which queued
 * requests are serviced, dropping requests involving dead actors, global and per-actor listeners,
 * metrics kept per core and per attacker, and a core that is not dedicated returning when nothing
 * is due. JUnit builds a new instance for each test, so every test gets a fresh configuration,
 * metrics, core and event list, and most tests pin the roll through the shared configuration
 * before attacking.
 */
package com.raltelin.combat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CombatCoreTest {
	private CombatConfiguration config = new CombatConfiguration();
	private Metrics metrics = new Metrics();
	private CombatCore core = new CombatCore(config, metrics, true);
	/**
	 * Filled in the order the core delivers events; tests index into it by that order.
	 */
	private List<AttackEvent> events = new ArrayList<AttackEvent>();
	private AttackListener recorder = new AttackListener() {
		public void attackPerformed(AttackEvent evt) {
			events.add(evt);
		}
	};

	/** Every roll comes out as the given value. */
	private void fixRoll(int roll) {
		// Util.roll returns min plus a random number below max - min + 1, so equal bounds make
		// every roll exactly this value.
		config.setAttackRollMinimum(roll);
		config.setAttackRollMaximum(roll);
	}

	/** An actor whose skill is due at once and always does 20 damage before modifiers. */
	private static Actor actor(String name, int attackPower, int attackBonus, int dodge, int mitigation,
			int toHitBonus) {
		Actor actor = new Actor(name, attackPower, attackBonus, 100, dodge, mitigation);
		actor.attackSkill = new Skill("Strike", 0, 0, toHitBonus, 20, 20);
		return actor;
	}

	private void attack(Actor attacker, Actor target) {
		// Stamped with the core's current time for a skill that is due at once, so one dedicated
		// service call performs it.
		core.addAttackRequest(new AttackRequest(attacker, target, attacker.attackSkill, core.getNow()));
		core.serviceAttacks(true);
	}

	@Test
	public void sureHitTakesDamageFromDivisorsAndSureMissTakesNone() {
		core.addAttackListener(recorder);
		Actor attacker = actor("Attacker", 55, 0, 0, 0, 0);
		Actor target = actor("Target", 0, 0, 0, 70, 0);
		// With the roll fixed at 100 the attack hits and the core turns the skill's 20 damage into
		// 19 here, leaving 81 of 100 health.
		fixRoll(100);
		attack(attacker, target);
		assertEquals(19, events.get(0).getDamage());
		assertEquals(81, target.health.current);

		Actor missing = actor("Missing", 0, 40, 0, 0, 10);
		Actor dodging = actor("Dodging", 0, 0, 50, 0, 0);
		// At 50 the reported roll is expected to be 38.5, and the attack misses, leaving full
		// health.
		fixRoll(50);
		attack(missing, dodging);
		assertEquals(38.5, events.get(1).getRoll(), 1e-9);
		assertEquals(0, events.get(1).getDamage());
		assertEquals(100, dodging.health.current);
	}

	@Test
	public void requestsAreServicedInServiceTimeOrder() {
		core.addAttackListener(recorder);
		Actor slow = actor("Slow", 0, 0, 0, 0, 0);
		Actor fast = actor("Fast", 0, 0, 0, 0, 0);
		slow.attackSkill.activationTime = 20;
		fast.attackSkill.activationTime = 10;
		// The slow request is queued first, yet the one with activation time 10 is performed
		// first, so order follows when each request is due, not when it was added.
		core.addAttackRequest(new AttackRequest(slow, fast, slow.attackSkill, 0));
		core.addAttackRequest(new AttackRequest(fast, slow, fast.attackSkill, 0));
		core.serviceAttacks(true);
		assertEquals(2, events.size());
		assertSame(fast, events.get(0).getAttacker());
		assertSame(slow, events.get(1).getAttacker());
	}

	@Test
	public void requestOfDeadActorIsDropped() {
		core.addAttackListener(recorder);
		Actor attacker = actor("Attacker", 0, 0, 0, 0, 0);
		Actor target = actor("Target", 0, 0, 0, 0, 0);
		// With zero health the request is dropped without an event or any attack count.
		target.health.current = 0;
		attack(attacker, target);
		assertTrue(events.isEmpty());
		assertEquals(0, metrics.get(core, "attacks"));
		assertEquals(0, metrics.get(attacker, "attacks"));
	}

	@Test
	public void listenersHearOnlyTheirAttacker() {
		final List<String> heard = new ArrayList<String>();
		Actor attacker = actor("Attacker", 0, 0, 0, 0, 0);
		Actor target = actor("Target", 0, 0, 0, 0, 0);
		AttackListener global = new AttackListener() {
			public void attackPerformed(AttackEvent evt) {
				heard.add("global");
			}
		};
		AttackListener forAttacker = new AttackListener() {
			public void attackPerformed(AttackEvent evt) {
				heard.add("attacker");
			}
		};
		AttackListener forTarget = new AttackListener() {
			public void attackPerformed(AttackEvent evt) {
				heard.add("target");
			}
		};
		core.addAttackListener(global);
		core.addActorAttackListener(forAttacker, attacker);
		core.addActorAttackListener(forTarget, target);
		attack(attacker, target);
		assertEquals("[global, attacker]", heard.toString());

		core.removeAttackListener(global);
		core.removeActorAttackListener(forAttacker, attacker);
		// The global and attacker listeners are removed, and the target's listener is never told
		// of attacks, since per-actor listeners hear only their own actor's attacks.
		attack(attacker, target);
		assertEquals("[global, attacker]", heard.toString());
	}

	@Test
	public void metricsCountPerCoreAndAttacker() {
		Actor attacker = actor("Attacker", 55, 0, 0, 0, 0);
		Actor target = actor("Target", 0, 0, 0, 70, 0);
		fixRoll(100);
		attack(attacker, target);
		// A roll of 1 misses, so the damage total and the histogram hold only the single 19-point
		// hit.
		fixRoll(1);
		attack(attacker, target);
		for (Identifiable counted : new Identifiable[] { core, attacker }) {
			assertEquals(2, metrics.get(counted, "attacks"));
			assertEquals(1, metrics.get(counted, "hits"));
			assertEquals(1, metrics.get(counted, "misses"));
			assertEquals(19, metrics.get(counted, "damage"));
			assertEquals("{19=1}", metrics.retrieve(counted, "damage").toString());
		}

		CombatCore other = new CombatCore(config, metrics, true);
		// The second core shares the metrics but gets its own id; its one attack is counted apart
		// from the first core's two.
		other.setId("other");
		other.addAttackRequest(new AttackRequest(target, attacker, target.attackSkill, 0));
		other.serviceAttacks(true);
		assertEquals(1, metrics.get(other, "attacks"));
		assertEquals(2, metrics.get(core, "attacks"));

		// Clearing drops both counts and histograms, so counts read back as 0 and the histogram
		// lookup returns null.
		metrics.clear();
		assertEquals(0, metrics.get(core, "attacks"));
		assertEquals(0, metrics.get(attacker, "damage"));
		assertNull(metrics.retrieve(core, "damage"));
	}

	@Test
	public void coreNotDedicatedReturnsWhenNothingIsDue() throws InterruptedException {
		CombatCore looped = new CombatCore(config, metrics, false);
		looped.addAttackListener(recorder);
		Actor attacker = actor("Attacker", 0, 0, 0, 0, 0);
		Actor target = actor("Target", 0, 0, 0, 0, 0);
		Skill later = new Skill("Later", 100, 0, 0, 20, 20);
		// These requests carry no timestamp; the first skill is due at once, the second only after
		// its 100, which the 150 ms sleep outlasts.
		looped.addAttackRequest(new AttackRequest(attacker, target, attacker.attackSkill));
		looped.addAttackRequest(new AttackRequest(attacker, target, later));
		looped.serviceAttacks(false);
		assertEquals(1, events.size());

		Thread.sleep(150);
		looped.serviceAttacks(false);
		assertEquals(2, events.size());
		// With nothing left queued, the call still returns and performs nothing.
		looped.serviceAttacks(false);
		assertEquals(2, events.size());
	}
}
