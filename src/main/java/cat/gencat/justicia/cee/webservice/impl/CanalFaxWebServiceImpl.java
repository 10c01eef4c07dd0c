package cat.gencat.justicia.cee.webservice.impl;

import cat.gencat.justicia.cee.bo.CanalFaxServiceBO;
import cat.gencat.justicia.cee.canalFax.CanalFaxSOAPQSServiceLocator;
import cat.gencat.justicia.cee.canalFax.CanalFaxSOAPStub;
import cat.gencat.justicia.cee.canalFax.DocumentType;
import cat.gencat.justicia.cee.canalFax.LlistaDocumentsType;
import cat.gencat.justicia.cee.canalFax.holders.ErrorTypeHolder;
import cat.gencat.justicia.cee.util.ConstantsCanalFax;
import cat.gencat.justicia.cee.webservice.CanalFaxWebService;

import es.tsystems.common.model.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.holders.BigIntegerHolder;
import javax.xml.rpc.holders.LongWrapperHolder;

/*
 * Canal Fax Web Service Implementation
 *
 */

public class CanalFaxWebServiceImpl implements CanalFaxWebService {

    private CanalFaxServiceBO canalFaxServiceBO;

    public CanalFaxServiceBO getCanalFaxServiceBO() {
        return canalFaxServiceBO;
    }

    public void setCanalFaxServiceBO(CanalFaxServiceBO canalFaxServiceBO) {
        this.canalFaxServiceBO = canalFaxServiceBO;
    }

