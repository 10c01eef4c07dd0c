/*
 * Validates an incoming fax response XML, passes valid data to the subclass's respostaFaxModul,
 * and turns the outcome into a reply document. modulRespostaFax reads the request, and
 * gestionarModulRespostaFax runs validarGestioModulRespostaFax first, calling respostaFaxModul
 * only when validation passed. Both steps report through a four-slot Object array holding the
 * control code, numeric error code, message and description. Error messages come from the Catalan
 * resource bundle held by each instance.
 */
package cat.gencat.justicia.cee.bo.impl;

import cat.gencat.justicia.cee.bo.CanalFaxServiceBO;
import cat.gencat.justicia.cee.model.xmlbeans.ModulRespostaFaxDocument;
import cat.gencat.justicia.cee.model.xmlbeans.ModulRespostaFaxRetornDocument;
import cat.gencat.justicia.cee.util.ConstantsCanalFax;

import java.math.BigInteger;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Implementació de l'interfície CanalFaxServiceBO.java
 *
 */
public abstract class CanalFaxServiceBOImpl implements CanalFaxServiceBO {

	/**
	 * The bundle is loaded as each instance is built, so a missing i18n/applicationResources
	 * bundle makes construction fail.
	 */
	Locale locale = new Locale( "ca", "ES" );
	ResourceBundle resource = ResourceBundle.getBundle( "i18n/applicationResources", locale );
	
		public ModulRespostaFaxRetornDocument modulRespostaFax(ModulRespostaFaxDocument modulRespostaFaxDocument) throws Exception
		{
			ModulRespostaFaxDocument.ModulRespostaFax modulRespostaFax = modulRespostaFaxDocument.getModulRespostaFax();
			ModulRespostaFaxRetornDocument modulRespostaFaxRetornDocument = ModulRespostaFaxRetornDocument.Factory.newInstance();
			ModulRespostaFaxRetornDocument.ModulRespostaFaxRetorn modulRespostaFaxRetorn = modulRespostaFaxRetornDocument.addNewModulRespostaFaxRetorn();

			// OBJECTE DE RETORN: codi de control, codi d'error, missatge d'error i descripció d'error
			Object [] oReturn = gestionarModulRespostaFax(
					modulRespostaFax.getCodiControl(),
					modulRespostaFax.getIdRegistre(),
					modulRespostaFax.getEstat(),
					modulRespostaFax.getCosMissatge());


			// oReturn[0] holds a boxed short, so -1 becomes the text "-1" and then BigInteger -1;
			// the Error element is added only in that failure case.
			modulRespostaFaxRetorn.setCodiControl(new BigInteger(oReturn[0].toString()));
			if (oReturn[0].equals(ConstantsCanalFax.CODI_CONTROL_ERRONI)) {
				ModulRespostaFaxRetornDocument.ModulRespostaFaxRetorn.Error error = modulRespostaFaxRetorn.addNewError();
				error.setCodiError(Long.parseLong(oReturn[1].toString()));
				error.setMissatgeError(oReturn[2].toString());
				error.setDescError(oReturn[3].toString());
			}

		return modulRespostaFaxRetornDocument;

	}

	/**
	 *
	 * @param codiControl
	 * @param idRegistre
	 * @param estat
	 * @param cosMissatge
	 * @return Object []
	 * @throws Exception
	 */
	
