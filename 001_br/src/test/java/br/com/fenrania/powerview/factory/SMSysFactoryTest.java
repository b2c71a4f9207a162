/*
 * Passes if creating a nobreak through the factory and then starting it throws no exception.
 */
package br.com.fenrania.powerview.factory;

import org.junit.Test;

public class SMSysFactoryTest {

	@Test
	public void testGetGeneratedNobreak() {
		SMSysFactory factory = SMSysFactory.getInstancia();
		factory.createNobreak();
		factory.getGeneratedNobreak().start();
	}
}
