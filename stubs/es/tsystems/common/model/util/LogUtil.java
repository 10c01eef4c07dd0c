package es.tsystems.common.model.util;

import org.apache.commons.logging.LogFactory;

/**
 * SUBSTITUT (stand-in) de la llibreria de log del proveïdor, que cap repositori publica.
 * Passa els missatges a commons-logging, amb el log de la classe que crida.
 *
 */
public class LogUtil {

	public static void info(Object origen, Object[] missatges) {
		LogFactory.getLog(origen.getClass()).info(text(missatges));
	}

	public static void error(Object origen, Object[] missatges) {
		LogFactory.getLog(origen.getClass()).error(text(missatges));
	}

	private static String text(Object[] missatges) {
		StringBuilder text = new StringBuilder();
		for (Object missatge : missatges) {
			text.append(missatge);
		}
		return text.toString();
	}
}
