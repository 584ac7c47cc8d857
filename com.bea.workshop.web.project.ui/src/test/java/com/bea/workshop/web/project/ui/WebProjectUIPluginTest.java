/*
 * Checks that the platform has started the UI plug-in and that its text and image lookups behave
 * for known and unknown names.
 */
package com.bea.workshop.web.project.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

class WebProjectUIPluginTest {

    @Test
    void platformStartsThePluginWhichReadsItsResources() {
        WebProjectUIPlugin plugin = WebProjectUIPlugin.getDefault();
        assertNotNull(plugin);
        assertEquals(Bundle.ACTIVE, plugin.getBundle().getState());
        assertEquals("Settings for web projects.", WebProjectUIPlugin.getResourceString("preferencePage.description"));
        // An unknown key is returned unchanged rather than raising an error.
        assertEquals("no.such.key", WebProjectUIPlugin.getResourceString("no.such.key"));
        assertNotNull(WebProjectUIPlugin.getImageDescriptor("plugin.xml"));
        // A missing path gives null, while an existing bundle file such as plugin.xml gives a
        // descriptor.
        assertNull(WebProjectUIPlugin.getImageDescriptor("no/such/image.png"));
    }
}
