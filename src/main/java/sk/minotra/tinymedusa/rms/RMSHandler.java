/*
 * The contract that RMSConnect uses. save and setDefault write into the record buffer, and load
 * reads record 1. rmsName tells which store is involved.
 */
package sk.minotra.tinymedusa.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Data that an RMSConnect keeps in its record store. */
public interface RMSHandler {
	void save(DataOutputStream dos, String rmsName) throws IOException;

	void load(DataInputStream dis, String rmsName) throws IOException;

	void setDefault(DataOutputStream dos, String rmsName) throws IOException;
}
