/*
 * Status bean sent in ceeRespostaFax. Axis's bean serializer needs its no-argument constructor and
 * setters. CeeCanalFaxServidor accepts only codes 3 to 7 with a non-blank description.
 */
package cat.gencat.justicia.cee.canalFax;

/**
 * Estat d'una resposta de fax: codi i descripció.
 *
 */
public class EstatType implements java.io.Serializable {

	private Long codiEstat;

	private String desEstat;

	public EstatType() {
	}

	public EstatType(Long codiEstat, String desEstat) {
		this.codiEstat = codiEstat;
		this.desEstat = desEstat;
	}

	public Long getCodiEstat() {
		return codiEstat;
	}

	public void setCodiEstat(Long codiEstat) {
		this.codiEstat = codiEstat;
	}

	public String getDesEstat() {
		return desEstat;
	}

	public void setDesEstat(String desEstat) {
		this.desEstat = desEstat;
	}
}
