/*
 * Integration tests against a CeeCanalFaxServidor started once per class on a free loopback port.
 * The server writes each document under <idRegistre>/<name> inside a temporary folder. Requests go
 * through CanalFaxWebServiceImpl, with ModulProva capturing the arguments of peticioFaxModul; the
 * tests then read the written files back to compare contents. respostaFaxPelPort calls
 * ceeRespostaFax directly through the locator's port. The server, folder and URL are static and
 * shared by every test.
 */
package cat.gencat.justicia.cee.webservice.impl;

import cat.gencat.justicia.cee.bo.impl.CanalFaxServiceBOImpl;
import cat.gencat.justicia.cee.canalFax.CanalFaxSOAPQSServiceLocator;
import cat.gencat.justicia.cee.canalFax.CeeCanalFax;
import cat.gencat.justicia.cee.canalFax.EstatType;
import cat.gencat.justicia.cee.canalFax.holders.ErrorTypeHolder;
import cat.gencat.justicia.cee.canalFax.servidor.CeeCanalFaxServidor;

import java.io.File;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.holders.BigIntegerHolder;
import javax.xml.rpc.holders.LongWrapperHolder;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

/**
 * Peticions de fax i port del servei contra el servidor substitut del CEE.
 */
public class CanalFaxWebServiceImplTest {

	@ClassRule
	public static TemporaryFolder temporal = new TemporaryFolder();

	private static File faxos;
	private static SimpleAxisServer servidor;
	private static String url;

	/** Mòdul que crida: desa el que rep peticioFaxModul */
	static class ModulProva extends CanalFaxServiceBOImpl {
		Object[] rebut;

		public void peticioFaxModul(BigInteger codiControl, Long idRegistre, Long codiError,
									String missatgeError, String descError, List params) {
			// intValue lets the tests compare against int literals such as 0 and -1.
			rebut = new Object[]{codiControl.intValue(), idRegistre, codiError, missatgeError, params};
		}

		public void respostaFaxModul(BigInteger codiControl, BigInteger idRegistre, Long codiEstat,
									 String desEstat, String cosMissatge) {
		}
	}

	@BeforeClass
	public static void iniciarServidor() throws Exception {
		faxos = temporal.newFolder("faxos");
		// portLliure binds port 0 so the system picks a free port, closes the socket and returns
		// the number.
		int port = portLliure();
		servidor = CeeCanalFaxServidor.iniciar(port, faxos);
		// The path ends in the service name the server deploys, canalFaxSOAPQSPort.
		url = "http://localhost:" + port + "/axis/services/canalFaxSOAPQSPort";
	}

	private static int portLliure() throws Exception {
		try (ServerSocket lliure = new ServerSocket(0)) {
			return lliure.getLocalPort();
		}
	}

	@AfterClass
	public static void aturarServidor() {
		// Stopping the server releases the port after the last test.
		servidor.stop();
	}

	private static Map<String, Object> fitxer(String nom, String dades) {
		Map<String, Object> fitxer = new HashMap<String, Object>();
		fitxer.put("nomFitxer", nom);
		// The test strings are ASCII, so the bytes do not depend on the default charset.
		fitxer.put("dadesFitxer", dades.getBytes());
		return fitxer;
	}

	private static String arribat(Object idRegistre, String nom) throws Exception {
		// Reads the document the server wrote for a registry id, e.g. id 1 and "annex.pdf" gives
		// faxos/1/annex.pdf.
		return new String(Files.readAllBytes(new File(faxos, idRegistre + "/" + nom).toPath()));
	}

	private static ModulProva enviar(String url, String numeroFax, List<Map<String, Object>> fitxers) throws Exception {
		ModulProva modul = new ModulProva();
		CanalFaxWebServiceImpl servei = new CanalFaxWebServiceImpl();
		servei.setCanalFaxServiceBO(modul);
		// The params list must come back unchanged in rebut[4].
		servei.peticioFaxDocument(url, "MODUL", numeroFax, fitxers, Arrays.asList("resultats"));
		return modul;
	}

