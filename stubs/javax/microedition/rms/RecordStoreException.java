/*
 * Stand-in for the J2ME porting layer (no registry serves one): MIDP's RecordStoreException.
 */
package javax.microedition.rms;

public class RecordStoreException extends Exception {
	/**
	 * MIDP also has a no-argument constructor.
	 */
	public RecordStoreException(String message) {
		super(message);
	}
}
