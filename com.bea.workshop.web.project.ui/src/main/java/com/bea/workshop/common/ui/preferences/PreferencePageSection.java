package com.bea.workshop.common.ui.preferences;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A part of a preference page; the page hands it its contents, OK and Restore Defaults.
 */
public abstract class PreferencePageSection {

    public abstract Control createContents( Composite parent );

    public abstract boolean performOk();

    public abstract void performDefaults();
}
