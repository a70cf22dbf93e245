/*
 * Holds the single Game and three score tables as static fields. It also builds, on demand, the
 * RMSConnect that ties each table to its named record store. Connections sit in a seven-slot array
 * indexed by id, and createRMSConnect fills only ids 4 to 6.
 */
package sk.minotra.tinymedusa;

import sk.minotra.tinymedusa.powV2.PowV2ScoreTable;
import sk.minotra.tinymedusa.rms.RMSConnect;

/** The game and the best-score tables, and the record stores that keep them. */
public class RMSObjects {
	public static Game game = new Game();

	public static PowV2ScoreTable easy = new PowV2ScoreTable();
	public static PowV2ScoreTable normal = new PowV2ScoreTable();
	public static PowV2ScoreTable hard = new PowV2ScoreTable();

	public static RMSConnect[] rmsConnects = new RMSConnect[7];

	/** 4 is the hard table's store, 5 the easy one's and 6 the normal one's. */
	public static void createRMSConnect(int id) {
		switch (id) {
		case 4:
			rmsConnects[id] = new RMSConnect("scoresHard", hard);
			break;
		case 5:
			rmsConnects[id] = new RMSConnect("scoresEasy", easy);
			break;
		case 6:
			rmsConnects[id] = new RMSConnect("scoresNormal", normal);
			break;
		default:
			break;
		}
	}
}
