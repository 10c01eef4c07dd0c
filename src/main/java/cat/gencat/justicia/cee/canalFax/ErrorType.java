/*
 * Error bean returned in the error OUT parameter: a code, a short message and a description. The
 * no-argument constructor and the setters let Axis's bean deserializer build it, while the
 * three-argument constructor fills it in one step.
 */
package cat.gencat.justicia.cee.canalFax;

/**
 * Detall d'error retornat pel canal de fax.
 *
 */
public class ErrorType implements java.io.Serializable {

	private Long codiError;

	private String missatgeError;

	private String descError;

	public ErrorType() {
	}

	public ErrorType(Long codiError, String missatgeError, String descError) {
		this.codiError = codiError;
		this.missatgeError = missatgeError;
		this.descError = descError;
	}

	public Long getCodiError() {
		return codiError;
	}

	public void setCodiError(Long codiError) {
		this.codiError = codiError;
	}

	public String getMissatgeError() {
		return missatgeError;
	}

	public void setMissatgeError(String missatgeError) {
		this.missatgeError = missatgeError;
	}

	public String getDescError() {
		return descError;
	}

	public void setDescError(String descError) {
		this.descError = descError;
	}
}
