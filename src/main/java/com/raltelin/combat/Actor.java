/*
 * Holds a combatant's name, five attributes (each an Attribute with base and current values) and
 * an attack skill. The name also becomes the id that prefixes its metric keys.
 */
package com.raltelin.combat;

public class Actor implements Identifiable {
	private String id;
	public String name;
	public Attribute attackPower;
	public Attribute attackBonus;
	public Attribute health;
	public Attribute dodge;
	public Attribute physicalMitigation;
	public Skill attackSkill;

	public Actor(String name) {
		this.name = name;
		reroll();
		id = name;
	}

	public Actor(String name, int attackPower,
			int attackBonus, int health, int dodge, int physicalMitigation) {
		// The values rolled by this(name) are replaced below, so only the name and id come from
		// it.
		this(name);
		this.attackPower = new Attribute(attackPower);
		this.attackBonus = new Attribute(attackBonus);
		this.health = new Attribute(health);
		this.dodge = new Attribute(dodge);
		this.physicalMitigation = new Attribute(physicalMitigation);
	}

	public void reroll(int min, int max) {
		attackPower = new Attribute(Util.roll(min, max));
		attackBonus = new Attribute(Util.roll(min, max));
		health = new Attribute(Util.roll(min, max));
		dodge = new Attribute(Util.roll(min, max));
		physicalMitigation = new Attribute(Util.roll(min, max));
	}

	public void reroll() {
		reroll(35, 70);
	}

	public String getId() {
		return id;
	}
}
