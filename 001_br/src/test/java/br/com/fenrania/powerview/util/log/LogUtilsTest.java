package br.com.fenrania.powerview.util.log;

import br.com.fenrania.powerview.util.Util;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.Priority;
import org.junit.Assert;
import org.junit.Test;

/** Os argumentos INFO e DEBUG ligam o log no console; sem eles, o console so recebe o que o programa imprime. */
public class LogUtilsTest {

	@Test
	public void chavesDeDebug() {
		ConsoleAppender console = (ConsoleAppender) Logger.getRootLogger().getAppender("console");

		Util.checkDebug(new String[] { "start", "debug" }, false, false);
		Assert.assertEquals(Priority.DEBUG, console.getThreshold());

		Util.checkDebug(new String[] { "INFO" }, false, false);
		Assert.assertEquals(Priority.INFO, console.getThreshold());

		Util.checkDebug(new String[0], false, false);
		Assert.assertEquals(Priority.ERROR, console.getThreshold());
	}
}
