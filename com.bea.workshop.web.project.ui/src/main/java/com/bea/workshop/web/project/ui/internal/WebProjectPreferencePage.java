/*
 * Workbench preference page that takes its description from the plug-in's resources and hands its
 * controls, OK and Restore Defaults to one section object.
 */
package com.bea.workshop.web.project.ui.internal;

import com.bea.workshop.common.ui.preferences.PreferencePageSection;
import com.bea.workshop.web.project.ui.WebProjectUIPlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Window > Preferences page of the web project settings; its contents come from the section.
 */
public final class WebProjectPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
    /**
     * Created with the page, so the same section instance builds the controls and later answers OK
     * and Restore Defaults for them.
     */
    private final PreferencePageSection _section = new AutoDependenciesPreferencePageSection();

    public void init( IWorkbench workbench ) {
        setDescription(WebProjectUIPlugin.getResourceString("preferencePage.description")); //$NON-NLS-1$
    }

    @Override
    protected Control createContents( Composite parent ) {
        return _section.createContents(parent);
    }

    @Override
    public boolean performOk() {
        // The page's OK result is whatever the section returns.
        return _section.performOk();
    }

    @Override
    protected void performDefaults() {
        _section.performDefaults();
        // The section resets its own controls first; the superclass call then runs the standard
        // page handling, such as updating the Apply button.
        super.performDefaults();
    }
}
