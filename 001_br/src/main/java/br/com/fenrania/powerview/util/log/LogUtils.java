/*
 * Switches the root logger's appender named "console" between debug, info-only and silent output,
 * and can redirect System.out and System.err through RedirectOutputStream. showLogOnConsole stores
 * the chosen mode, and infoIgnoringLogOnConsoleMode reads it to decide whether to also print
 * directly to stdout. The private constructor runs once, on the first showLogOnConsole call that
 * finds the appender, to capture its configured pattern as the default.
 */
package br.com.fenrania.powerview.util.log;

import java.io.PrintStream;

import org.apache.log4j.Appender;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.Priority;
import org.apache.log4j.varia.LevelRangeFilter;
import org.slf4j.bridge.SLF4JBridgeHandler;

public class LogUtils {

	private static final String CONSOLE_APPENDER_NAME = "console";
	
	/**
	 * This is not final: the first load of defaults replaces it with the console appender's own
	 * conversion pattern. The info and silent modes use it.
	 */
	private static String DEFAULT_LAYOUT_PATTERN="%m%n";
	private static final String DEBUG_LAYOUT_PATTERN="%d{MMM  dd} %d{HH:mm:ss} [%50.50c{2}]: [%10.10t - %-5p] %m%n";
	
	/**
	 * These are captured at class initialisation, so they hold whatever streams were installed
	 * then. Every "default" stream reinstated below is one of these.
	 */
	private static final PrintStream SYSTEM_OUT_DEFAULT=System.out;
	private static final PrintStream SYSTEM_ERR_DEFAULT=System.err;
	/**
	 * Auto-flushing print streams over RedirectOutputStream, one built with DEBUG and one with
	 * ERROR. The intercept methods install them.
	 */
	private static final PrintStream SYSTEM_OUT_LOG=new PrintStream(new RedirectOutputStream(Level.DEBUG),true);
	private static final PrintStream SYSTEM_ERR_LOG=new PrintStream(new RedirectOutputStream(Level.ERROR),true);
	
	public static enum LogOnConsoleMode {
		OFF,
		INFO,
		DEBUG
	}
	
			
	/**
	 * Stays null until showLogOnConsole is first called; until then infoIgnoringLogOnConsoleMode
	 * never prints directly.
	 */
	private static LogOnConsoleMode consoleMode=null;
	
	private static boolean defaultsLoaded=false;
	
	private LogUtils() {
		defaultParameters();
	}
	
	/**
	 * A layout that is not a PatternLayout leaves the built-in "%m%n" in place.
	 */
	private void defaultParameters() {

        ConsoleAppender console=getConsoleAppender(Logger.getRootLogger());
        
		// default layout 
		if (console!=null) {
			Layout layout = console.getLayout();
			if (layout instanceof PatternLayout) {
				DEFAULT_LAYOUT_PATTERN=((PatternLayout)layout).getConversionPattern();
			} // fin if
		}		
	}
	
	
	public static void showLogOnConsole(LogOnConsoleMode mode) {
		
		// A null mode falls through to the silent branch below.
		consoleMode=mode;
		
		ConsoleAppender console=getConsoleAppender(Logger.getRootLogger());
		if (!defaultsLoaded && console!=null) {
			new LogUtils();
			defaultsLoaded=true;
		}

        // recogemos una referencia a las salidas estandares actuales ( NO PODRIAN SER LAS DEL SISTEMA!!! )
    	PrintStream currentOut=System.out;
    	PrintStream currentErr=System.err;
    	// rescatamos el viejo valor system.out/err del sistema
    	System.setOut(SYSTEM_OUT_DEFAULT);
    	// The original process streams are in place during reconfiguration. That way,
    	// activateOptions, which in log4j 1.2 opens its writer on the current System.out or
    	// System.err, binds the appender to them rather than to the redirecting streams.
    	System.setErr(SYSTEM_ERR_DEFAULT);
    	
		LevelRangeFilter filter=null;
		if (console!=null) {
			// clear all current filters
			console.clearFilters();
			
	    	if (mode==LogOnConsoleMode.DEBUG) {
				console.setThreshold(Priority.DEBUG);
				setConversionPattern(console,true);
				
			} else if (mode==LogOnConsoleMode.INFO) {
				
				console.setThreshold(Priority.INFO);
				setConversionPattern(console,false);
				
				// seleccionamos mensaes de nivel info solamente
				filter=new LevelRangeFilter();
				// LevelRangeFilter denies events outside its range. With both bounds set to INFO,
				// WARN and ERROR are dropped along with DEBUG.
				filter.setLevelMin(Level.INFO);
				filter.setLevelMax(Level.INFO);
				filter.setAcceptOnMatch(true);
				filter.activateOptions();
				console.addFilter(filter);
			} else {
				// Logs DESATIVADOS!!!!!!!!
				SLF4JBridgeHandler.removeHandlersForRootLogger();				
				
				console.setThreshold(Priority.ERROR);
				setConversionPattern(console,false);
				
				// no imprimimos nada bajo ningun nivel
				filter=new LevelRangeFilter();
				// A range of OFF to OFF denies every ordinary level, so even ERROR events that
				// pass the threshold print nothing.
				filter.setLevelMin(Level.OFF);
				filter.setLevelMax(Level.OFF);
				filter.setAcceptOnMatch(true);
				filter.activateOptions();
				console.addFilter(filter);
			}
			console.activateOptions();

		} // fin if
		// restore stdout and stderr from start
		System.setOut(currentOut);
    	// Puts back whatever streams were current on entry, which may be the redirecting ones.
    	System.setErr(currentErr);
	}
	
	public static void infoIgnoringLogOnConsoleMode(Logger logger, String ln) {
		// not console mode?, print direct stdout
		logger.info(ln);
		// In OFF mode the console appender prints nothing, so the line also goes to stdout,
		// without an added line break.
		if (consoleMode==LogOnConsoleMode.OFF) {
			System.out.print(ln);
		}
	}
	
	private static void setConversionPattern(Appender appender,boolean debugMode) {
		Layout layout = appender.getLayout();
		if (layout instanceof PatternLayout) {
			String myLayoutPattern=null;
			if (debugMode)
				myLayoutPattern=DEBUG_LAYOUT_PATTERN;
			else
				myLayoutPattern=DEFAULT_LAYOUT_PATTERN;
			
			((PatternLayout)layout).setConversionPattern(myLayoutPattern);
			
		} // fin if
	}
	
	private static ConsoleAppender getConsoleAppender(Logger logger) {
		Appender appender=logger.getAppender(CONSOLE_APPENDER_NAME);
		// An appender with this name that is not a ConsoleAppender causes a ClassCastException.
		if (appender!=null)
			return (ConsoleAppender)appender;
		return null;
	}
	
	public static void interceptMessages(boolean out,boolean error) {

		// intercept out
		System.setOut((out)?SYSTEM_OUT_LOG:SYSTEM_OUT_DEFAULT);
		// intercept err		
		System.setErr((error)?SYSTEM_ERR_LOG:SYSTEM_ERR_DEFAULT);

	}
	
	public static void interceptOutMessage(boolean intercept) {
		if (intercept)
			System.setOut(SYSTEM_OUT_LOG);
		else
			System.setOut(SYSTEM_OUT_DEFAULT);
	}
	
	public static void interceptErrorMessage(boolean intercept) {
		if (intercept)
			System.setErr(SYSTEM_ERR_LOG);
		else
			System.setErr(SYSTEM_ERR_DEFAULT);
	}

}
