package com.bea.workshop.web.project.ui.properties;

import com.bea.workshop.common.util.ResourceLoader;
import com.bea.workshop.common.util.jdt.JavaUtil;
import com.bea.workshop.common.util.logging.LoggingService;
import com.bea.workshop.web.project.ui.WebProjectUIPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.osgi.service.prefs.BackingStoreException;

/**
 * UI for allowing the user to select which folder within the source tree will
 * be selected as the Build Path base.
 */
public abstract class AbstractFileModelPropertySelectorPage extends PropertyPage {

    /**
     * Shared by all instances; looks up the "src-folders", "src-folder-note" and "warning" texts.
     */
    private static ResourceLoader  _resourceLoader    = new ResourceLoader(
                                                      AbstractFileModelPropertySelectorPage.class);

    /**
     * plugin ID this property selector page is associated with; used in widget
     * naming
     */
    private final String           _pluginID;

    /** property name for persisting source folder selection */
    private final String           _propertyName;

    private Combo                  _sourceFolderCombo;
    private ComboViewer            _comboViewer;
    private CLabel                 _warningMessageLabel;

    /** default path for the first source folder in the project */
    private IPath                  _defaultPath;

    /** list of source folders */
    private List<IPath>            _sourceFolders;

    /**
     * Key under which widgets carry their name in setData.
     */
    public static final String     NAME                       = "name";                                        //$NON-NLS-1$  

    // widget names
    public static final String     WIDGET_NAME_BUILD_PATH_COMBO = "AssociatedFilesModelPropertyPage._buildPathCombo";   //$NON-NLS-1$

    /**
     * Constructor for AbstractFileModelPropertySelectorPage.
     * 
     * @param propertyName
     *            - Name to set properties under when committing data to the
     *            persistence store
     */
    protected AbstractFileModelPropertySelectorPage( String pluginId, String propertyName ) {
        // The source folder list is created here because init clears and refills it rather than
        // replacing it.
        super();
        _pluginID = pluginId;
        _propertyName = propertyName;
        _sourceFolders = new ArrayList<IPath>();
    }

    @Override
    protected Control createContents( Composite parent ) {
        String helpContextID = getHelpContextID();
        if (helpContextID != null) {
            IWorkbenchHelpSystem help = PlatformUI.getWorkbench().getHelpSystem();
            help.setHelp(parent, helpContextID);
        }

        // Only OK stores the selection; there is no Apply or Restore Defaults.
        noDefaultAndApplyButton();

        Composite mainPanel = new Composite(parent, SWT.NONE);

        GridLayout layout = new GridLayout(2, false);
        layout.verticalSpacing = 20;
        mainPanel.setLayout(layout);

        Label descriptionText = new Label(mainPanel, SWT.WRAP);
        String descriptionTextValue = getDescriptionText();
        descriptionText.setText(descriptionTextValue);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalSpan = 2;
        // The width hint lets the wrapping label take its width from the layout instead of its
        // full text length.
        gd.widthHint = 200;
        descriptionText.setLayoutData(gd);

        Label pageHelpText = new Label(mainPanel, SWT.WRAP);
        String pageHelpTextValue = getPageHelpText();
        pageHelpText.setText(pageHelpTextValue);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalSpan = 2;
        gd.widthHint = 200;
        pageHelpText.setLayoutData(gd);

        Label noteText = new Label(mainPanel, SWT.WRAP);
        String noteTextValue = getNoteText();
        noteText.setText(noteTextValue);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalSpan = 2;
        gd.widthHint = 200;
        noteText.setLayoutData(gd);

        // BUILD PATH COMBO
        Composite buildPathComboPanel = new Composite(mainPanel, SWT.NONE);
        GridLayout comboLayout = new GridLayout(2, false);
        comboLayout.marginWidth = 0;
        buildPathComboPanel.setLayout(comboLayout);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        buildPathComboPanel.setLayoutData(gd);

        Label sourceFolderComboLabel = new Label(buildPathComboPanel, SWT.WRAP);
        String sourceFolderComboLabelText = _resourceLoader.resource("src-folders");
        sourceFolderComboLabel.setText(sourceFolderComboLabelText);
        gd = new GridData();
        gd.grabExcessHorizontalSpace = false;
        sourceFolderComboLabel.setLayoutData(gd);

        _sourceFolderCombo = new Combo(buildPathComboPanel, SWT.DROP_DOWN | SWT.READ_ONLY);
        // The plugin ID prefix keeps combos of different subclasses apart.
        _sourceFolderCombo.setData(NAME, _pluginID
                + AbstractFileModelPropertySelectorPage.WIDGET_NAME_BUILD_PATH_COMBO);
        _comboViewer = new ComboViewer(_sourceFolderCombo);
        _comboViewer.setContentProvider(new ArrayContentProvider());
        _comboViewer.setLabelProvider(new BuildPathLabelProvider());

        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        _sourceFolderCombo.setLayoutData(gd);

        // BUILD PATH FOLDER NOTE
        Label sourceFolderNote = new Label(buildPathComboPanel, SWT.WRAP);
        String sourceFolderNoteText = _resourceLoader.resource("src-folder-note");
        sourceFolderNote.setText(sourceFolderNoteText);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalSpan = 2;
        gd.widthHint = 200;
        sourceFolderNote.setLayoutData(gd);

        _warningMessageLabel = new CLabel(mainPanel, SWT.WRAP);
        // System images belong to the display and must not be disposed by this page.
        _warningMessageLabel.setImage(getSWTImage(SWT.ICON_WARNING));
        _warningMessageLabel.setText(_resourceLoader.resource("warning"));

        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalSpan = 2;
        gd.widthHint = 200;
        _warningMessageLabel.setLayoutData(gd);

        // Must run last: it fills the combo and shows or hides the warning label, both created
        // above.
        init();

        return mainPanel;
    }

