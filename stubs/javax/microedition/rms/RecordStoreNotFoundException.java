/*
 * Stand-in for the J2ME porting layer (no registry serves one): MIDP's
 * RecordStoreNotFoundException, for a store that does not exist.
 */
package javax.microedition.rms;

public class RecordStoreNotFoundException extends RecordStoreException {
	/**
	 * MIDP also has a no-argument constructor.
	 */
	public RecordStoreNotFoundException(String message) {
		super(message);
	}
}
