package cat.gencat.justicia.cee.canalFax;

/**
 * Localitzador del servei del canal de fax: crea el port CeeCanalFax (CanalFaxSOAPStub).
 *
 */
public class CanalFaxSOAPQSServiceLocator extends org.apache.axis.client.Service implements CanalFaxSOAPQSService {

	// Adreça per defecte del port: el servidor substitut de stubs/ engegat tal com diu el README
	private java.lang.String canalFaxSOAPQSPort_address = "http://localhost:8080/axis/services/canalFaxSOAPQSPort";

	public java.lang.String getcanalFaxSOAPQSPortAddress() {
		return canalFaxSOAPQSPort_address;
	}

	/**
	 * This fails with ServiceException only if the stored address is not a valid URL.
	 */
	public CeeCanalFax getcanalFaxSOAPQSPort() throws javax.xml.rpc.ServiceException {
		try {
			return getcanalFaxSOAPQSPort(new java.net.URL(canalFaxSOAPQSPort_address));
		} catch (java.net.MalformedURLException e) {
			throw new javax.xml.rpc.ServiceException(e);
		}
	}

	/**
	 * No connection is made here. The stub only keeps the address and this service until a method
	 * is called.
	 */
	public CeeCanalFax getcanalFaxSOAPQSPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
		return new CanalFaxSOAPStub(portAddress, this);
	}
}
