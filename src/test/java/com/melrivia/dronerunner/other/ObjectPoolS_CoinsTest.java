/*
 * Checks the size, free and taken counts of ObjectPoolS_Coins for a fixed pool of three and a
 * growing pool of one.
 */
package com.melrivia.dronerunner.other;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.EmptyStackException;

public class ObjectPoolS_CoinsTest {

	private static void counts(ObjectPoolS_Coins<?> p, int size, int free, int taken) {
		assertEquals(size, p.getPoolSize());
		assertEquals(free, p.getAvailables());
		assertEquals(taken, p.getUnavailables());
	}

	@Test public void fixedPoolHandsOutThrowsWhenEmptyAndDefersForcedReduction() {
		ObjectPoolS_Coins<StringBuilder> p = new ObjectPoolS_Coins<StringBuilder>(StringBuilder.class, 3, false);
		StringBuilder a = p.get(), b = p.get(), c = p.get();
		counts(p, 3, 0, 3);
		// Once all three are out, a fixed pool throws EmptyStackException.
		try { p.get(); fail(); } catch (EmptyStackException expected) { }
		p.deposit(a);
		counts(p, 3, 1, 2);
		// A forced reduction by two drops the one free object at once and the second on the next
		// deposit, so size goes 3, 2, then 1.
		assertEquals(0, p.reducePool(2, true));
		counts(p, 2, 0, 2);
		p.deposit(b);
		counts(p, 1, 0, 1);
		p.deposit(c);
		counts(p, 1, 1, 0);
	}

	@Test public void extendingPoolGrowsReducesAndClears() {
		ObjectPoolS_Coins<StringBuilder> p = new ObjectPoolS_Coins<StringBuilder>(StringBuilder.class, 1, true);
		StringBuilder a = p.get(), b = p.get();
		counts(p, 2, 0, 2);
		p.deposit(a);
		// Without force only the free object goes, and the later deposit is kept.
		assertEquals(0, p.reducePool(2, false));
		counts(p, 1, 0, 1);
		p.deposit(b);
		counts(p, 1, 1, 0);
		StringBuilder c = p.get();
		// clearPool(false) leaves the taken object counted until its deposit discards it;
		// clearPool(true) drops it at once.
		p.clearPool(false);
		counts(p, 1, 0, 1);
		p.deposit(c);
		counts(p, 0, 0, 0);
		p.get();
		p.clearPool(true);
		counts(p, 0, 0, 0);
	}
}
