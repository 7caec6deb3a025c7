/*
 * Checks that a plain man at (0,0) reports itself deleted once setDeleted has been called.
 */
package test;

import junit.framework.TestCase;

import mb.engine.Man;

public class ManTest extends TestCase {
		public void testSetDeleted(){
			Man man = new Man(0,0,Man.ManType.MAN);
			man.setDeleted();
			boolean isDeleted=man.isDeleted();
			assertTrue(isDeleted);
		}
	}
