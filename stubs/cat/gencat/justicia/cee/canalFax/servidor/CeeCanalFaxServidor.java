package cat.gencat.justicia.cee.canalFax.servidor;

import cat.gencat.justicia.cee.canalFax.CanalFaxSOAPStub;
import cat.gencat.justicia.cee.canalFax.CeeCanalFax;
import cat.gencat.justicia.cee.canalFax.DocumentType;
import cat.gencat.justicia.cee.canalFax.ErrorType;
import cat.gencat.justicia.cee.canalFax.EstatType;
import cat.gencat.justicia.cee.canalFax.LlistaDocumentsType;
import cat.gencat.justicia.cee.canalFax.holders.ErrorTypeHolder;
import cat.gencat.justicia.cee.util.ConstantsCanalFax;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.rpc.holders.BigIntegerHolder;
import javax.xml.rpc.holders.LongWrapperHolder;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

/**
 * SUBSTITUT (stand-in) del servidor del canal de fax del CEE, que no es pot tenir fora de la xarxa de Justícia.
 * Publica el servei canalFaxSOAPQSPort sobre el SimpleAxisServer d'Axis: registra les peticions de fax
 * (escriu cada document, el fax que enviaria, a la carpeta <idRegistre>/<nomDocument>) i les respostes.
 *
 * Ús: java ... CeeCanalFaxServidor port carpeta
 */
public class CeeCanalFaxServidor implements CeeCanalFax {

	private static File carpeta;

	private static final AtomicLong comptador = new AtomicLong();

	private static final Set<Long> peticions = ConcurrentHashMap.newKeySet();

	private static final String SORTIDA = "<parameter name='error' type='ns:ErrorType' mode='OUT'/></operation>";