    /**
     * Returns the description of the property page. This is used in the UI by
     * sub-classes to supply details for the property section of the pages.
     * 
     * @return Description used as part of the property page
     */
    abstract protected String getDescriptionText();

    /**
     * Returns the help ContextID for the property page.
     * 
     * @return Help ContextID
     */
    protected String getHelpContextID() {
        return null;
    }

    /**
     * Returns the note text of the property page. This is used in the UI by
     * sub-classes to supply details for the property section of the pages.
     * 
     * @return Note text used as part of the property page
     */
    abstract protected String getNoteText();

    /**
     * Returns the page help text of the property page. This is used in the UI
     * by sub-classes to supply details for the description help section of the
     * pages.
     * 
     * @return Page help text used as part of the property page
     */
    abstract protected String getPageHelpText();

    /**
     * Returns the project-scoped preference node for the plugin identifier
     * supplied to the constructor.
     * 
     * @return Project-scoped preference node
     */
    protected IEclipsePreferences getProjectScopedPrefs( final IProject project ) {
        final ProjectScope projectScope = new ProjectScope(project);
        return projectScope.getNode(_pluginID);
    }

    private IPath getSourceFolder() {
        // With no selection, or an index that maps to no element, the element is null and an empty
        // path is stored instead.
        IPath elementAt = (IPath) _comboViewer.getElementAt(_sourceFolderCombo.getSelectionIndex());
        if (elementAt == null) {
            elementAt = new Path(""); //$NON-NLS-1$
        }

        return elementAt;
    }

    private Image getSWTImage( final int imageID ) {
        Shell shell = getShell();
        Display display;
        if (shell == null) {
            display = Display.getCurrent();
        } else {
            display = shell.getDisplay();
        }
        final Image[] image = new Image[1];
        // syncExec runs the lookup on the display's UI thread and returns only after it finishes,
        // so image[0] is set when it is read.
        display.syncExec(new Runnable() {

            public void run() {
                image[0] = display.getSystemImage(imageID);
            }
        });

        return image[0];
    }

    private void init() {
        IProject project = (IProject) getElement();

        // Initialize the build path combo
        List<IPath> srcPaths = JavaUtil.getProjectRelativeSourcePaths(project);

        List<IPath> filteredPaths = new ArrayList<IPath>();
        Iterator<IPath> iter = srcPaths.iterator();
        while (iter.hasNext()) {
            IPath nextPath = iter.next();
            IFolder nextFolder = project.getFolder(nextPath);
            // Derived folders are left out of the choices.
            if (nextFolder != null && !nextFolder.isDerived()) {
                filteredPaths.add(nextPath);
            }
        }

        // The first listed source path is the fallback selection when the stored value matches no
        // combo entry.
        if (filteredPaths.size() > 0) {
            _defaultPath = filteredPaths.get(0);
        }

        setSourceFolderData(filteredPaths);

        // Initialize values from preference sources
        IEclipsePreferences prefs = getProjectScopedPrefs(project);

        // The build path is not necessarily the same as the source path.
        List<IPath> sourcePaths = JavaUtil.getFullSourcePaths(project);
        // The stored default is the first full source path without its project segment, e.g.
        // "/proj/src" gives "src"; "/" is used when the project has no source paths.
        String defaultPath = (sourcePaths.size() > 0) ? (sourcePaths.get(0)).removeFirstSegments(1)
                .toPortableString() : "/";
        String modelBuildPath = prefs.get(_propertyName, defaultPath);
        setSourceFolderSelection(modelBuildPath);
    }

    /**
     * Stores the selected source folder in the project-scoped preferences.
     */
    @Override
    public boolean performOk() {
        IProject project = (IProject) getElement();
        IEclipsePreferences prefs = getProjectScopedPrefs(project);
        // Stored in portable form, so the same text reads back through new Path in
        // setSourceFolderSelection.
        prefs.put(_propertyName, getSourceFolder().toPortableString());
        try {
            // flush writes the project preferences to the backing store; a failure is only logged
            // and the page still closes.
            prefs.flush();
        } catch (BackingStoreException e) {
            LoggingService.logException(WebProjectUIPlugin.getDefault(), e);
        }
        return true;
    }

    private void setSourceFolderSelection( final String sourcePathString ) {
        if (sourcePathString != null) {
            IPath path = new Path(sourcePathString);

            // Selection matches by path equality; a value absent from the list leaves the
            // selection empty, which the check below handles.
            _comboViewer.setSelection(new StructuredSelection(path), true);
        }

        // If we failed to persist a selection, just default to the default
        // path.
        if (!_sourceFolders.isEmpty()) {
            ISelection selection = _comboViewer.getSelection();
            if (selection == null || selection.isEmpty()) {
                _comboViewer.setSelection(new StructuredSelection(_defaultPath), true);
            }
        }
    }

    private void setSourceFolderData( final List<IPath> paths ) {
        assert paths != null;

        // The field list is refilled in place so it stays the viewer's input object.
        _sourceFolders.clear();
        _sourceFolders.addAll(paths);

        _comboViewer.setInput(_sourceFolders);
        _comboViewer.refresh();

        boolean sourceFoldersEmpty = _sourceFolders.isEmpty();
        // An empty list shows the warning and disables the combo.
        _warningMessageLabel.setVisible(sourceFoldersEmpty);
        _sourceFolderCombo.setEnabled(!sourceFoldersEmpty);
    }

    /**
     * Shows each path through its toString form.
     */
    private class BuildPathLabelProvider extends LabelProvider {
        @Override
        public String getText( final Object element ) {
            assert element instanceof IPath;
            return element.toString();
        }
    }
}
