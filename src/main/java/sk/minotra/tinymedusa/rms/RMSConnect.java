/*
 * Stores one RMSHandler's data as a single record. write has the handler fill a byte buffer and
 * then adds or replaces record 1, while load feeds record 1 back to the handler. The store is
 * opened and closed on every call, so no connection is held between calls.
 */
package sk.minotra.tinymedusa.rms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/** One record store and the handler whose data it keeps, in its first record. */
public class RMSConnect {
	private final String rmsName;
	private final RMSHandler handler;

	public RMSConnect(String rmsName, RMSHandler handler) {
		this.rmsName = rmsName;
		this.handler = handler;
	}

	/** True when the store exists and the handler has read it. */
	public boolean load() {
		try {
			// With false, a missing store throws a RecordStoreException, so load reports false
			// instead of creating the store.
			RecordStore store = RecordStore.openRecordStore(rmsName, false);
			try {
				handler.load(new DataInputStream(new ByteArrayInputStream(store.getRecord(1))), rmsName);
			} finally {
				// The store is closed even when the handler throws.
				store.closeRecordStore();
			}
			return true;
		} catch (RecordStoreException | IOException e) {
			return false;
		}
	}

	public boolean isExist() {
		try {
			RecordStore.openRecordStore(rmsName, false).closeRecordStore();
			return true;
		} catch (RecordStoreException e) {
			return false;
		}
	}

	/** Makes the store with the handler's default data. */
	public void create() {
		write(true);
	}

	public void save() {
		write(false);
	}

	private void write(boolean defaults) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bytes);
			if (defaults) {
				handler.setDefault(dos, rmsName);
			} else {
				handler.save(dos, rmsName);
			}
			// All the data is written before the store is opened, so a handler error leaves the
			// store untouched.
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(rmsName, true);
			try {
				// A new store's first record gets id 1, which later saves overwrite.
				if (store.getNumRecords() == 0) {
					store.addRecord(data, 0, data.length);
				} else {
					store.setRecord(1, data, 0, data.length);
				}
			} finally {
				store.closeRecordStore();
			}
		} catch (RecordStoreException | IOException e) {
			// Failures are only printed, and callers get no sign of them.
			System.out.println("ERROR: " + rmsName + " " + e);
		}
	}
}
