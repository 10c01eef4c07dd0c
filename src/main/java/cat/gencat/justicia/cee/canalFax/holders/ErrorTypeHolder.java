package cat.gencat.justicia.cee.canalFax.holders;

import cat.gencat.justicia.cee.canalFax.ErrorType;

import javax.xml.rpc.holders.Holder;

/**
* Holder per al paràmetre de sortida de tipus ErrorType.
*
*/
public final class ErrorTypeHolder implements Holder {

    /**
     * JAX-RPC output slot; it stays null until the service fills it.
     */
    public ErrorType value;

    public ErrorTypeHolder() {
    }


    public ErrorTypeHolder(ErrorType value) {
        this.value = value;
    }

}