    /**
     * Metode per afegir una nova peticio de Fax al Canal de Fax
     *
     * @param    url    URL del servei web
     * @param    idModul    ID del Modul
     * @param    numeroFax    Numero del Fax
     * @param    llistaFiles    Llista de Fitxers en format File
     * @param    fitxerResultats Llista que es passa al servei de negoci
     * @throws Exception
     */
    @Deprecated
    public void peticioFax(String url,
                           String idModul,
                           String numeroFax,
                           List<File> llistaFiles,
                           List fitxerResultats) throws Exception {

        // Exceptions do not reach the caller, including failures from peticioFaxModul in the
        // success branch. They are reported through peticioFaxModul as code -1 or, if that fails
        // too, only logged.
        try {

            LogUtil.info(this, new Object[]{"Inici de peticio de Fax amb:"
                    + "\n url=" + url
                    + "\n idModul=" + idModul
                    + "\n numeroFax=" + numeroFax});

            //URL temporal --> temp
            //Aquesta URL ha de ser la del servidor que implementa el web service ceeCanalFax
            URL temp = new URL(url);

            //Obté el port del servei (CanalFaxSOAPStub, que implementa la interface CeeCanalFax)
            //amb el mètode getcanalFaxSOAPQSPort() i un argument en format URL
            CanalFaxSOAPStub ceeCanalFax = (CanalFaxSOAPStub) new CanalFaxSOAPQSServiceLocator().getcanalFaxSOAPQSPort(temp);

            //Es pot definir en milisegons el timeout de la crida al servei web.
            ceeCanalFax.setTimeout(60000);


            //Cada holder conté un únic valor de sortida. Creem i inicialitzem els holders.
            BigIntegerHolder codiControl = new BigIntegerHolder(BigInteger.ZERO);
            // These holders receive the out parameters of ceePeticioFax.
            LongWrapperHolder idRegistre = new LongWrapperHolder(0L);
            // error.value is read only in the failure branch. If the service leaves it null, the
            // resulting exception is handled by the generic error path below.
            ErrorTypeHolder error = new ErrorTypeHolder();

            LlistaDocumentsType llistaDocuments = new LlistaDocumentsType();

            DocumentType document = null;

            //Incloem en la llista els fitxers seleccionats com a adjunt.
            for (File file : llistaFiles) {
                document = new DocumentType();
                document.setNomDocument(file.getName());
                // The whole file is loaded into memory, and the helper closes the stream.
                document.setB64(inputStreamToBytes(new FileInputStream(file)));
                llistaDocuments.setDocument(document);
            }

            LogUtil.info(this, new Object[]{"Abans de realitzar la Peticio de Fax:"

                    + "\n idModul=" + idModul
                    + "\n numeroFax=" + numeroFax});


            //Finalment fem la crida al servei web.
            ceeCanalFax.ceePeticioFax(
                    idModul, //Identificador del mòdul
                    numeroFax, //Número de fax destí
                    llistaDocuments, //Llista de documents a enviar
                    codiControl, //Códi de control
                    idRegistre, //Identificador de registre
                    error);    //Errors


            // The out value is a BigInteger, so the constant is widened to compare. A null value
            // does not match and goes to the failure branch.
            if (BigInteger.valueOf(ConstantsCanalFax.CODI_CONTROL_SUCCESS).equals(codiControl.value)) {
                LogUtil.info(this, new Object[]{"Despres de la peticio: "});
                LogUtil.info(this, new Object[]{idRegistre.value});

                //ÉXIT EN L'ENVIAMENT DE LA PETICIÓ DE FAX.

                canalFaxServiceBO.peticioFaxModul(BigInteger.valueOf(ConstantsCanalFax.CODI_CONTROL_SUCCESS),
                        idRegistre.value,
                        null,
                        null,
                        null,
                        fitxerResultats);
            } else {
                //ERROR EN L'ENVIAMENT DE LA PETICIÓ DE FAX

                canalFaxServiceBO.peticioFaxModul(
                        BigInteger.valueOf(ConstantsCanalFax.CODI_CONTROL_ERRONI),
                        null,
                        error.value.getCodiError(),
                        error.value.getMissatgeError(),
                        error.value.getDescError(),
                        fitxerResultats);
            }

        } catch (Exception e) {

            // The fallback report uses -1 as both control and error code, and the top stack frame
            // of the exception as the description.
            try {
                //ERROR EN L'ENVIAMENT DE LA PETICIÓ DE FAX.

                canalFaxServiceBO.peticioFaxModul(
                        BigInteger.valueOf(ConstantsCanalFax.CODI_CONTROL_ERRONI),
                        null,
                        Long.valueOf(ConstantsCanalFax.CODI_CONTROL_ERRONI),
                        "Error en el servei de petició de fax",
                        e.getStackTrace()[0].toString(),
                        fitxerResultats);
            } catch (Exception ex) {
                // Reached only when the business service itself fails; the error is logged at info
                // level and not rethrown.
                LogUtil.info(this, new Object[]{"Error realitzant una PETICIO de FAX: idModul=" + idModul + " i la traca es=\n" + ex
                        .getStackTrace()[0].toString()});
            }
        }
    }

