package cat.gencat.justicia.cee.canalFax;

import java.util.Arrays;

/**
 * Llista dels documents d'una petició de fax.
 *
 */
public class LlistaDocumentsType implements java.io.Serializable {

	/**
	 * Starts as an empty array, so the single-document setDocument works on a new instance.
	 */
	private DocumentType[] document = new DocumentType[0];

	public DocumentType[] getDocument() {
		return document;
	}

	/**
	 * Stores the given array as is. A null here makes the next single add throw
	 * NullPointerException.
	 */
	public void setDocument(DocumentType[] document) {
		this.document = document;
	}

	/**
	 * Afegeix un document a la llista.
	 *
	 * @param document
	 */
	public void setDocument(DocumentType document) {
		// Copies the array on every add, so adding n documents copies O(n²) elements.
		this.document = Arrays.copyOf(this.document, this.document.length + 1);
		this.document[this.document.length - 1] = document;
	}
}
