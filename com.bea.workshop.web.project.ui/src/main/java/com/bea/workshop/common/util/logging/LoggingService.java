/*
 * Records a throwable as an error entry in a given plug-in's own log.
 */
package com.bea.workshop.common.util.logging;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Writes errors to a plug-in's log.
 */
public final class LoggingService {

    private LoggingService() {
    }

    public static void logException( Plugin plugin, Throwable e ) {
        // The status takes the bundle's symbolic name as its plug-in id, and e is attached so its
        // stack trace is logged with the message.
        plugin.getLog().log(new Status(IStatus.ERROR, plugin.getBundle().getSymbolicName(),
                e.getMessage(), e));
    }
}
