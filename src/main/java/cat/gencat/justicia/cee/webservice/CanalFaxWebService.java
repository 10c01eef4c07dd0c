package cat.gencat.justicia.cee.webservice;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Interface del Servei Web de Peticio de Fax, implementat per la classe CanalFaxWebServiceImpl
 *
 */
public interface CanalFaxWebService {

	/**
	 * Metode per afegir una nova peticio de Fax al Canal de Fax
	 *
	 * @param 	url					URL del servei web
	 * @param 	idModul				ID del Modul
	 * @param	numeroFax			Numero del Fax
	 * @param	llistaFitxers		Llista de Fitxers
	 * @param 	fitxerResultats 	Llista que es passa al servei de negoci
	 *
	 * @throws Exception
	 */
	@Deprecated
	public void peticioFax(	String url,
							String idModul,
							String numeroFax,
                            List<File> llistaFitxers,
							List fitxerResultats) throws Exception;


	/**
	 * Metode per afegir una nova peticio de Fax al Canal de Fax
	 *
	 * @param 	url					URL del servei web
	 * @param 	idModul				ID del Modul
	 * @param	numeroFax			Numero del Fax
	 * @param	llistaFitxers		Llista de Fitxers
	 * @param 	fitxerResultats 	Llista que es passa al servei de negoci
	 *
	 * @throws Exception
	 */
	public void peticioFaxDocument(
						String url,
						String idModul,
						String numeroFax,
						List<Map<String,Object>> llistaFitxers,
						List fitxerResultats) throws Exception;


}