	public static void main(String[] args) throws Exception {
		iniciar(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Servidor substitut del canal de fax a http://localhost:" + args[0] + "/axis/services/canalFaxSOAPQSPort");
		// El servidor atén les peticions fins que s'atura el procés
		Thread.currentThread().join();
	}

	/**
	 * Engega el servidor a localhost:port; els documents s'escriuen a la carpeta.
	 */
	public static SimpleAxisServer iniciar(int port, File carpeta) throws Exception {
		CeeCanalFaxServidor.carpeta = carpeta;
		StringBuilder wsdd = new StringBuilder("<deployment xmlns='http://xml.apache.org/axis/wsdd/'"
				+ " xmlns:java='http://xml.apache.org/axis/wsdd/providers/java'"
				+ " xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:ns='" + CanalFaxSOAPStub.NAMESPACE + "'>"
				+ "<transport name='http'><requestFlow>"
				+ "<handler type='java:org.apache.axis.handlers.http.URLMapper'/></requestFlow></transport>"
				+ "<service name='canalFaxSOAPQSPort' provider='java:RPC'>"
				+ "<parameter name='className' value='" + CeeCanalFaxServidor.class.getName() + "'/>"
				+ "<parameter name='allowedMethods' value='ceePeticioFax ceeRespostaFax'/>"
				+ "<operation name='ceePeticioFax' qname='ns:ceePeticioFax'>"
				+ "<parameter name='idModul' type='xsd:string'/><parameter name='numeroFax' type='xsd:string'/>"
				+ "<parameter name='llistaDocuments' type='ns:LlistaDocumentsType'/>"
				+ "<parameter name='codiControl' type='xsd:integer' mode='OUT'/>"
				+ "<parameter name='idRegistre' type='xsd:long' mode='OUT'/>" + SORTIDA
				+ "<operation name='ceeRespostaFax' qname='ns:ceeRespostaFax'>"
				+ "<parameter name='codiControl' type='xsd:integer' mode='INOUT'/>"
				+ "<parameter name='idModul' type='xsd:string'/><parameter name='idRegistre' type='xsd:integer'/>"
				+ "<parameter name='estat' type='ns:EstatType'/><parameter name='cosMissatge' type='xsd:string'/>"
				+ "<parameter name='idRegistreResp' type='xsd:long' mode='OUT'/>" + SORTIDA);
		for (Class tipus : CanalFaxSOAPStub.TIPUS) {
			wsdd.append("<beanMapping qname='ns:" + tipus.getSimpleName() + "' languageSpecificType='java:" + tipus.getName()
					+ "' encodingStyle='http://schemas.xmlsoap.org/soap/encoding/'/>");
		}
		wsdd.append("</service></deployment>");

		SimpleAxisServer servidor = new SimpleAxisServer();
		servidor.setMyConfig(new FileProvider(new ByteArrayInputStream(wsdd.toString().getBytes("UTF-8"))));
		servidor.setServerSocket(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
		servidor.start(true);
		return servidor;
	}

	public void ceePeticioFax(String idModul,
							  String numeroFax,
							  LlistaDocumentsType llistaDocuments,
							  BigIntegerHolder codiControl,
							  LongWrapperHolder idRegistre,
							  ErrorTypeHolder error) throws java.rmi.RemoteException {
		if (buit(idModul) || buit(numeroFax)) {
			errada(codiControl, error, 1L, "L'idModul i el numeroFax són obligatoris",
					"idModul=" + idModul + ", numeroFax=" + numeroFax);
			return;
		}
		DocumentType[] documents = llistaDocuments == null ? null : llistaDocuments.getDocument();
		if (documents == null || documents.length == 0) {
			errada(codiControl, error, 2L, "Cal com a mínim un document", "La llista de documents és buida");
			return;
		}
		for (DocumentType document : documents) {
			if (document == null || buit(document.getNomDocument()) || document.getB64() == null) {
				errada(codiControl, error, 3L, "Cada document ha de tenir nom i dades", "Document incomplet");
				return;
			}
		}

		// Es registra la petició i s'escriuen els documents que s'enviarien per fax
		Long id = comptador.incrementAndGet();
		File carpetaPeticio = new File(carpeta, id.toString());
		carpetaPeticio.mkdirs();
		for (DocumentType document : documents) {
			try (FileOutputStream out = new FileOutputStream(new File(carpetaPeticio, document.getNomDocument()))) {
				out.write(document.getB64());
			} catch (IOException e) {
				errada(codiControl, error, 9L, "No s'ha pogut desar el document", e.toString());
				return;
			}
		}
		peticions.add(id);
		codiControl.value = BigInteger.ZERO;
		idRegistre.value = id;
	}

	public void ceeRespostaFax(BigIntegerHolder codiControl,
							   String idModul,
							   BigInteger idRegistre,
							   EstatType estat,
							   String cosMissatge,
							   LongWrapperHolder idRegistreResp,
							   ErrorTypeHolder error) throws java.rmi.RemoteException {
		if (idRegistre == null || !peticions.contains(idRegistre.longValue())) {
			errada(codiControl, error, 4L, "La petició de fax no existeix", "idRegistre=" + idRegistre);
		} else if (estat == null || estat.getCodiEstat() == null || estat.getCodiEstat() < 3 || estat.getCodiEstat() > 7
				|| buit(estat.getDesEstat())) {
			errada(codiControl, error, 5L, "L'estat no és vàlid", "Codi d'estat del 3 al 7 i descripció obligatoris");
		} else {
			codiControl.value = BigInteger.ZERO;
			idRegistreResp.value = comptador.incrementAndGet();
		}
	}

	private static boolean buit(String valor) {
		return valor == null || valor.trim().isEmpty();
	}

	private static void errada(BigIntegerHolder codiControl, ErrorTypeHolder error, Long codi, String missatge, String desc) {
		codiControl.value = BigInteger.valueOf(ConstantsCanalFax.CODI_CONTROL_ERRONI);
		error.value = new ErrorType(codi, missatge, desc);
	}
}
