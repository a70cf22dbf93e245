/*
 * Stand-in for the J2ME porting layer (no registry serves one): MIDP's Player, as far as the game
 * calls it.
 */
package javax.microedition.media;

public interface Player {
	int CLOSED = 0;
	int UNREALIZED = 100;
	int REALIZED = 200;
	int PREFETCHED = 300;
	int STARTED = 400;

	void realize();

	void prefetch();

	void start();

	void stop();

	void close();

	void setLoopCount(int count);

	int getState();
}
