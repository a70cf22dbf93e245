/*
 * A plain record of one score: game id, position, name and value.
 */
package sk.minotra.tinymedusa.powV2;

/** One score of a table. */
public class PowV2ScoreItem {
	public int powGameId;
	public int scorePos;
	public String userName;
	public int scoreValue;
}
