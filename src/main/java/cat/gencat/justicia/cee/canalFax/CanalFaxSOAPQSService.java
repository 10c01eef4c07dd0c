/*
 * Service contract that yields CeeCanalFax ports, either with no argument or for an explicit
 * endpoint URL.
 */
package cat.gencat.justicia.cee.canalFax;

import javax.xml.rpc.Service;

/**
 * Interface utilitzada per crear l'objecte CeeCanalFax
 *
 */
public interface CanalFaxSOAPQSService extends Service {
    
	public java.lang.String getcanalFaxSOAPQSPortAddress();

    public cat.gencat.justicia.cee.canalFax.CeeCanalFax getcanalFaxSOAPQSPort() throws javax.xml.rpc.ServiceException;

    /**
     * Takes a caller-supplied endpoint URL instead of a fixed one.
     */
    public cat.gencat.justicia.cee.canalFax.CeeCanalFax getcanalFaxSOAPQSPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
