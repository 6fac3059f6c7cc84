/*
 * Checks that the combat configuration writes its eight settings to an object stream and reads
 * them back, and that reading a stream that ends too soon fails with an IOException.
 */
package com.raltelin.combat;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class CombatConfigurationTest {
	@Test
	public void configurationSurvivesStreamRoundTrip() throws IOException {
		CombatConfiguration config = new CombatConfiguration();
		// Each setting gets a distinct value from 2 to 9, so two fields written or read in swapped
		// order would fail an assertion.
		config.setAttackRollMinimum(2);
		config.setAttackRollMaximum(3);
		config.setAttackRollSuccess(4);
		config.setAttackBonusDivisor(5);
		config.setSkillHitBonusDivisor(6);
		config.setTargetDodgeDivisor(7);
		config.setAttackPowerDivisor(8);
		config.setTargetMitigationDivisor(9);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bytes);
		config.writeObjectToStream(oos);
		// Flushing moves the ObjectOutputStream's buffered data into the byte array before the
		// array is copied.
		oos.flush();

		CombatConfiguration read = new CombatConfiguration();
		read.readObjectFromStream(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		assertEquals(2, read.getAttackRollMinimum());
		assertEquals(3, read.getAttackRollMaximum());
		assertEquals(4, read.getAttackRollSuccess());
		assertEquals(5, read.getAttackBonusDivisor());
		assertEquals(6, read.getSkillHitBonusDivisor());
		assertEquals(7, read.getTargetDodgeDivisor());
		assertEquals(8, read.getAttackPowerDivisor());
		assertEquals(9, read.getTargetMitigationDivisor());
	}

	@Test(expected = IOException.class)
	public void streamEndingEarlyThrows() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bytes);
		// Only two ints are written, so reading a full configuration runs past the end of the
		// data, and the test expects an IOException.
		oos.writeInt(1);
		oos.writeInt(100);
		oos.flush();
		new CombatConfiguration().readObjectFromStream(
				new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
	}
}
