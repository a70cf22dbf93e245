/*
 * Stand-in for the J2ME porting layer (no registry serves one): MIDP's MIDlet, run by the
 * MIDletActivity that hosts it. Its attributes come from the Android manifest.
 */
package javax.microedition.midlet;

import android.content.pm.PackageManager;

public abstract class MIDlet {
	MIDletActivity host;

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	/** "MIDlet-Name" is the application's label and "MIDlet-Version" its versionName. */
	public final String getAppProperty(String key) {
		if ("MIDlet-Name".equals(key)) {
			return host.getApplicationInfo().loadLabel(host.getPackageManager()).toString();
		}
		if ("MIDlet-Version".equals(key)) {
			try {
				return host.getPackageManager().getPackageInfo(host.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				return null;
			}
		}
		// Every other key gives null here, where MIDP returns any attribute set in the JAD or JAR
		// manifest.
		return null;
	}

	/** The MIDlet has ended: its Activity finishes. */
	public final void notifyDestroyed() {
		host.finish();
	}
}
