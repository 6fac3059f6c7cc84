/*
 * Runs a duel on a core serviced in simulated time: each side's first attack is queued at the
 * core's current time, and the listener queues the attacker's next attack at the timestamp of the
 * one just performed. The main loop services the core until one actor falls, then prints the
 * winner, each actor's counts from the shared metrics and the core's damage histogram.
 */
import com.raltelin.combat.Actor;
import com.raltelin.combat.AttackEvent;
import com.raltelin.combat.AttackListener;
import com.raltelin.combat.AttackRequest;
import com.raltelin.combat.CombatConfiguration;
import com.raltelin.combat.CombatCore;
import com.raltelin.combat.Metrics;
import com.raltelin.combat.Skill;

/**
 * Two actors fight on a dedicated core with a simulated clock until one of them falls.
 */
public class Duel {
	public static void main(String[] args) {
		CombatConfiguration config = new CombatConfiguration();
		final Metrics metrics = new Metrics();
		final CombatCore core = new CombatCore(config, metrics, true);

		// The fourth argument is health, as the combat tests show, so the knight starts with 120
		// and the rogue with 100.
		Actor knight = new Actor("Knight", 50, 40, 120, 30, 60);
		knight.attackSkill = new Skill("Sword", 300, 0, 10, 8, 14);
		Actor rogue = new Actor("Rogue", 60, 50, 100, 45, 30);
		rogue.attackSkill = new Skill("Dagger", 200, 0, 15, 5, 10);

		core.addAttackListener(new AttackListener() {
			public void attackPerformed(AttackEvent evt) {
				Actor attacker = evt.getAttacker();
				Actor target = evt.getTarget();
				System.out.printf("%5d ms  %-6s -> %-6s roll %6.2f  damage %3d  %s has %d health%n",
						evt.getTimestamp(), attacker.name, target.name, evt.getRoll(), evt.getDamage(),
						target.name, target.health.current);
				// Each performed attack queues one follow-up for the same attacker, so each side
				// keeps attacking until either health reaches zero.
				if (attacker.health.current > 0 && target.health.current > 0) {
					core.addAttackRequest(new AttackRequest(attacker, target, attacker.attackSkill,
							evt.getTimestamp()));
				}
			}
		});

		core.addAttackRequest(new AttackRequest(knight, rogue, knight.attackSkill, core.getNow()));
		core.addAttackRequest(new AttackRequest(rogue, knight, rogue.attackSkill, core.getNow()));
		while (knight.health.current > 0 && rogue.health.current > 0) {
			core.serviceAttacks(true);
		}

		System.out.println((knight.health.current > 0 ? knight : rogue).name + " wins");
		for (Actor actor : new Actor[] { knight, rogue }) {
			System.out.println(actor.name + ": attacks " + metrics.get(actor, "attacks") + ", hits "
					+ metrics.get(actor, "hits") + ", misses " + metrics.get(actor, "misses")
					+ ", damage " + metrics.get(actor, "damage"));
		}
		System.out.println("Damage histogram (damage=hits): " + metrics.retrieve(core, "damage"));
	}
}
