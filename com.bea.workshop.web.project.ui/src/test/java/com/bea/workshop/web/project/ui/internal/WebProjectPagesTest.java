/*
 * UI tests that open registered pages in non-blocking dialogs and find widgets by walking the
 * control tree. The preference test goes from store to checkbox, then from checkbox to store
 * through performOk, then checks Restore Defaults.
 */
package com.bea.workshop.web.project.ui.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bea.workshop.web.project.core.AutoDependenciesPreference;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.Test;

class WebProjectPagesTest {

    @Test
    void preferencePageShowsStoresAndRestoresAutoDependencies() {
        // Starting from false, the opposite of the default, makes each change of state visible.
        AutoDependenciesPreference.setValue(false);
        PreferenceDialog dialog = open(PreferencesUtil.createPreferenceDialogOn(new Shell(),
                "com.bea.workshop.web.project.ui.preferencePage", null, null));
        try {
            WebProjectPreferencePage page = (WebProjectPreferencePage) dialog.getSelectedPage();
            Button checkbox = find(page.getControl(), Button.class);
            assertEquals("Add required libraries to web projects automatically", checkbox.getText());
            assertFalse(checkbox.getSelection());

            checkbox.setSelection(true);
            // performOk copies the checked state into the workspace preference.
            assertTrue(page.performOk());
            assertTrue(AutoDependenciesPreference.getValue());

            // Setting the store back to false shows that performDefaults only checks the box and
            // writes nothing until OK.
            AutoDependenciesPreference.setValue(false);
            page.performDefaults();
            assertTrue(checkbox.getSelection());
            assertFalse(AutoDependenciesPreference.getValue());
        } finally {
            dialog.close();
        }
    }

    @Test
    void fileModelPageShowsItsDescription() throws Exception {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("plain");
        // A plain project with no Java nature is enough, since only the description label is
        // checked.
        project.create(null);
        project.open(null);
        PreferenceDialog dialog = open(PreferencesUtil.createPropertyDialogOn(new Shell(), project,
                "com.bea.workshop.web.project.ui.fileModelPage", null, null));
        try {
            // The first Label reached depth-first is taken to be the description.
            Label description = find(((IPreferencePage) dialog.getSelectedPage()).getControl(), Label.class);
            assertTrue(description.getText().startsWith("Settings of the models that web tools build"));
        } finally {
            dialog.close();
        }
    }

    private static PreferenceDialog open( PreferenceDialog dialog ) {
        // Without blocking, open returns at once, so the test can inspect the dialog and must
        // close it itself.
        dialog.setBlockOnOpen(false);
        dialog.open();
        return dialog;
    }

    /**
     * Pre-order depth-first search: returns root if it matches, otherwise the first match among
     * the children in order, or null when none matches.
     */
    private static <T> T find( Control root, Class<T> type ) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof Composite) {
            for (Control child : ((Composite) root).getChildren()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
