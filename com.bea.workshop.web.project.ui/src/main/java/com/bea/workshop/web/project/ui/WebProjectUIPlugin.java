/*
 * Plugin activator that keeps its one live instance in a static field, set by the constructor and
 * cleared in stop, so static helpers can reach it. Text lookup goes through a resource bundle that
 * is loaded on first use and cached, returning the key itself when no text is found. Image
 * descriptors are resolved against this plugin's own bundle id.
 */
package com.bea.workshop.web.project.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class WebProjectUIPlugin extends AbstractUIPlugin {
    private static WebProjectUIPlugin _plugin;
    private ResourceBundle _resourceBundle;

    public WebProjectUIPlugin() {
        _plugin = this;
    }

    /*
     * Reset statics when the plugin is shutdown
     */
    public void stop( BundleContext context ) throws Exception {
        super.stop(context);
        
        // getDefault returns null from here on, and getResourceString would then fail on its first
        // line.
        _plugin = null;

        _resourceBundle = null;
    }

    public static WebProjectUIPlugin getDefault() {
        return _plugin;
    }

    public static String getResourceString( String key ) {
        ResourceBundle bundle = WebProjectUIPlugin.getDefault().getResourceBundle();
        try {
            // The key is its own fallback: with no bundle, or no entry, getResourceString("title")
            // returns "title".
            return bundle != null ? bundle.getString(key) : key;
        } catch (MissingResourceException e) {
            return key;
        }
    }

    public ResourceBundle getResourceBundle() {
        try {
            // Cached after the first successful load; a failed load leaves null, so the next call
            // tries again.
            if (_resourceBundle == null) {
                _resourceBundle = ResourceBundle.getBundle("com.bea.workshop.web.project.ui.WebProjectUIPluginResources"); //$NON-NLS-1$
            }
        } catch (MissingResourceException x) {
            _resourceBundle = null;
        }
        return _resourceBundle;
    }
    
    public static ImageDescriptor getImageDescriptor( String path ) {
        return AbstractUIPlugin.imageDescriptorFromPlugin("com.bea.workshop.web.project.ui", path); //$NON-NLS-1$
    }
}
