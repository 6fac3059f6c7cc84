package com.raltelin.combat;

import java.util.Random;

/**
 * Random rolls for attributes, damage and attacks.
 */
public class Util {
	private static final Random random = new Random();

	/**
	 * A random whole number from min to max, both ends included.
	 */
	public static int roll(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	/**
	 * The attack roll, read from the configuration's int bounds as doubles; still a whole number.
	 */
	public static double roll(double min, double max) {
		return roll((int) min, (int) max);
	}
}
