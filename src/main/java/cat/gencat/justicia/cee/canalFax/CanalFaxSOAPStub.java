/*
 * Client proxy for the fax channel: each operation is one Axis RPC call on a fresh Call.
 * crearCrida sets the endpoint, any timeout, the operation name and bean mappings for every class
 * in TIPUS. Each public method then declares its own IN parameters and codiControl. cridar adds
 * the id and error OUT parameters, invokes, and copies the outputs into the caller's holders.
 * CeeCanalFaxServidor builds its deployment from NAMESPACE and TIPUS, so the XML names on both
 * sides come from these two fields.
 */
package cat.gencat.justicia.cee.canalFax;

import cat.gencat.justicia.cee.canalFax.holders.ErrorTypeHolder;

import java.math.BigInteger;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.holders.BigIntegerHolder;
import javax.xml.rpc.holders.LongWrapperHolder;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Port del servei del canal de fax: cada mètode fa una crida SOAP (RPC) al servei.
 *
 */
public class CanalFaxSOAPStub extends org.apache.axis.client.Stub implements CeeCanalFax {

	/**
	 * Namespace of both operation names and all bean type names; the server deployment declares
	 * the same value.
	 */
	public static final String NAMESPACE = "http://cee.justicia.gencat.cat/canalFax";

	// Tipus del servei; el nom XML de cada un és el nom de la classe
	public static final Class[] TIPUS = {DocumentType.class, LlistaDocumentsType.class, ErrorType.class, EstatType.class};

	/**
	 * Only stores the endpoint and service in the Stub fields; nothing is contacted until an
	 * operation runs.
	 */
	public CanalFaxSOAPStub(java.net.URL endpointURL, javax.xml.rpc.Service service) {
		super.service = service;
		super.cachedEndpoint = endpointURL;
	}

	/**
	 * XML type name is the simple class name, e.g. ErrorType becomes {NAMESPACE}ErrorType, so
	 * renaming a bean class changes its wire name.
	 */
	private static QName qname(Class tipus) {
		return new QName(NAMESPACE, tipus.getSimpleName());
	}

	/**
	 * Builds a new Call each time, so parameters declared for one operation never carry over to
	 * another.
	 */
	private Call crearCrida(String operacio) throws java.rmi.RemoteException {
		try {
			Call call = _createCall();
			call.setTargetEndpointAddress(super.cachedEndpoint);
			// The timeout is applied only when one has been set on the Stub.
			if (super.cachedTimeout != null) {
				call.setTimeout(super.cachedTimeout);
			}
			call.setOperationName(new QName(NAMESPACE, operacio));
			for (Class tipus : TIPUS) {
				call.registerTypeMapping(tipus, qname(tipus), BeanSerializerFactory.class, BeanDeserializerFactory.class);
			}
			return call;
		} catch (javax.xml.rpc.ServiceException e) {
			// AxisFault is a RemoteException, so a failure to create the call surfaces through the
			// operation's normal throws clause.
			throw new org.apache.axis.AxisFault("No s'ha pogut crear la crida", e);
		}
	}

	// Afegeix els paràmetres de sortida, fa la crida, omple els holders i retorna l'identificador de registre
	private Long cridar(Call call, String idRegistre, Object[] parametres,
						BigIntegerHolder codiControl, ErrorTypeHolder error) throws java.rmi.RemoteException {
		// The id parameter is named by the caller: idRegistre for a request, idRegistreResp for a
		// response.
		call.addParameter(idRegistre, XMLType.XSD_LONG, Long.class, ParameterMode.OUT);
		call.addParameter("error", qname(ErrorType.class), ErrorType.class, ParameterMode.OUT);
		call.setReturnType(XMLType.AXIS_VOID);
		// The return type is void; every result is read back from getOutputParams, keyed by name
		// with an empty namespace.
		call.invoke(parametres);
		Map sortida = call.getOutputParams();
		// Filled for both operations: OUT in ceePeticioFax and INOUT in ceeRespostaFax. A value
		// the server does not send leaves the holder null.
		codiControl.value = (BigInteger) sortida.get(new QName("", "codiControl"));
		error.value = (ErrorType) sortida.get(new QName("", "error"));
		return (Long) sortida.get(new QName("", idRegistre));
	}

	public void ceePeticioFax(String idModul,
							  String numeroFax,
							  LlistaDocumentsType llistaDocuments,
							  BigIntegerHolder codiControl,
							  LongWrapperHolder idRegistre,
							  ErrorTypeHolder error) throws java.rmi.RemoteException {
		// IN parameters are declared in the same order as the argument array passed at the end.
		Call call = crearCrida("ceePeticioFax");
		call.addParameter("idModul", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("numeroFax", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		call.addParameter("llistaDocuments", qname(LlistaDocumentsType.class), LlistaDocumentsType.class, ParameterMode.IN);
		// codiControl is declared here rather than in cridar because its mode differs between the
		// two operations.
		call.addParameter("codiControl", XMLType.XSD_INTEGER, BigInteger.class, ParameterMode.OUT);
		idRegistre.value = cridar(call, "idRegistre", new Object[]{idModul, numeroFax, llistaDocuments}, codiControl, error);
	}

	public void ceeRespostaFax(BigIntegerHolder codiControl,
							   String idModul,
							   BigInteger idRegistre,
							   EstatType estat,
							   String cosMissatge,
							   LongWrapperHolder idRegistreResp,
							   ErrorTypeHolder error) throws java.rmi.RemoteException {
		Call call = crearCrida("ceeRespostaFax");
		// INOUT: the holder's current value is sent as the first argument and then overwritten
		// with the server's value.
		call.addParameter("codiControl", XMLType.XSD_INTEGER, BigInteger.class, ParameterMode.INOUT);
		call.addParameter("idModul", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		// Sent as xsd:integer, while ceePeticioFax returns the id as xsd:long, so callers convert
		// Long to BigInteger.
		call.addParameter("idRegistre", XMLType.XSD_INTEGER, BigInteger.class, ParameterMode.IN);
		call.addParameter("estat", qname(EstatType.class), EstatType.class, ParameterMode.IN);
		call.addParameter("cosMissatge", XMLType.XSD_STRING, String.class, ParameterMode.IN);
		// The array order must match the IN and INOUT declarations above: codiControl, idModul,
		// idRegistre, estat, cosMissatge.
		idRegistreResp.value = cridar(call, "idRegistreResp",
				new Object[]{codiControl.value, idModul, idRegistre, estat, cosMissatge}, codiControl, error);
	}
}
