/*
 * Checks that a new actor's rolled attributes fall within a fixed range with base equal to
 * current, that rerolling uses the given bounds, and that reset restores health to its base.
 */
package com.raltelin.combat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ActorTest {
	private static void assertAttributesWithin(Actor actor, int min, int max) {
		Attribute[] attributes = { actor.attackPower, actor.attackBonus, actor.health, actor.dodge,
				actor.physicalMitigation };
		for (Attribute attribute : attributes) {
			assertTrue(attribute.current >= min && attribute.current <= max);
			assertEquals(attribute.base, attribute.current);
		}
	}

	@Test
	public void actorRollsAttributesAndResetRestoresBase() {
		Actor actor = new Actor("Orc");
		assertAttributesWithin(actor, 35, 70);
		actor.reroll(1, 3);
		assertAttributesWithin(actor, 1, 3);

		// Lowering only the current value makes the reset observable.
		actor.health.current -= 10;
		actor.health.reset();
		assertEquals(actor.health.base, actor.health.current);
	}
}
