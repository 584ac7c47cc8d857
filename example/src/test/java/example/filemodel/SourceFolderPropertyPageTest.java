/*
 * UI tests for the example source-folder property page, which build workspace projects and open
 * the page without blocking. One test checks that the combo lists only non-derived source folders
 * in build-path order, defaults to the first one, and stores and reloads the choice from project
 * scope; the other checks the warning and the disabled combo when there are no source folders.
 */
package example.filemodel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.Test;

class SourceFolderPropertyPageTest {

    @Test
    void listsNonDerivedSourceFoldersAndStoresTheChoice() throws Exception {
        IProject project = project("java", "src", "src2", "gen");
        // The derived folder comes first, so the default must be the first folder that is listed.
        project.getFile(".classpath").create(new ByteArrayInputStream(("<classpath>"
                + "<classpathentry kind=\"src\" path=\"gen\"/><classpathentry kind=\"src\" path=\"src\"/>"
                + "<classpathentry kind=\"src\" path=\"src2\"/><classpathentry kind=\"output\" path=\"bin\"/>"
                + "</classpath>").getBytes()), true, null);
        IProjectDescription description = project.getDescription();
        // The Java nature makes JDT treat the .classpath written above as the project's build
        // path.
        description.setNatureIds(new String[] {"org.eclipse.jdt.core.javanature"});
        project.setDescription(description, null);
        // gen is the first source entry but derived, so it is expected to be left out of the
        // combo.
        project.getFolder("gen").setDerived(true, null);

        PreferenceDialog dialog = open(project);
        Combo combo = find(dialog.getShell(), Combo.class);
        // Build-path order is kept, minus gen: src before src2.
        assertArrayEquals(new String[] {"src", "src2"}, combo.getItems());
        assertEquals("src", combo.getText());
        // Index 1 picks src2, which differs from the default, so the stored value proves the
        // selection was saved.
        combo.select(1);
        assertTrue(((IPreferencePage) dialog.getSelectedPage()).performOk());
        dialog.close();
        assertEquals("src2", new ProjectScope(project).getNode(SourceFolderPropertyPage.PLUGIN_ID)
                .get(SourceFolderPropertyPage.PROPERTY_NAME, null));
        // Project-scope preferences are kept in .settings/<qualifier>.prefs, so this file's
        // existence shows the node was flushed.
        assertTrue(project.getFile(".settings/example.filemodel.prefs").exists());

        // Reopening shows the page loads the stored src2 instead of falling back to src.
        dialog = open(project);
        assertEquals("src2", find(dialog.getShell(), Combo.class).getText());
        dialog.close();
    }

    @Test
    void warnsAndDisablesTheComboWithoutSourceFolders() throws Exception {
        // A project without the Java nature yields no source folders to list.
        PreferenceDialog dialog = open(project("plain"));
        try {
            assertFalse(find(dialog.getShell(), Combo.class).isEnabled());
            CLabel warning = find(((IPreferencePage) dialog.getSelectedPage()).getControl(), CLabel.class);
            assertTrue(warning.getVisible());
            assertEquals("This project has no source folders to choose from.", warning.getText());
        } finally {
            dialog.close();
        }
    }

    /**
     * Project names must be new in the workspace, since create fails for an existing project; each
     * folder is created with force and local set to true.
     */
    private static IProject project( String name, String... folders ) throws Exception {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
        project.create(null);
        project.open(null);
        for (String folder : folders) {
            project.getFolder(folder).create(true, true, null);
        }
        return project;
    }

    private static PreferenceDialog open( IProject project ) {
        PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(new Shell(), project,
                "example.filemodel.sourceFolderPage", null, null);
        dialog.setBlockOnOpen(false);
        dialog.open();
        return dialog;
    }

    /**
     * Pre-order depth-first search that returns the first control of the given type, or null.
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