	@Test
	public void peticioFaxDocumentEnviaTotsElsDocuments() throws Exception {
		// The second name has no extension, to check the name it arrives under.
		ModulProva modul = enviar(url, "934567890", Arrays.asList(fitxer("demanda.pdf", "u"), fitxer("annex", "dos")));

		assertEquals(0, modul.rebut[0]);
		// The id comes from the server's counter, so only its presence is checked.
		assertNotNull(modul.rebut[1]);
		assertEquals(Arrays.asList("resultats"), modul.rebut[4]);
		assertEquals("u", arribat(modul.rebut[1], "demanda.pdf"));
		// The document sent as "annex" is written as annex.pdf, while "demanda.pdf" keeps its
		// name.
		assertEquals("dos", arribat(modul.rebut[1], "annex.pdf"));
	}

	@Test
	public void errorsDeLaPeticio() throws Exception {
		// Error del propi CEE
		ModulProva modul = enviar(url, "", Arrays.asList(fitxer("demanda.pdf", "u")));
		assertArrayEquals(new Object[]{-1, null, 1L, "L'idModul i el numeroFax són obligatoris"},
				Arrays.copyOf(modul.rebut, 4));

		// Ningú no escolta a la url
		modul = enviar("http://localhost:" + portLliure() + "/axis/services/canalFaxSOAPQSPort", "934567890",
				Arrays.asList(fitxer("demanda.pdf", "u")));
		assertArrayEquals(new Object[]{-1, null, -1L, "Error en el servei de petició de fax"},
				Arrays.copyOf(modul.rebut, 4));
	}

	@Test
	@SuppressWarnings("deprecation")
	public void peticioFaxAmbFitxers() throws Exception {
		File primer = temporal.newFile("primer.pdf");
		File segon = temporal.newFile("segon.pdf");
		Files.write(primer.toPath(), "primer".getBytes());
		Files.write(segon.toPath(), "segon".getBytes());
		ModulProva modul = new ModulProva();
		CanalFaxWebServiceImpl servei = new CanalFaxWebServiceImpl();
		servei.setCanalFaxServiceBO(modul);

		// The deprecated variant takes File objects; names and contents are taken from the files
		// themselves.
		servei.peticioFax(url, "MODUL", "934567890", Arrays.asList(primer, segon), new ArrayList());

		assertEquals(0, modul.rebut[0]);
		assertEquals("primer", arribat(modul.rebut[1], "primer.pdf"));
		assertEquals("segon", arribat(modul.rebut[1], "segon.pdf"));
	}

	@Test
	public void respostaFaxPelPort() throws Exception {
		// A request is sent first, so the response below refers to an id the server has
		// registered.
		ModulProva modul = enviar(url, "934567890", Arrays.asList(fitxer("demanda.pdf", "u")));
		CeeCanalFax port = new CanalFaxSOAPQSServiceLocator().getcanalFaxSOAPQSPort(new URL(url));
		// codiControl is INOUT, so the holder needs a value before the call.
		BigIntegerHolder codiControl = new BigIntegerHolder(BigInteger.ZERO);
		LongWrapperHolder idRegistreResp = new LongWrapperHolder();
		ErrorTypeHolder error = new ErrorTypeHolder();

		// rebut[1] is a Long, and the port's idRegistre is a BigInteger.
		port.ceeRespostaFax(codiControl, "MODUL", BigInteger.valueOf((Long) modul.rebut[1]),
				new EstatType(3L, "Enviat"), null, idRegistreResp, error);
		assertEquals(BigInteger.ZERO, codiControl.value);
		assertNotNull(idRegistreResp.value);

		// 999999 is an id the server never issued in these tests, so it answers with error 4 and
		// codiControl -1.
		port.ceeRespostaFax(codiControl, "MODUL", BigInteger.valueOf(999999),
				new EstatType(3L, "Enviat"), null, idRegistreResp, error);
		assertEquals(BigInteger.valueOf(-1), codiControl.value);
		assertEquals(Long.valueOf(4), error.value.getCodiError());
	}
}
