/*
 * Sends one fax request, then replays one fax response, both through the library. The request goes
 * to the service URL in args[0] and carries the files named from args[2] on. The response is
 * parsed from the XML file in args[1], passed to modulRespostaFax, and the returned document is
 * printed. ModulExemple is set as the service's business object, so the request outcome comes back
 * through peticioFaxModul and a valid response reaches respostaFaxModul.
 */
import cat.gencat.justicia.cee.bo.impl.CanalFaxServiceBOImpl;
import cat.gencat.justicia.cee.model.xmlbeans.ModulRespostaFaxDocument;
import cat.gencat.justicia.cee.webservice.impl.CanalFaxWebServiceImpl;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Exemple d'ús de la llibreria des d'un mòdul que crida.
 *
 * Ús: ExempleCanalFax url modulRespostaFax.xml fitxer...
 */
public class ExempleCanalFax {

	/** La part del mòdul: escriu el que rep */
	static class ModulExemple extends CanalFaxServiceBOImpl {

		/**
		 * params is the list given as the last argument of peticioFaxDocument, handed back
		 * unchanged.
		 */
		public void peticioFaxModul(BigInteger codiControl, Long idRegistre, Long codiError,
									String missatgeError, String descError, List params) {
			System.out.println("peticioFaxModul: codiControl=" + codiControl + " idRegistre=" + idRegistre
					+ " codiError=" + codiError + " missatgeError=" + missatgeError + " descError=" + descError);
		}

		public void respostaFaxModul(BigInteger codiControl, BigInteger idRegistre, Long codiEstat,
									 String desEstat, String cosMissatge) {
			System.out.println("respostaFaxModul: codiControl=" + codiControl + " idRegistre=" + idRegistre
					+ " codiEstat=" + codiEstat + " desEstat=" + desEstat + " cosMissatge=" + cosMissatge);
		}
	}

	public static void main(String[] args) throws Exception {
		ModulExemple modul = new ModulExemple();
		CanalFaxWebServiceImpl servei = new CanalFaxWebServiceImpl();
		servei.setCanalFaxServiceBO(modul);

		// Petició de fax amb els fitxers de la línia d'ordres
		List<Map<String, Object>> fitxers = new ArrayList<Map<String, Object>>();
		// Files start at index 2 because the first two arguments are the URL and the XML path;
		// with only two arguments the list stays empty.
		for (int i = 2; i < args.length; i++) {
			Map<String, Object> fitxer = new HashMap<String, Object>();
			// Only the last path component is sent, so "docs/demanda.pdf" becomes "demanda.pdf";
			// the whole file is read into memory.
			fitxer.put("nomFitxer", new File(args[i]).getName());
			fitxer.put("dadesFitxer", Files.readAllBytes(new File(args[i]).toPath()));
			fitxers.add(fitxer);
		}
		// The module id and fax number are fixed, and params is an empty list.
		servei.peticioFaxDocument(args[0], "EXEMPLE", "934000000", fitxers, new ArrayList());

		// Resposta de fax llegida de l'XML
		ModulRespostaFaxDocument resposta = ModulRespostaFaxDocument.Factory.parse(new File(args[1]));
		System.out.println(modul.modulRespostaFax(resposta));
	}
}