    /**
     * Metode per afegir una nova peticio de Fax al Canal de Fax
     *
     * @param    url    URL del servei web
     * @param    idModul    ID del Modul
     * @param    numeroFax    Numero del Fax
     * @param    llistaFiles    Llista de Fitxers amb les claus "nomFitxer" i "dadesFitxer"
     * @param    fitxerResultats 	Llista que es passa al servei de negoci
     *
     * @throws Exception
     */
    public void peticioFaxDocument(String url,
                                   String idModul,
                                   String numeroFax,
                                   List<Map<String, Object>> llistaFiles,
                                   List fitxerResultats) throws Exception {

        // Exceptions do not reach the caller. They are reported through peticioFaxModul with code
        // -1 or, if that also fails, logged.
        try {
            //URL temporal --> temp
            //Aquesta URL ha de ser la del servidor que implementa el web service ceeCanalFax
            URL temp = new URL(url);

            //Obté el port del servei (CanalFaxSOAPStub, que implementa la interface CeeCanalFax)
            //amb el mètode getcanalFaxSOAPQSPort() i un argument en format URL
            CanalFaxSOAPStub ceeCanalFax = (CanalFaxSOAPStub) new CanalFaxSOAPQSServiceLocator().getcanalFaxSOAPQSPort(temp);

            //Es pot definir en milisegons el timeout de la crida al servei web.
            ceeCanalFax.setTimeout(60000);

            //Cada holder conté un únic valor de sortida. Creem i inicialitzem els holders.
            BigIntegerHolder codiControl = new BigIntegerHolder(BigInteger.ZERO);
            // These holders receive the out parameters of ceePeticioFax.
            LongWrapperHolder idRegistre = new LongWrapperHolder(0L);
            // In the failure branch, a null error.value falls through to the generic error path
            // below.
            ErrorTypeHolder error = new ErrorTypeHolder();

            LlistaDocumentsType llistaDocuments = new LlistaDocumentsType();

            DocumentType document = null;

            //Incloem en la llista el/els fitxers adjunt/s.
            for (Map<String, Object> fitxer : llistaFiles) {
                document = new DocumentType();
                // Each map must hold "nomFitxer" as a String and "dadesFitxer" as a byte[]. A
                // wrong type or a null name throws and is reported by the catch below.
                String nomDocument = (String) fitxer.get("nomFitxer");

                //Si el nom no acaba en ".pdf", s'hi afegeix l'extensió
                if (!(nomDocument.toUpperCase().endsWith(".PDF"))) {
                    nomDocument = nomDocument.concat(".pdf");
                }

                document.setNomDocument(nomDocument);
                // The bytes are passed as given; nothing is read from disk here.
                document.setB64((byte[]) fitxer.get("dadesFitxer"));
                llistaDocuments.setDocument(document);
            }

            //Finalment fem la crida al servei web.
            ceeCanalFax.ceePeticioFax(
                    idModul, //Identificador del mòdul
                    numeroFax, //Número de fax destí
                    llistaDocuments, //Llista de documents a enviar
                    codiControl, //Códi de control
                    idRegistre, //Identificador de registre
                    error);    //Errors

            // The BigInteger out value is compared with the widened constant. A null value takes
            // the failure branch.
            if (BigInteger.valueOf(ConstantsCanalFax.CODI_CONTROL_SUCCESS).equals(codiControl.value)) {
                //ÉXIT EN L'ENVIAMENT DE LA PETICIÓ DE FAX.
                canalFaxServiceBO.peticioFaxModul(BigInteger.valueOf(ConstantsCanalFax.CODI_CONTROL_SUCCESS),
                        idRegistre.value,
                        null,
                        null,
                        null,
                        fitxerResultats);
            } else {
                //ERROR EN L'ENVIAMENT DE LA PETICIÓ DE FAX
                canalFaxServiceBO.peticioFaxModul(
                        BigInteger.valueOf(ConstantsCanalFax.CODI_CONTROL_ERRONI),
                        null,
                        error.value.getCodiError(),
                        error.value.getMissatgeError(),
                        error.value.getDescError(),
                        fitxerResultats);
            }

        } catch (Exception e) {

            try {
                //ERROR EN L'ENVIAMENT DE LA PETICIÓ DE FAX.

                canalFaxServiceBO.peticioFaxModul(
                        BigInteger.valueOf(ConstantsCanalFax.CODI_CONTROL_ERRONI),
                        null,
                        Long.valueOf(ConstantsCanalFax.CODI_CONTROL_ERRONI),
                        "Error en el servei de petició de fax",
                        e.getStackTrace()[0].toString(),
                        fitxerResultats);
            } catch (Exception ex) {
                // Reached only when the business service itself fails; the error is logged and not
                // rethrown.
                LogUtil.error(this, new Object[]{"Error realitzant una PETICIO de FAX: idModul=" + idModul + " i la traca es=\n" + ex
                        .getStackTrace()[0].toString()});
            }


        }
    }

    /**
     * Reads until read returns -1, then closes the stream. For example, a 2500-byte file takes
     * reads of 1024, 1024 and 452 bytes, and all 2500 bytes are returned.
     */
    private byte[] inputStreamToBytes(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];
        int len;

        while ((len = in.read(buffer)) >= 0) {
            out.write(buffer, 0, len);
        }
        in.close();
        out.close();
        return out.toByteArray();
    }
}
