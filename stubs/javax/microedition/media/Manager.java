/*
 * Stand-in for the J2ME porting layer (no registry serves one): MIDP's Manager and a stand-in for
 * the sound device. Its players read their stream and keep their state; they play nothing.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

public final class Manager {
	private Manager() {
	}

	public static Player createPlayer(InputStream stream, String type) throws IOException {
		if (stream == null) {
			throw new IllegalArgumentException("no stream for " + type);
		}
		try {
			while (stream.read() >= 0) {
				// the stand-in device only takes the data in
			}
		} finally {
			stream.close();
		}
		return new SilentPlayer();
	}

	private static final class SilentPlayer implements Player {
		private int state = UNREALIZED;
		private int loopCount = 1;

		public void realize() {
			move(REALIZED);
		}

		public void prefetch() {
			move(PREFETCHED);
		}

		public void start() {
			move(STARTED);
		}

		public void stop() {
			if (state == STARTED) {
				state = PREFETCHED;
			}
		}

		public void close() {
			state = CLOSED;
		}

		public void setLoopCount(int count) {
			// The count is kept unchecked and never used. MIDP throws IllegalArgumentException for
			// 0 and IllegalStateException while the player is started or closed.
			loopCount = count;
		}

		public int getState() {
			return state;
		}

		private void move(int target) {
			if (state == CLOSED) {
				throw new IllegalStateException("player is closed");
			}
			state = Math.max(state, target);
		}
	}
}
