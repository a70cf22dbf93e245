/*
 * Runs tests under Robolectric with one change to how classes load: javax.microedition classes,
 * except the khronos ones, load inside the sandbox with the app. The default configuration is
 * rebuilt from its own builder lists, and only shouldAcquire is overridden.
 */
package sk.minotra.tinymedusa;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric leaves every javax.* class to the JDK's class loader, outside its Android sandbox;
 * the J2ME stand-in (javax.microedition.*, on Android classes) has to load inside it.
 */
public class MidpTestRunner extends RobolectricTestRunner {
	public MidpTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
		// Every list is copied from the default configuration, so only the acquire rule differs
		// from plain Robolectric.
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
				b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
				b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
			@Override
			public boolean shouldAcquire(String name) {
				// javax.microedition.khronos is left out because Android itself ships those OpenGL
				// ES classes.
				return name.startsWith("javax.microedition.") && !name.startsWith("javax.microedition.khronos.")
						|| super.shouldAcquire(name);
			}
		};
	}
}
