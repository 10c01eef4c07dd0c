package cat.gencat.justicia.cee.bo;

import cat.gencat.justicia.cee.model.xmlbeans.ModulRespostaFaxDocument;
import cat.gencat.justicia.cee.model.xmlbeans.ModulRespostaFaxRetornDocument;

import java.math.BigInteger;
import java.util.List;

/**
 * Interfície per al servei de peticio de fax
 *
 */
public interface CanalFaxServiceBO {

    /**
     * Registra el resultat d'una petició de fax.
     *
     * @param codiControl
     * @param idRegistre
     * @param codiError
     * @param missatgeError
     * @param descError
     * @param params
     * @throws Exception
     */
    public void peticioFaxModul(BigInteger codiControl,
                                Long idRegistre,
                                Long codiError,
                                String missatgeError,
                                String descError,
                                List params) throws Exception;


    /**
     * Rep un XML per paràmetre amb la informació de la resposta de fax i
     * retorna l'XML de retorn amb el codi de control i, si escau, l'error.
     *
     * @param modulRespostaFaxDocument
     * @return
     * @throws Exception
     */
    public ModulRespostaFaxRetornDocument modulRespostaFax(ModulRespostaFaxDocument modulRespostaFaxDocument) throws Exception;

    /**
     * Mètode que rep els paràmetres d'una resposta de fax.
     *
     * @param codiControl
     * @param idRegistre
     * @param codiEstat
     * @param desEstat
     * @param cosMissatge
     * @throws Exception
     */
    public void respostaFaxModul(BigInteger codiControl,
                                 BigInteger idRegistre,
                                 Long codiEstat,
                                 String desEstat,
                                 String cosMissatge) throws Exception;

}
