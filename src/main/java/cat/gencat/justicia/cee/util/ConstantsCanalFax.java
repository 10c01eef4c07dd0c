/*
 * Control codes for the fax response reply: 0 means success and -1 means failure.
 */
package cat.gencat.justicia.cee.util;

/**
 * Constants
 *
 */
public class ConstantsCanalFax {

	/**
	 * Constants pel Xml: modulRespostaFax-retorn
	 */

	public final static short CODI_CONTROL_SUCCESS = 0;

	public final static short CODI_CONTROL_ERRONI = -1;

	public final static String USUARI_PORTAL_SENSE_DADES = "";

}