	private Object [] gestionarModulRespostaFax(BigInteger codiControl,
												BigInteger idRegistre,
												ModulRespostaFaxDocument.ModulRespostaFax.Estat estat,
												String cosMissatge) throws Exception{

		//Objecte de retorn
		Object [] objectLocal = validarGestioModulRespostaFax(codiControl,
									   idRegistre,
									   estat,
									   cosMissatge);

		// SI LA VALIDACIÓ HA FALLAT, ES RETORNA L'ERROR
		if (objectLocal[0] == Short.valueOf(ConstantsCanalFax.CODI_CONTROL_ERRONI))
		{
			// Validation failures are returned unchanged, so respostaFaxModul is never called with
			// data that broke a rule.
			return objectLocal;
		}

		try {
			// Reached only after validation succeeded, which left slots 1 to 3 null; any exception
			// thrown by the subclass becomes error code 7.
			respostaFaxModul(codiControl,
							 idRegistre,
							 estat.getCodiEstat(),
							 estat.getDesEstat(),
							 cosMissatge);
		} catch (Exception e) {

			objectLocal[0] = ConstantsCanalFax.CODI_CONTROL_ERRONI;
			objectLocal[1] = 7;
			objectLocal[2] = resource.getString("negoci.canalFaxBO.errorMetodeRespostaFaxModul");
			if (e.getCause() != null)
			{
				// Only the cause is used as the description; the exception's own message is
				// replaced by the bundle text.
				objectLocal[3] = e.getCause().toString();
			}
			else
			{
				objectLocal[3] = "";
			}


			return objectLocal;
		}

		objectLocal[0] = ConstantsCanalFax.CODI_CONTROL_SUCCESS;

		return objectLocal;

	}


	/**
	 *
	 * @param codiControl BigInteger
	 * @param idRegistre BigInteger
	 * @param estat ModulRespostaFaxDocument.ModulRespostaFax.Estat
	 * @param cosMissatge String
	 *
	 * @return Object []
	 * @throws Exception
	 */
	private Object[] validarGestioModulRespostaFax(	BigInteger codiControl,
													BigInteger idRegistre,
													ModulRespostaFaxDocument.ModulRespostaFax.Estat estat,
													String cosMissatge)  throws Exception{

		//OBJECTE DE RETORN
		Object[] objectLocal = new Object[4];

		// Each check writes its error code to slot 1 before throwing, and the shared catch fills
		// the other slots, so the first failing rule wins: 1 codiControl, 3 idRegistre, 4 estat
		// outside 3..7, 5 empty desEstat, 6 empty cosMissatge. For example, estat 4 with an empty
		// cosMissatge yields {-1, 6, bundle message, ""}.
		try
		{
			// codiControl obligatori
			if (codiControl == null) {
				objectLocal[1] = 1;
				throw new Exception(resource.getString("negoci.canalFaxBO.codiControlObligatori"));
			}

			// idRegistre obligatori
			if (idRegistre == null) {

				objectLocal[1] = 3;
				throw new Exception(resource.getString("negoci.canalFaxBO.idRegistreObligatori"));
			}

			// estat : valors vàlids del 3 al 7
			if (
				 (estat.getCodiEstat() != 3) &&
				 (estat.getCodiEstat() != 4) &&
				 (estat.getCodiEstat() != 5) &&
				 (estat.getCodiEstat() != 6) &&
				 (estat.getCodiEstat() != 7)
			 ) {
				objectLocal[1] = 4;
				throw new Exception(resource.getString("negoci.canalFaxBO.codiEstatNoValid"));
			}

			// desEstat obligatori
			if ((estat.getDesEstat() == null) || (estat.getDesEstat().equals(""))) {
				objectLocal[1] = 5;
				throw new Exception(resource.getString("negoci.canalFaxBO.desEstatObligatori"));
			}

			// cosMissatge: només obligatori si estat es = 4 o 7
			if ((estat.getCodiEstat() == 4) || (estat.getCodiEstat() == 7)) {
				if ((cosMissatge == null)||(cosMissatge.equals(""))){
					objectLocal[1] = 6;
					throw new Exception(resource.getString("negoci.canalFaxBO.cosMissatgeObligatori"));
				}
			}
		}
		catch(Exception e)
		{
			objectLocal[0] = ConstantsCanalFax.CODI_CONTROL_ERRONI;
			// The message is the bundle text passed to the Exception constructor above.
			objectLocal[2] = e.getMessage();
			if (e.getCause() != null)
			{
				objectLocal[3] = e.getCause().toString();
			}
			else
			{
				objectLocal[3] = "";
			}

			return objectLocal;
		}

		// On success every error slot is cleared to null, so callers see only control code 0.
		objectLocal[0] = ConstantsCanalFax.CODI_CONTROL_SUCCESS;
		objectLocal[1] = null;
		objectLocal[2] = null;
		objectLocal[3] = null;

		return objectLocal;

	}

}
