/*
 * Keeps score items in a Vector and serialises them for RMSConnect. save writes a count and then
 * each item's four fields, load reads the same layout back, and setDefault writes an empty table.
 */
package sk.minotra.tinymedusa.powV2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import sk.minotra.tinymedusa.rms.RMSHandler;

/** A table of scores, in their order, kept through RMSConnect. */
public class PowV2ScoreTable implements RMSHandler {
	public String userName;

	private final Vector<PowV2ScoreItem> items = new Vector<PowV2ScoreItem>();

	public void insertScoreItem(PowV2ScoreItem item, int position) {
		// A position past the end appends. The position must not be negative.
		items.insertElementAt(item, Math.min(position, items.size()));
	}

	/** The items of that game, in the table's order. */
	public Vector<PowV2ScoreItem> getScoresForGame(int gameId) {
		// A new Vector is returned, so changing it leaves the table alone, though the items
		// themselves are shared.
		Vector<PowV2ScoreItem> scores = new Vector<PowV2ScoreItem>();
		for (PowV2ScoreItem item : items) {
			if (item.powGameId == gameId) {
				scores.addElement(item);
			}
		}
		return scores;
	}

	@Override
	public void save(DataOutputStream dos, String rmsName) throws IOException {
		dos.writeInt(items.size());
		for (PowV2ScoreItem item : items) {
			dos.writeInt(item.powGameId);
			dos.writeInt(item.scorePos);
			// writeUTF needs a non-null name.
			dos.writeUTF(item.userName);
			dos.writeInt(item.scoreValue);
		}
	}

	@Override
	public void load(DataInputStream dis, String rmsName) throws IOException {
		// Clearing first makes a load replace what the table holds rather than add to it.
		items.removeAllElements();
		// The count read first drives the loop; a zero or negative count leaves the table empty.
		for (int n = dis.readInt(); n > 0; n--) {
			PowV2ScoreItem item = new PowV2ScoreItem();
			item.powGameId = dis.readInt();
			item.scorePos = dis.readInt();
			item.userName = dis.readUTF();
			item.scoreValue = dis.readInt();
			items.addElement(item);
		}
	}

	@Override
	public void setDefault(DataOutputStream dos, String rmsName) throws IOException {
		dos.writeInt(0);
	}
}
