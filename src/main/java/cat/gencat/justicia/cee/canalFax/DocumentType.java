package cat.gencat.justicia.cee.canalFax;

/**
 * Document que s'envia al canal de fax: nom i contingut.
 *
 */
public class DocumentType implements java.io.Serializable {

	private String nomDocument;

	private byte[] b64;

	public String getNomDocument() {
		return nomDocument;
	}

	public void setNomDocument(String nomDocument) {
		this.nomDocument = nomDocument;
	}

	public byte[] getB64() {
		return b64;
	}

	/**
	 * Keeps the caller's array itself, not a copy.
	 */
	public void setB64(byte[] b64) {
		this.b64 = b64;
	}
}
