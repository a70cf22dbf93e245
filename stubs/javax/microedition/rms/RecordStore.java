/*
 * Stand-in for the J2ME porting layer (no registry serves one): MIDP's RecordStore, each store one
 * file in the app's files directory, so records outlive the Activity. Record ids start at 1.
 */
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.midlet.MIDletActivity;

public class RecordStore {
	private final File file;
	private final Vector<byte[]> records = new Vector<byte[]>();

	private RecordStore(File file) {
		this.file = file;
	}

	public static RecordStore openRecordStore(String name, boolean createIfNecessary)
			throws RecordStoreException {
		RecordStore store = new RecordStore(new File(MIDletActivity.running().getFilesDir(), "rms-" + name));
		if (store.file.exists()) {
			store.read();
		} else if (createIfNecessary) {
			store.write();
		} else {
			throw new RecordStoreNotFoundException(name);
		}
		return store;
	}

	public int getNumRecords() {
		return records.size();
	}

	public byte[] getRecord(int recordId) throws RecordStoreException {
		// Bad ids throw plain RecordStoreException, not MIDP's InvalidRecordIDException, and empty
		// records give an empty array where MIDP gives null.
		return records.elementAt(index(recordId)).clone();
	}

	public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
		// Null data fails here even with numBytes 0, while MIDP accepts it.
		records.addElement(copy(data, offset, numBytes));
		write();
		return records.size();
	}

	public void setRecord(int recordId, byte[] data, int offset, int numBytes) throws RecordStoreException {
		records.setElementAt(copy(data, offset, numBytes), index(recordId));
		write();
	}

	/**
	 * Does nothing, while MIDP tracks opens and can throw RecordStoreNotOpenException.
	 */
	public void closeRecordStore() {
	}

	private int index(int recordId) throws RecordStoreException {
		if (recordId < 1 || recordId > records.size()) {
			throw new RecordStoreException("no record " + recordId);
		}
		return recordId - 1;
	}

	private static byte[] copy(byte[] data, int offset, int numBytes) {
		byte[] record = new byte[numBytes];
		System.arraycopy(data, offset, record, 0, numBytes);
		return record;
	}

	private void read() throws RecordStoreException {
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			for (int n = in.readInt(); n > 0; n--) {
				byte[] record = new byte[in.readInt()];
				in.readFully(record);
				records.addElement(record);
			}
		} catch (IOException e) {
			throw new RecordStoreException(file + ": " + e);
		}
	}

	private void write() throws RecordStoreException {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			out.writeInt(records.size());
			for (byte[] record : records) {
				out.writeInt(record.length);
				out.write(record);
			}
		} catch (IOException e) {
			throw new RecordStoreException(file + ": " + e);
		}
	}
}
