package cat.gencat.justicia.cee.canalFax;

import cat.gencat.justicia.cee.canalFax.holders.ErrorTypeHolder;

/**
 * Web services del canal de fax
 *
 */
public interface CeeCanalFax extends java.rmi.Remote {

	/**
	 * Web service que registra una nova petició de fax.
	 *
	 * @param idModul
	 * @param numeroFax
	 * @param llistaDocuments
	 * @param codiControl
	 * @param idRegistre
	 * @param error
	 * @throws java.rmi.RemoteException
	 */

	void ceePeticioFax(String idModul,
                       String numeroFax,
                       LlistaDocumentsType llistaDocuments,
                       javax.xml.rpc.holders.BigIntegerHolder codiControl,
                       javax.xml.rpc.holders.LongWrapperHolder idRegistre,
                       ErrorTypeHolder error) throws java.rmi.RemoteException;


	/**
	 * Web service que registra la resposta d'una petició de fax.
	 *
	 * @param codiControl
	 * @param idModul
	 * @param idRegistre
	 * @param estat
	 * @param cosMissatge
	 * @param idRegistreResp paràmetre de sortida amb l'identificador de registre
	 * @param error paràmetre de sortida amb el detall d'error
	 * @throws java.rmi.RemoteException
	 */

	void ceeRespostaFax(javax.xml.rpc.holders.BigIntegerHolder codiControl,
						String idModul,
						java.math.BigInteger idRegistre,
						EstatType estat,
						String cosMissatge,
						javax.xml.rpc.holders.LongWrapperHolder idRegistreResp,
						ErrorTypeHolder error) throws java.rmi.RemoteException;

}
