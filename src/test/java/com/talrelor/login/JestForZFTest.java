/*
 * Checks that the JestForZF screen opens and is not finishing after setup.
 */
package com.talrelor.login;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.talrelor.AppTestCase;

public class JestForZFTest extends AppTestCase {

	@Test
	public void offersViewOpens() {
		assertFalse(Robolectric.buildActivity(JestForZF.class).setup().get().isFinishing());
	}
}
