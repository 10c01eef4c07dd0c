/*
 * Tests the validation in CanalFaxServiceBOImpl.modulRespostaFax through the subclass ModulProva.
 * Response documents are built by resposta, leaving out any field passed as null. A valid response
 * must reach respostaFaxModul and return codiControl 0. An invalid one, or a module that throws,
 * must return codiControl -1 with an error code and the bundle message for a given key. Each test
 * creates its own module, so rebut starts null.
 */
package cat.gencat.justicia.cee.bo.impl;

import cat.gencat.justicia.cee.model.xmlbeans.ModulRespostaFaxDocument;
import cat.gencat.justicia.cee.model.xmlbeans.ModulRespostaFaxRetornDocument;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Validació de la resposta de fax amb un mòdul que estén CanalFaxServiceBOImpl.
 */
public class CanalFaxServiceBOImplTest {

	/**
	 * Messages are compared through their bundle keys, so changing a message's text does not break
	 * the tests. A missing bundle makes getBundle throw while each test instance is built.
	 */
	private final ResourceBundle missatges = ResourceBundle.getBundle("i18n/applicationResources");

	/** Mòdul que crida: desa el que rep respostaFaxModul, o falla si se li demana */
	static class ModulProva extends CanalFaxServiceBOImpl {
		/**
		 * Stays null until a response passes validation, which is how the tests prove that invalid
		 * input never reaches the module.
		 */
		Object[] rebut;
		boolean falla;

		public void peticioFaxModul(BigInteger codiControl, Long idRegistre, Long codiError,
									String missatgeError, String descError, List params) {
		}

		public void respostaFaxModul(BigInteger codiControl, BigInteger idRegistre, Long codiEstat,
									 String desEstat, String cosMissatge) throws Exception {
			if (falla) {
				// The cause is an IllegalStateException because its toString, not the outer
				// message, is what errorDelModul expects in descError.
				throw new Exception("no desat", new IllegalStateException("base de dades"));
			}
			rebut = new Object[]{codiControl, idRegistre, codiEstat, desEstat, cosMissatge};
		}
	}

	/**
	 * A null codiControl or idRegistre leaves that element unset, producing the missing-field
	 * cases; the status code is always set.
	 */
	private static ModulRespostaFaxDocument resposta(Integer codiControl, Integer idRegistre, long codiEstat,
													 String desEstat, String cosMissatge) {
		ModulRespostaFaxDocument document = ModulRespostaFaxDocument.Factory.newInstance();
		ModulRespostaFaxDocument.ModulRespostaFax resposta = document.addNewModulRespostaFax();
		if (codiControl != null) {
			resposta.setCodiControl(BigInteger.valueOf(codiControl));
		}
		if (idRegistre != null) {
			resposta.setIdRegistre(BigInteger.valueOf(idRegistre));
		}
		resposta.addNewEstat().setCodiEstat(codiEstat);
		resposta.getEstat().setDesEstat(desEstat);
		resposta.setCosMissatge(cosMissatge);
		return document;
	}

	private void comprovarError(ModulProva modul, ModulRespostaFaxDocument document, long codi, String clau) throws Exception {
		ModulRespostaFaxRetornDocument.ModulRespostaFaxRetorn retorn = modul.modulRespostaFax(document).getModulRespostaFaxRetorn();
		// -1 is the control code of every error case.
		assertEquals(BigInteger.valueOf(-1), retorn.getCodiControl());
		assertEquals(codi, retorn.getError().getCodiError());
		assertEquals(missatges.getString(clau), retorn.getError().getMissatgeError());
	}

	@Test
	public void respostaValidaArribaAlModul() throws Exception {
		ModulProva modul = new ModulProva();

		// Status 4 is accepted, and codiControl 0 is passed through unchanged.
		ModulRespostaFaxRetornDocument retorn = modul.modulRespostaFax(resposta(0, 12, 4, "Enviat", "Fax enviat"));

		assertEquals(BigInteger.ZERO, retorn.getModulRespostaFaxRetorn().getCodiControl());
		assertFalse(retorn.getModulRespostaFaxRetorn().isSetError());
		// The module receives idRegistre as a BigInteger and the status code as a Long (4L).
		assertArrayEquals(new Object[]{BigInteger.ZERO, BigInteger.valueOf(12), 4L, "Enviat", "Fax enviat"}, modul.rebut);
	}

	@Test
	public void errorsDeValidacio() throws Exception {
		ModulProva modul = new ModulProva();
		String prefix = "negoci.canalFaxBO.";

		// Each case breaks one field: no codiControl gives 1, no idRegistre 3, status 2 gives 4,
		// empty description 5. Status 7 with an empty cosMissatge gives 6, while status 3 with a
		// null cosMissatge passes (see errorDelModul).
		comprovarError(modul, resposta(null, 12, 3, "Enviat", null), 1, prefix + "codiControlObligatori");
		comprovarError(modul, resposta(0, null, 3, "Enviat", null), 3, prefix + "idRegistreObligatori");
		comprovarError(modul, resposta(0, 12, 2, "Enviat", null), 4, prefix + "codiEstatNoValid");
		comprovarError(modul, resposta(0, 12, 3, "", null), 5, prefix + "desEstatObligatori");
		comprovarError(modul, resposta(0, 12, 7, "Error", ""), 6, prefix + "cosMissatgeObligatori");
		assertNull(modul.rebut);
	}

	@Test
	public void errorDelModul() throws Exception {
		ModulProva modul = new ModulProva();
		modul.falla = true;

		// With falla set, validation passes but the module throws, giving code 7.
		comprovarError(modul, resposta(0, 12, 3, "Enviat", null), 7, "negoci.canalFaxBO.errorMetodeRespostaFaxModul");
		// A second call on the same failing module, used to check that descError is the cause's
		// toString.
		assertEquals("java.lang.IllegalStateException: base de dades",
				modul.modulRespostaFax(resposta(0, 12, 3, "Enviat", null)).getModulRespostaFaxRetorn().getError().getDescError());
	}
}
