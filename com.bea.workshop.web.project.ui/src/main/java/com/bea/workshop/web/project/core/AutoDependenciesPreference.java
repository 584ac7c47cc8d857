/*
 * Reads and writes one boolean in the instance-scope node of a fixed qualifier; reads fall back to
 * true when the key is unset, and each write is flushed at once.
 */
package com.bea.workshop.web.project.core;

import com.bea.workshop.common.util.logging.LoggingService;
import com.bea.workshop.web.project.ui.WebProjectUIPlugin;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Whether dependencies are added automatically; a workspace-wide preference, true by default.
 */
public final class AutoDependenciesPreference {
    private static final String QUALIFIER = "com.bea.workshop.web.project.core"; //$NON-NLS-1$
    private static final String KEY = "autoDependencies"; //$NON-NLS-1$

    private AutoDependenciesPreference() {
    }

    public static boolean getValue() {
        // With no stored key, getBoolean returns the default true.
        return InstanceScope.INSTANCE.getNode(QUALIFIER).getBoolean(KEY, true);
    }

    public static void setValue( boolean value ) {
        IEclipsePreferences prefs = InstanceScope.INSTANCE.getNode(QUALIFIER);
        prefs.putBoolean(KEY, value);
        try {
            // A flush failure is logged rather than thrown, so callers never see it and the value
            // set just above is not undone.
            prefs.flush();
        } catch (BackingStoreException e) {
            LoggingService.logException(WebProjectUIPlugin.getDefault(), e);
        }
    }
}
